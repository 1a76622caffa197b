/*
 * Implements the ad SDK agent contract on top of GroMoreSdk. Init uses the tt app id from
 * BaseApp.adInfo, and readiness and exposure both mean that GroMoreSdk reports ready. getDelegate
 * wraps the posId that GromoreConfigManager picks by its eCPM step rule. The version comes from
 * BaseApp.appInfo rather than from the SDK.
 */
package com.velvidex.b.base.ad.impl

import com.meltezo.base.sdk.ad.api.IMixAdManager
import com.meltezo.base.sdk.ad.delegate.IAdDelegate
import com.meltezo.base.sdk.log.LogReportManager
import com.meltezo.gromore.helper.GromoreConfigManager
import com.velvidex.base.business.base.BaseApp
import standin.gromore.GroMoreSdk

/**
 * GroMore广告SDK
 */
class AdManagerGromore : IMixAdManager {
    companion object {
        const val RETRY_COUNT = 3
    }

    /** The ads of one type, under the GroMore posId picked for it. */
    class GromoreAdDelegate(val posId: String) : IAdDelegate

    override fun initAdSdk() {
        GroMoreSdk.init(BaseApp.getInstance(), BaseApp.adInfo.ttAppId())
    }

    override fun adSdkIsValid(): Boolean = GroMoreSdk.isReady()

    override fun getDelegate(adType: Int): IAdDelegate? {
        val posId = GromoreConfigManager.getInstance().getPosIdByAdTypeByStepRule(adType)
        // A null or empty posId for the type gives no delegate, so callers never get a delegate
        // with an empty posId.
        if (posId.isNullOrEmpty()) return null
        return GromoreAdDelegate(posId)
    }

    override fun getSdkVersion(): String = BaseApp.appInfo.adSdkVersion()

    override fun isCanExposure(): Boolean = GroMoreSdk.isReady()

    override fun cosFailData(ex1: String, eMsg: String) {
        // Joins both parts with one space. For example, ex1 "load" and eMsg "timeout" become the
        // log line "cosFailData: load timeout" under the tag gromore.
        LogReportManager.getInstance().log("cosFailData", "gromore", "$ex1 $eMsg")
    }

    override fun retryCount(): Int = RETRY_COUNT

    override fun setAdActionBlackList(list: MutableList<String>) {
        GroMoreSdk.setActionBlackList(list)
    }
}

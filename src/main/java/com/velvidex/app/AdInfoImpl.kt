/*
 * Supplies the ad settings the shared base code reads: fixed app ids, ad position ids (0 for
 * splash and fullscreen), and a hook that decides whether to show the hot-start splash ad when the
 * app comes back from the background. initKsAdSdk always reports false.
 */
package com.velvidex.app

import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.ad.SplashHotActivity
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAdInfo
import com.velvidex.base.library.tool.MStore

class AdInfoImpl : IAdInfo {
    override fun ttAppId(): String {
        return "YOUR_TT_APP_ID"
    }

    override fun gdtAppId(): String {
        return "YOUR_GDT_APP_ID"
    }

    override fun ksAppId(): String {
        return "YOUR_KS_APP_ID"
    }

    override fun adPosSplash(): Int {
        return 0
    }

    override fun adPosStaticImage(): Int {
        return 1010251
    }

    override fun adPosFixedPosition(): Int {
        return 1010252
    }

    override fun adPosFullscreen(): Int {
        return 0
    }

    override fun adPosRewardVideo(): Int {
        return 1010253
    }

    override fun adPosInsertScreen(): Int {
        return 1010254
    }

    override fun adPosBanner(): Int {
        return 1010255
    }

    override fun showSplashHotActivityAd(appInBackgroundDuration: Long) {
        // A hot start requires the time spent in the background to be strictly greater than the
        // configured hotTime.
        val isHotStart = appInBackgroundDuration > AppCache.Group.data.hotTime
        val isOpenAdUser = MStore.getInt(BaseApp.KEY_OPEN_APP_TIMES) > AppCache.Group.data.isShowAd
        // The ad SDK check comes last, so any re-initialization it triggers runs only when the
        // other three conditions already hold.
        if (isHotStart && isOpenAdUser && !BaseApp.appInfo.isLockTwo() && MixAdManager.adSdkIsValid_2()) {
            SplashHotActivity.start(BaseApp.topActivity)
        }
    }

    override fun initKsAdSdk(): Boolean {
        return false
    }
}

/*
 * Reads string meta-data from the app's own manifest through PackageManager on every call. It
 * returns an empty string when the manifest has no meta-data block or no such key. The market
 * checks compare the MARKET_CHANNEL value exactly against fixed lowercase names, so a value in
 * another case matches no market.
 */
package com.velvidex.base.business.utlis

import android.content.pm.PackageManager
import com.velvidex.base.business.base.BaseApp

/**
 * The build's channel and market, from the manifest's meta-data.
 */
object ChannelUtils {
    private fun metaData(name: String): String {
        val app = BaseApp.getInstance()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(name) ?: ""
    }

    fun getChannel(): String = metaData("CHANNEL")

    fun getMarketChannel(): String = metaData("MARKET_CHANNEL")

    fun isMarketHuaWei(): Boolean = getMarketChannel() == "huawei"

    fun isMarketHonor(): Boolean = getMarketChannel() == "honor"

    fun isMarketXiaomi(): Boolean = getMarketChannel() == "xiaomi"

    fun isMarketOppo(): Boolean = getMarketChannel() == "oppo"

    fun isMarketViVo(): Boolean = getMarketChannel() == "vivo"
}

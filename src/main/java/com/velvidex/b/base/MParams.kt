/*
 * Builds a JSON object of request params. with() makes a fresh empty instance, and putDefault()
 * fills it with identity and device values from BaseApp.appInfo and returns the same instance, so
 * the two calls chain.
 */
package com.velvidex.b.base

import com.velvidex.base.business.base.BaseApp
import org.json.JSONObject

/**
 * Request params: the app's identity and device values.
 */
class MParams private constructor() {
    val params = JSONObject()

    companion object {
        @JvmStatic
        fun with(): MParams = MParams()
    }

    fun putDefault(): MParams {
        // BaseApp.appInfo is lateinit, so calling this before BaseApp.onCreate has run throws.
        val info = BaseApp.appInfo
        // JSONObject.put removes the key when the value is null, so a null from appInfo leaves
        // that key out instead of writing null.
        params.put("appId", info.appId())
        params.put("pkgId", info.pkgId())
        params.put("product", info.product())
        params.put("applicationId", info.applicationId())
        params.put("appVersion", info.appVersion())
        params.put("appVersionCode", info.appVersionCode())
        params.put("channel", info.channel())
        params.put("os", info.os())
        params.put("oaid", info.oaid())
        params.put("deviceId", info.deviceId())
        params.put("androidId", info.androidId())
        return this
    }
}

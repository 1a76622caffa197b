/*
 * Answers the base code's questions about this app build: fixed identity strings, device ids from
 * MDevice, login and lock state from AppCache, and a few switches. Most values are constants. The
 * version name and code are read from MStore, so a stored value can replace the built-in one. The
 * remaining answers are read from caches or config on every call, so they follow changes without
 * being kept here.
 */
package com.velvidex.app

import com.velvidex.b.base.MParams
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.FlavorUtils
import com.velvidex.base.business.utlis.GroupUtils
import com.velvidex.base.library.tool.MDevice
import com.velvidex.base.library.tool.MStore
import com.velvidex.config.ShellConfig
import org.json.JSONObject

class AppInfoImpl : IAppInfo {
    override fun appName(): String {
        return "搞毛线呀"
    }

    override fun product(): String {
        return "gmxy"
    }

    override fun applicationId(): String {
        return "com.yyxh.gmxy"
    }

    override fun appId(): String {
        return "2027"
    }

    override fun pkgId(): String {
        return "1632"
    }

    override fun buglyId(): String {
        return "YOUR_BUGLY_APP_ID"
    }

    override fun publicKeyG1(): String {
        return ""
    }

    override fun jsKeyG10(): String {
        return "YOUR_JS_KEY"
    }

    override fun companyName(): String {
        return "Example Corp"
    }

    override fun appVersion(): String {
        // Returns the value stored under the debug key if there is one, otherwise "1.1.1".
        // appVersionCode below works the same way with a default of 111.
        return MStore.getString("key_debug_app_version_name", "1.1.1")
    }

    override fun appVersionCode(): Int {
        return MStore.getInt("key_debug_app_version_code", 111)
    }

    override fun adSdkVersion(): String {
        return "7.4.2.1"
    }

    override fun channel(): String {
        return ChannelUtils.getChannel()
    }

    override fun wxAppId(): String {
        return "YOUR_WX_APP_ID"
    }

    override fun os(): String {
        return "android"
    }

    override fun oaid(): String {
        return MDevice.getOaid()
    }

    override fun deviceId(): String {
        // The device id is the OAID, the same value that oaid() returns.
        return MDevice.getOaid()
    }

    override fun androidId(): String {
        return MDevice.getAndroidId()
    }

    override fun keFuId(): String {
        // A blank customerId, including one made only of spaces, falls back to "0".
        if (AppCache.Group.data.customerId.isNotBlank())
            return AppCache.Group.data.customerId
        return "0"
    }

    override fun isLogin(): Boolean {
        return AppCache.User.isLogin()
    }

    override fun isLockOne(): Boolean {
        return AppCache.Lock.lockOne
    }

    override fun isLockTwo(): Boolean {
        return AppCache.Lock.lockTwo
    }

    override fun isLock(): Boolean {
        return AppCache.Lock.isLock()
    }

    override fun flavor(): String {
        return "toufang"
    }

    override fun gameType(): String {
        return "cocos"
    }

    override fun group(): String {
        return "g10"
    }

    override fun marketChannelUi(): String {
        return "default"
    }

    override fun getAppShellConfig(): JSONObject {
        return ShellConfig.shellInfo()
    }

    override fun showGuestLoginButton(): Boolean {
        // Any one of four conditions shows the button: debug mode, FlavorUtils.isShenHeApp(), a G5
        // group combined with a clip app, or a showGuestBtn flag in the shell config. A missing
        // flag counts as false, and the checks stop at the first one that is true.
        return BaseApp.isDebug() || FlavorUtils.isShenHeApp() || (GroupUtils.isG5() && FlavorUtils.isClipApp()) || BaseApp.appInfo.appShellConfig.optBoolean("showGuestBtn", false)
    }

    override fun showPrivacyConfirm(): Boolean {
        return false
    }

    override fun getJsPrams(): JSONObject {
        // Builds a fresh parameter set with the MParams defaults on every call.
        return MParams.with().putDefault().params
    }

    override fun getOppoKey(): String {
        return "0"
    }

    override fun getOppoSecret(): String {
        return "0"
    }

    override fun containA(): Boolean {
        return false
    }

    override fun isDebug(): Boolean {
        return false
    }

}

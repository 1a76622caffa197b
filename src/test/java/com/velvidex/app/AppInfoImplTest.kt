/*
 * Checks AppInfoImpl through BaseApp.appInfo: version defaults and their MStore debug overrides,
 * and the customer id, login and lock state taken from AppCache. It also checks the device ids
 * from OaidService and secure settings, and each condition that shows the guest login button.
 */
package com.velvidex.app

import android.provider.Settings
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.library.tool.MStore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.oaid.OaidService

@RunWith(RobolectricTestRunner::class)
class AppInfoImplTest {
    /**
     * A getter, so each use reads the current BaseApp.appInfo, including one that a test swapped
     * in.
     */
    private val info get() = BaseApp.appInfo

    @After
    fun tearDown() {
        // AppCache's objects and OaidService hold static state, so each is reset after every test.
        AppCache.Group.data = AppCache.Group.Data()
        AppCache.Lock.lockOne = false
        AppCache.Lock.lockTwo = false
        OaidService.setDeviceOaid("")
    }

    @Test
    fun versionDefaultsAndFollowsTheDebugKeys() {
        assertEquals("1.1.1", info.appVersion())
        assertEquals(111, info.appVersionCode())
        // These MStore keys override the defaults 1.1.1 and 111 on the next read.
        MStore.putString("key_debug_app_version_name", "2.0.1")
        MStore.putInt("key_debug_app_version_code", 201)
        assertEquals("2.0.1", info.appVersion())
        assertEquals(201, info.appVersionCode())
    }

    @Test
    fun customerLoginAndLockStateComeFromAppCache() {
        // A blank customer id counts as none and reads as "0".
        AppCache.Group.data.customerId = " "
        assertEquals("0", info.keFuId())
        AppCache.Group.data.customerId = "kf88"
        assertEquals("kf88", info.keFuId())

        assertFalse(info.isLogin())
        AppCache.User.login("user_1")
        assertTrue(info.isLogin())

        assertFalse(info.isLock())
        // One lock is enough: isLock is true when either flag is set.
        AppCache.Lock.lockTwo = true
        assertTrue(info.isLockTwo())
        assertFalse(info.isLockOne())
        assertTrue(info.isLock())
    }

    @Test
    fun deviceValuesComeFromTheDevice() {
        // Without an OAID the value is empty; once one is set, deviceId follows it.
        assertEquals("", info.oaid())
        OaidService.setDeviceOaid("oaid-7")
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "aid-7")
        assertEquals("oaid-7", info.oaid())
        assertEquals("oaid-7", info.deviceId())
        assertEquals("aid-7", info.androidId())

        // getJsPrams carries the app id, the version and the device values just set.
        val params = info.getJsPrams()
        assertEquals("2027", params.getString("appId"))
        assertEquals("1.1.1", params.getString("appVersion"))
        assertEquals("oaid-7", params.getString("oaid"))
        assertEquals("aid-7", params.getString("androidId"))
    }

    @Test
    fun guestLoginButtonShowsForEachOfItsConditions() {
        // Each call swaps in an AppInfoImpl with only the flavor, group, debug flag and the shell
        // config's showGuestBtn replaced. The defaults, flavor toufang and group g10, show no
        // button.
        fun shownWith(flavor: String = "toufang", group: String = "g10", debug: Boolean = false, guestBtn: Boolean? = null): Boolean {
            BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
                override fun flavor() = flavor
                override fun group() = group
                override fun isDebug() = debug
                override fun getAppShellConfig() = JSONObject().apply { if (guestBtn != null) put("showGuestBtn", guestBtn) }
            }
            return BaseApp.appInfo.showGuestLoginButton()
        }
        assertFalse(shownWith())
        // The button shows when debug is on, for the shenhe flavor, for clip in group g5, or when
        // showGuestBtn is true. Clip alone, g5 alone, or showGuestBtn set to false keep it hidden.
        assertTrue(shownWith(debug = true))
        assertTrue(shownWith(flavor = "shenhe"))
        assertTrue(shownWith(flavor = "clip", group = "g5"))
        assertFalse(shownWith(flavor = "clip"))
        assertFalse(shownWith(group = "g5"))
        assertTrue(shownWith(guestBtn = true))
        assertFalse(shownWith(guestBtn = false))
    }
}

/*
 * Builds the app's shell config for each market channel and compares the whole config, key by key,
 * with the expected map. The market is set by rewriting MARKET_CHANNEL in the package's meta-data.
 * The lockOne, containA and group settings are varied to show which keys each combination adds.
 */
package com.velvidex.config

import com.velvidex.app.AppInfoImpl
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.info.IAppInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellConfigTest {
    /**
     * A prefix shared by the privacy and agreement page URLs; each market appends its own suffix.
     */
    private val privacy = "https://assets.example/app/privacy/gmxy/gmxy"

    @After
    fun tearDown() {
        AppCache.Lock.lockOne = false
    }

    /** The shell config, read as the app reads it, for a build of [market]. */
    private fun configFor(market: String, lock: Boolean = false, containA: Boolean = false, group: String = "g10"): Map<String, Any> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("MARKET_CHANNEL", market)
        AppCache.Lock.lockOne = lock
        // Delegates everything to AppInfoImpl except containA and group, which the test controls.
        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            override fun containA() = containA
            override fun group() = group
        }
        val config = BaseApp.appInfo.appShellConfig
        // Turning the config object into a map makes assertEquals compare every key and value
        // regardless of order, so a missing or extra key fails the test.
        return config.keys().asSequence().associateWith { config.get(it) }
    }

    /**
     * These keys are present for every market, including default.
     */
    private val always = mapOf("checkBoxIsSelected" to false, "filingNumber" to "请配置备案号")

    private fun urls(privacyUrl: String, agreementUrl: String) =
        always + mapOf("custom_privacy" to privacyUrl, "custom_agreement" to agreementUrl)

    @Test
    fun eachMarketGetsItsKeys() {
        assertEquals(always, configFor("default"))
        assertEquals(urls("", ""), configFor("huawei"))
        assertEquals(
            urls("https://docs.example/doc/honor-privacy", "https://docs.example/doc/honor-agreement"),
            configFor("honor")
        )
        assertEquals(
            urls("https://docs.example/doc/xiaomi-privacy", "https://docs.example/doc/xiaomi-agreement"),
            configFor("xiaomi")
        )
        assertEquals(urls("$privacy-vivo-a-privacy.html", "$privacy-vivo-a-agreement.html"), configFor("vivo"))
        // Group g5 adds only the skip-callback flag, while the market stays default.
        assertEquals(always + ("IS_NEED_SKIP_CALLBACK_G5" to true), configFor("default", group = "g5"))
    }

    @Test
    fun oppoKeysFollowTheLockAndContainA() {
        // Oppo with neither lockOne nor containA gets no URLs at all.
        assertEquals(always, configFor("oppo"))
        assertEquals(
            urls("$privacy-oppo-privacy.html", "$privacy-oppo-agreement.html") + ("FORCE_USE_GAME_BG" to true),
            configFor("oppo", lock = true)
        )
        // containA leaves an empty segment in the URL, giving oppo--privacy, and turns the game
        // background off. The next assertion shows that containA wins over lockOne.
        val enterA = urls("$privacy-oppo--privacy.html", "$privacy-oppo--agreement.html") +
            mapOf("FORCE_USE_GAME_BG" to false, "OPPO_ENTER_A" to true)
        assertEquals(enterA, configFor("oppo", containA = true))
        assertEquals(enterA, configFor("oppo", lock = true, containA = true))
    }
}

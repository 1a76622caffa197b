/*
 * Sends the game activity to the background and back on Robolectric's simulated clock, and checks
 * when a hot-start splash opens over it. It should open only after more than hotTime away, and not
 * while the show limit, lockTwo or an unready ad SDK forbids it.
 */
package com.velvidex.b.base.ad

import android.os.Looper
import com.velvidex.base.business.cache.AppCache
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.gromore.GroMoreSdk
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HotStartSplashTest {
    private val game = Robolectric.buildActivity(AppActivity::class.java)

    @Before
    fun setUp() {
        // Runs the ad SDK start that the app posted to the main looper, so the SDK is ready before
        // the activity is set up.
        shadowOf(Looper.getMainLooper()).idle()
        AppCache.Group.data.hotTime = 1000
        game.setup()
    }

    @After
    fun tearDown() {
        // AppCache is static, so these values would otherwise leak into the next test.
        AppCache.Group.data = AppCache.Group.Data()
        AppCache.Lock.lockTwo = false
    }

    /** Sends the app to the background for [away] ms, brings it back and answers what opened over it. */
    private fun comeBackAfter(away: Long): String? {
        game.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMillis(away))
        game.restart().resume()
        // nextStartedActivity removes the intent it returns, so a later call sees only starts made
        // after this one.
        return shadowOf(game.get()).nextStartedActivity?.component?.className
    }

    @Test
    fun opensOnceWhenTheAppWasAwayLongerThanHotTime() {
        assertEquals(SplashHotActivity::class.java.name, comeBackAfter(1001))
        assertNull(shadowOf(game.get()).nextStartedActivity)
    }

    @Test
    fun staysShutForEachUnmetCondition() {
        // Being away 1000 ms equals hotTime and is not longer than it, so nothing opens; 1001 ms
        // would open the splash.
        assertNull(comeBackAfter(1000))
        // opened once, which is not more than isShowAd
        AppCache.Group.data.isShowAd = 1
        assertNull(comeBackAfter(1001))
        AppCache.Group.data.isShowAd = 0
        AppCache.Lock.lockTwo = true
        assertNull(comeBackAfter(1001))
        AppCache.Lock.lockTwo = false
        // An empty app id leaves the stub SDK unready, with nothing pending to make it ready.
        GroMoreSdk.init(RuntimeEnvironment.getApplication(), "")
        assertNull(comeBackAfter(1001))
    }
}

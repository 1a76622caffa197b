/*
 * Checks the app shell's functions under Robolectric: the login page's buttons and their effect,
 * launcher routing, game page opening, the A page hit and the clip ad positions. Started
 * activities are read from the caller's shadow rather than run. BaseApp.appInfo is swapped by
 * delegation to change single values.
 */
package com.velvidex.app

import android.app.Activity
import android.view.ViewGroup
import com.velvidex.b.base.clip.LoadClipAd
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.enter.EnterActivity
import com.velvidex.base.business.enter.after.login.LoginActivity
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppFuncImplTest {
    /**
     * A plain activity, set up through resume, that acts as the caller.
     */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Class name of the next activity the given one started, or null. Reading it consumes that
     * intent, so a second call sees the one after it.
     */
    private fun opened(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** The login page as openLoginActivity opens it, and its buttons. */
    private fun loginPage(): Pair<LoginActivity, ViewGroup> {
        val from = host()
        BaseApp.appFunc.openLoginActivity(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // setContentView places the layout under android.R.id.content, so its first child is the
        // button column.
        return login to login.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    }

    @Test
    fun loginSignsInStoresTheUserAndOpensTheGame() {
        val (login, buttons) = loginPage()
        // When guest login is not allowed, only the sign-in button exists.
        assertEquals(1, buttons.childCount)
        assertFalse(BaseApp.appInfo.isLogin())
        // Clicking stores the id from SignInService.signIn, which must be non-empty for isLogin to
        // turn true.
        buttons.getChildAt(0).performClick()
        assertTrue(BaseApp.appInfo.isLogin())
        assertEquals(AppActivity::class.java.name, opened(login))
    }

    @Test
    fun guestButtonShowsWhenGuestLoginIsAllowed() {
        // Delegation keeps every AppInfoImpl value except isDebug, and debug alone is enough to
        // show the guest button.
        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            override fun isDebug() = true
        }
        val (login, buttons) = loginPage()
        assertEquals(2, buttons.childCount)
        // The second child is the guest button; its id is guest_ followed by the Android ID.
        buttons.getChildAt(1).performClick()
        assertTrue(BaseApp.appInfo.isLogin())
        assertEquals(AppActivity::class.java.name, opened(login))
    }

    @Test
    fun launcherSendsNewUsersToLoginAndLoggedInUsersToTheGame() {
        // A fresh store has no user id, so the launcher opens login and finishes itself.
        val first = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, opened(first))
        assertTrue(first.isFinishing)
        AppCache.User.login("user_1")
        // Once an id is stored, the same launcher goes to the game page instead.
        val again = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        assertEquals(AppActivity::class.java.name, opened(again))
    }

    @Test
    fun gamePageStartsCocosAndAlwaysFinishesTheCaller() {
        val cocos = host()
        BaseApp.appFunc.openGamePage(cocos)
        assertEquals(AppActivity::class.java.name, opened(cocos))
        assertTrue(cocos.isFinishing)

        BaseApp.appInfo = object : IAppInfo by AppInfoImpl() {
            // With game type h5, nothing is started, yet the caller still finishes.
            override fun gameType() = "h5"
        }
        val other = host()
        BaseApp.appFunc.openGamePage(other)
        assertNull(opened(other))
        assertTrue(other.isFinishing)
    }

    @Test
    fun aPageRecordsTheHitAndOpensNothingWithoutLibA() {
        val from = host()
        BaseApp.appFunc.openAPage(from)
        // openAPage logs hitOpenA through MStatNew, then logs an MLog line that starts with 异常 and
        // names LibA, and starts nothing.
        assertTrue(ShadowLog.getLogsForTag(MStatNew.TAG).any { it.msg == "hitOpenA" })
        assertTrue(ShadowLog.getLogsForTag(MLog.TAG).any { it.msg.startsWith("异常") && it.msg.contains("LibA") })
        assertNull(opened(from))
    }

    @Test
    fun clipAppDataTakesTheUsedAdPositions() {
        BaseApp.appFunc.initClipAppData()
        // Splash and fullscreen are absent, so the app's adInfo gives them position 0 and initData
        // drops them.
        assertEquals(
            mapOf(
                "staticImage" to 1010251, "fixedPosition" to 1010252, "rewardVideo" to 1010253,
                "insertScreen" to 1010254, "banner" to 1010255
            ),
            LoadClipAd.instance().adPositions
        )
    }
}

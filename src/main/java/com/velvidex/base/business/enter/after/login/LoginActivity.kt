/*
 * Builds the login page in code: a vertical column with a sign-in button and, when appInfo allows
 * it, a guest button. Both buttons store a user id through AppCache.User and open the game page,
 * which also finishes this activity.
 */
package com.velvidex.base.business.enter.after.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import standin.signin.SignInService

class LoginActivity : Activity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(Button(this).apply {
            text = "登录"
            // Stores whatever id SignInService.signIn returns. Login state then follows
            // AppCache.User, which counts only non-empty ids.
            setOnClickListener { enterGame(SignInService.signIn(this@LoginActivity)) }
        })
        if (BaseApp.appInfo.showGuestLoginButton()) {
            layout.addView(Button(this).apply {
                text = "游客登录"
                // The guest id is the Android ID with a guest_ prefix; for example, id abc gives
                // guest_abc.
                setOnClickListener { enterGame("guest_" + BaseApp.appInfo.androidId()) }
            })
        }
        setContentView(layout)
    }

    private fun enterGame(userId: String) {
        AppCache.User.login(userId)
        BaseApp.appFunc.openGamePage(this)
    }
}

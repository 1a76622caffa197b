/*
 * Decides by BaseApp.appInfo.isLogin(). Only the login branch calls finish here, because
 * openGamePage finishes its caller itself, as the app's tests check.
 */
package com.velvidex.base.business.enter

import android.app.Activity
import android.os.Bundle
import com.velvidex.base.business.base.BaseApp

/**
 * 启动页：已登录进游戏，否则去登录
 */
class EnterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BaseApp.appInfo.isLogin()) {
            BaseApp.appFunc.openGamePage(this)
        } else {
            BaseApp.appFunc.openLoginActivity(this)
            finish()
        }
    }
}

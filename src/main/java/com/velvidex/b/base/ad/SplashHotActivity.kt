/*
 * Shows the hot-start splash ad in its own activity and finishes once GroMoreSdk.showSplash calls
 * back. start() does nothing when given a null activity.
 */
package com.velvidex.b.base.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import standin.gromore.GroMoreSdk

/**
 * 热启动开屏
 */
class SplashHotActivity : Activity() {
    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, SplashHotActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GroMoreSdk.showSplash(this) { finish() }
    }
}

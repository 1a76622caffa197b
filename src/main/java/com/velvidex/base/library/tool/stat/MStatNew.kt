/*
 * Records stat hits as debug log lines under TAG, which tests read back to check that a hit
 * happened.
 */
package com.velvidex.base.library.tool.stat

import android.util.Log

/**
 * 打点统计
 */
object MStatNew {
    const val TAG = "MStatNew"

    fun hitOpenA() {
        Log.d(TAG, "hitOpenA")
    }

    fun v2HitAdSdkReinit(hasAgent: Boolean, message: String) {
        Log.d(TAG, "v2HitAdSdkReinit hasAgent=$hasAgent $message")
    }
}

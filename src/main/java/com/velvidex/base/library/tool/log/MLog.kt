/*
 * Writes debug messages under the MLog tag, which tests filter by.
 */
package com.velvidex.base.library.tool.log

import android.util.Log

object MLog {
    const val TAG = "MLog"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}

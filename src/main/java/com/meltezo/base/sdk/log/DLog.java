/*
 * Writes debug messages to the platform log under one fixed tag.
 */
package com.meltezo.base.sdk.log;

import android.util.Log;

public class DLog {
    private static final String TAG = "DLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

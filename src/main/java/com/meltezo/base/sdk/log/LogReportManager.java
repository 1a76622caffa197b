/*
 * Writes each reported event as one debug log line. A single lazily created instance is shared
 * through a holder class.
 */
package com.meltezo.base.sdk.log;

import android.util.Log;

/**
 * Reports ad SDK events, one line per event under its tag.
 */
public class LogReportManager {

    private LogReportManager() {
    }

    public static LogReportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void log(String key, String tag, String message) {
        Log.d(tag, key + ": " + message);
    }

    /**
     * The JVM loads this holder on the first getInstance call and initialises it under its
     * class-init lock, so the instance is built once, on demand.
     */
    private static class SingletonHolder {
        private static final LogReportManager INSTANCE = new LogReportManager();
    }
}

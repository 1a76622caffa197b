/*
 * The Application class. On create it registers the shell's info, ad and function implementations
 * in companion fields, counts app opens in MStore, and watches activity lifecycles; it starts the
 * ad SDK last. A counter of started activities detects a return from the background and asks
 * adInfo to show a hot-start splash, passing the milliseconds spent away. Anything reading the
 * lateinit companion fields must run after onCreate, or it throws.
 */
package com.velvidex.base.business.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.velvidex.app.AdInfoImpl
import com.velvidex.app.AppFuncImpl
import com.velvidex.app.AppInfoImpl
import com.velvidex.base.business.info.IAdInfo
import com.velvidex.base.business.info.IAppFunc
import com.velvidex.base.business.info.IAppInfo
import com.velvidex.base.library.tool.MStore

open class BaseApp : Application() {
    companion object {
        const val KEY_OPEN_APP_TIMES = "key_open_app_times"
        private lateinit var instance: BaseApp
        lateinit var appInfo: IAppInfo
        lateinit var adInfo: IAdInfo
        lateinit var appFunc: IAppFunc
        /**
         * Last started activity. It is cleared only when that same activity is destroyed, so it
         * can point at a stopped one.
         */
        var topActivity: Activity? = null

        @JvmStatic
        fun getInstance(): BaseApp = instance

        @JvmStatic
        fun isDebug(): Boolean = appInfo.isDebug()
    }

    /**
     * Activities started but not yet stopped; 0 means no activity is visible.
     */
    private var startedActivities = 0
    // 0 until the app first goes to the background
    private var backgroundSince = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        appInfo = AppInfoImpl()
        adInfo = AdInfoImpl()
        appFunc = AppFuncImpl()
        // getInt defaults to 0, so the first launch stores 1.
        MStore.putInt(KEY_OPEN_APP_TIMES, MStore.getInt(KEY_OPEN_APP_TIMES) + 1)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                topActivity = activity
                // 回到前台，热启动
                if (startedActivities++ == 0 && backgroundSince != 0L) {
                    adInfo.showSplashHotActivityAd(SystemClock.elapsedRealtime() - backgroundSince)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) {
                    // elapsedRealtime keeps counting through device sleep, so the measured gap
                    // includes time spent asleep.
                    backgroundSince = SystemClock.elapsedRealtime()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (topActivity == activity) topActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // Runs after appInfo, adInfo and appFunc are assigned, since initAdSdk is reached through
        // appFunc.
        appFunc.initAdSdk()
    }
}

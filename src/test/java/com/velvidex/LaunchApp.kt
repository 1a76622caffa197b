/*
 * Resolves the package's launcher activity from its launch intent, starts it under Robolectric,
 * and prints which activity it started next, or null if none. It asserts nothing, so it only
 * reports the route.
 */
package com.velvidex

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its launcher icon would and prints where the launcher went.
 * Run by name only: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs the activity through create, start and resume, so a redirect made in
        // onCreate is recorded.
        val launcher = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        val next: Intent? = shadowOf(launcher).nextStartedActivity
        println("launcher ${launcher::class.java.name} went to ${next?.component?.className}")
    }
}

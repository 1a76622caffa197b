/*
 * Starts the app under Robolectric and checks what BaseApp's start leaves behind. That is the
 * shell's info and function implementations, one counted open, and an ad SDK that becomes valid
 * once the main looper runs.
 */
package com.velvidex.base.business.base

import android.os.Looper
import com.meltezo.base.sdk.BuildConfigBase
import com.velvidex.app.AdInfoImpl
import com.velvidex.app.AppFuncImpl
import com.velvidex.app.AppInfoImpl
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.base.library.tool.MStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseAppTest {
    @Test
    fun startRegistersTheShellCountsTheOpenAndStartsTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApp)
        assertTrue(BaseApp.appInfo is AppInfoImpl)
        assertTrue(BaseApp.adInfo is AdInfoImpl)
        assertTrue(BaseApp.appFunc is AppFuncImpl)
        // Exactly one start has happened in this test, so the open counter reads 1.
        assertEquals(1, MStore.getInt(BaseApp.KEY_OPEN_APP_TIMES))
        assertEquals("7.4.2.1", BuildConfigBase.AD_SDK_VERSION_NAME)
        // The SDK is ready only after the main looper runs the start task it posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MixAdManager.adSdkIsValid_2())
    }
}

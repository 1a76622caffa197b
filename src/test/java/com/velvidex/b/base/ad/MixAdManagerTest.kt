/*
 * Checks MixAdManager, which BaseApp.appFunc drives. The init type picks and stores an agent type,
 * and a lost agent is rebuilt from that stored type. An unready SDK is reported and started again,
 * and calls reach the GroMore agent. Tests read and clear the private agent by reflection and
 * drive the stub SDK through the main looper.
 */
package com.velvidex.b.base.ad

import android.os.Looper
import com.google.gson.Gson
import com.meltezo.base.sdk.BuildConfigBase
import com.meltezo.gromore.helper.GromoreConfigManager
import com.meltezo.gromore.net.bean.GromoreConfigBean
import com.velvidex.b.base.ad.impl.AdManagerGromore
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.stat.MStatNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.gromore.GroMoreSdk

@RunWith(RobolectricTestRunner::class)
class MixAdManagerTest {
    /**
     * Reading this private field shows whether an agent object was replaced or kept, and setting
     * it to null simulates losing the agent.
     */
    private val agentField = MixAdManager::class.java.getDeclaredField("agent").apply { isAccessible = true }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        AppCache.AdSdkControl.sdkInitType = 0
        // Drops any position config a test set, so the next test starts without one.
        GromoreConfigManager.getInstance().updateConfigBean(null)
    }

    @Test
    fun initAdSdkPicksTheAgentTypeAndKeepsTheAgentForARepeatedType() {
        // Pairs of sdkInitType and the agent type stored under AGENT_TYPE_KEY: 2 stores 20, while
        // both 1 and 7 store 1.
        for ((initType, agentType) in listOf(2 to 20, 1 to 1, 7 to 1)) {
            AppCache.AdSdkControl.sdkInitType = initType
            val agent = agentField.get(MixAdManager)
            BaseApp.appFunc.initAdSdk()
            assertEquals(agentType, MStore.getInt("AGENT_TYPE_KEY"))
            // 1 follows 20 and gets a new agent; 7 repeats type 1 and keeps it
            if (initType == 7) assertSame(agent, agentField.get(MixAdManager)) else assertNotSame(agent, agentField.get(MixAdManager))
        }
        assertEquals("7.4.2.1", BuildConfigBase.AD_SDK_VERSION_NAME)
    }

    @Test
    fun aLostAgentIsRebuiltFromTheStoredType() {
        AppCache.AdSdkControl.sdkInitType = 2
        BaseApp.appFunc.initAdSdk()
        // With the agent gone, retryCount must rebuild it from the stored type 20 before it
        // answers.
        agentField.set(MixAdManager, null)

        assertEquals(AdManagerGromore.RETRY_COUNT, MixAdManager.retryCount())
        val rebuilt = agentField.get(MixAdManager)
        assertNotNull(rebuilt)
        assertTrue(ShadowLog.getLogsForTag("adv2").any { it.msg.contains("stored type=20") })
        // Setting the agent type again must keep the rebuilt agent rather than make another one.
        MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V2)
        assertSame(rebuilt, agentField.get(MixAdManager))
    }

    @Test
    fun anSdkNotReadyIsReportedAndReinitialised() {
        // Lets the app's own SDK start finish first, so the init below is the last one to run.
        idle()
        // a start that failed leaves the SDK not ready with nothing pending
        GroMoreSdk.init(RuntimeEnvironment.getApplication(), "")

        assertFalse(MixAdManager.adSdkIsValid_2())
        assertTrue(ShadowLog.getLogsForTag(MStatNew.TAG).any { it.msg.startsWith("v2HitAdSdkReinit hasAgent=true") })
        // Only an init with a non-empty app id posts the ready task, so passing here shows the
        // reinit supplied one.
        idle()
        assertTrue(MixAdManager.adSdkIsValid_2())
    }

    @Test
    fun callsAreForwardedToTheGromoreAgent() {
        idle()
        // Position 5 is configured as pos5; position 6 is absent from the config, so its delegate
        // must be null.
        val config = Gson().fromJson("""{"gromorePosInfo":{"5":"pos5"}}""", GromoreConfigBean::class.java)
        GromoreConfigManager.getInstance().updateConfigBean(config)

        assertEquals("pos5", (MixAdManager.getDelegate(5) as AdManagerGromore.GromoreAdDelegate).posId)
        assertNull(MixAdManager.getDelegate(6))
        assertEquals("7.4.2.1", MixAdManager.getSdkVersion())
        assertTrue(MixAdManager.isCanExposure())
        assertEquals(AdManagerGromore.RETRY_COUNT, MixAdManager.retryCount())
        MixAdManager.cosFailData("ex1", "timeout")
        assertTrue(ShadowLog.getLogsForTag("gromore").any { it.msg == "cosFailData: ex1 timeout" })
        BaseApp.appFunc.setAdActionBlackList(mutableListOf("download"))
        // The stub returns a copy of its list, so the test checks equality, not identity.
        assertEquals(listOf("download"), GroMoreSdk.getActionBlackList())
    }
}

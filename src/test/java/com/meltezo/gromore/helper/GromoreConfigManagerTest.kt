/*
 * Drives the singleton GromoreConfigManager with a server config parsed by Gson. It checks posId
 * picks by ad type and eCPM step, posId lookups of adType and adId, and lock posIds with the
 * skip-reward flag. The manager keeps its state between tests, so tearDown resets the last eCPM
 * and the config.
 */
package com.meltezo.gromore.helper

import com.google.gson.Gson
import com.meltezo.gromore.net.bean.GromoreConfigBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GromoreConfigManagerTest {
    private val manager = GromoreConfigManager.getInstance()

    private fun load(json: String) = manager.updateConfigBean(Gson().fromJson(json, GromoreConfigBean::class.java))

    /**
     * Ad type 5 has three steps out of order, with s300 flagged max. Type 6 has no steps, type 7
     * has two unflagged steps, and type 8 has one step with an empty posId. thirdPosInfo holds one
     * entry with a null adType and adId and one with an empty posId.
     */
    private val serverConfig = """
        {
          "thirdPosInfo": [
            {"posId": "t1", "adType": 5, "adId": 11},
            {"posId": "t2", "adType": null, "adId": null},
            {"posId": "", "adType": 7, "adId": 12}
          ],
          "skipReward": true,
          "gromorePosInfo": {"5": "plain5", "6": "plain6", "7": "plain7", "8": "plain8"},
          "gromoreStepMap": {
            "5": [{"posId": "s500", "maxEcpm": 500}, {"posId": "s100", "maxEcpm": 100},
                  {"posId": "s300", "maxEcpm": 300, "max": true}],
            "6": [],
            "7": [{"posId": "s10", "maxEcpm": 10}, {"posId": "s20", "maxEcpm": 20}],
            "8": [{"posId": "", "maxEcpm": 1000}]
          },
          "gromoreLock1PosId": "lock1",
          "gromoreLock2PosId": "lock2"
        }
    """

    @After
    fun tearDown() {
        // An eCPM of zero is the no-eCPM-yet state, in which the step rule returns the plain
        // posId.
        manager.updateLastEcpm(0.0)
        manager.updateConfigBean(null)
    }

    @Test
    fun posIdByAdTypeFollowsTheStepRuleByLastEcpm() {
        load(serverConfig)
        assertEquals("plain5", manager.getPosIdByAdType(5))
        assertNull(manager.getPosIdByAdType(9))
        // first use: no eCPM yet
        assertEquals("plain5", manager.getPosIdByAdTypeByStepRule(5))

        // inclusive bound, the next step up, above every step: the one flagged max
        val picks = listOf(100.0, 250.0, 600.0).map { ecpm ->
            manager.updateLastEcpm(ecpm)
            // Traces type 5 with bounds 100, 300 and 500. An eCPM of 100 meets bound 100 and picks
            // s100. An eCPM of 250 takes the next bound up, s300. An eCPM of 600 is above every
            // bound and takes the max-flagged s300, not s500.
            manager.getPosIdByAdTypeByStepRule(5)
        }
        // The asserts after this still see the last eCPM of 600. For type 7 that is above both 10
        // and 20, so the highest step wins. For type 8 it falls under 1000, whose step has an
        // empty posId, so the plain posId is used.
        assertEquals(listOf("s100", "s300", "s300"), picks)
        // no step flagged max: the highest step
        assertEquals("s20", manager.getPosIdByAdTypeByStepRule(7))
        // empty steps, no steps, or a step with no posId: the plain mapping
        assertEquals("plain6", manager.getPosIdByAdTypeByStepRule(6))
        assertNull(manager.getPosIdByAdTypeByStepRule(9))
        assertEquals("plain8", manager.getPosIdByAdTypeByStepRule(8))
        // A config without gromoreStepMap leaves the step rule only the plain mapping.
        load("""{"gromorePosInfo": {"5": "plain5"}}""")
        assertEquals("plain5", manager.getPosIdByAdTypeByStepRule(5))
    }

    @Test
    fun adTypeAndAdIdByPosId() {
        load(serverConfig)
        assertEquals(5, manager.getAdTypeByPosId("t1"))
        assertEquals(11, manager.getAdIdByPosId("t1"))
        // The null adType and adId of t2 read back as 0, while an unknown posId gives null. The
        // entry whose posId is empty cannot be found by an empty lookup either.
        assertEquals(0, manager.getAdTypeByPosId("t2"))
        assertEquals(0, manager.getAdIdByPosId("t2"))
        assertNull(manager.getAdTypeByPosId("unknown"))
        assertNull(manager.getAdIdByPosId(""))

        // a new config drops the old posIds
        load("""{"thirdPosInfo": [{"posId": "t3", "adType": 6, "adId": 13}]}""")
        assertNull(manager.getAdTypeByPosId("t1"))
        assertEquals(13, manager.getAdIdByPosId("t3"))
    }

    @Test
    fun lockPosIdsAndSkipReward() {
        // Before any config is loaded, the lock posId is null and skip-reward is false.
        assertNull(manager.getLockPosId(true, true))
        assertFalse(manager.getSkipRewardCheck())
        load(serverConfig)
        // With the first flag set the result is lock1; with only the second set it is lock2; with
        // neither it is null.
        assertEquals("lock1", manager.getLockPosId(true, true))
        assertEquals("lock2", manager.getLockPosId(false, true))
        assertNull(manager.getLockPosId(false, false))
        assertTrue(manager.getSkipRewardCheck())
    }
}

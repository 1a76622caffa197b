/*
 * Keeps the clip app's ad positions in one shared instance. initData rebuilds the map from
 * BaseApp.adInfo on each call, so it must run after BaseApp.onCreate.
 */
package com.velvidex.b.base.clip

import com.velvidex.base.business.base.BaseApp

/**
 * The clip app's ad positions.
 */
class LoadClipAd private constructor() {
    companion object {
        private val INSTANCE = LoadClipAd()

        fun instance(): LoadClipAd = INSTANCE
    }

    /** Position name to ad position, the used ones only. */
    val adPositions = LinkedHashMap<String, Int>()

    fun initData() {
        val adInfo = BaseApp.adInfo
        // Cleared first, so a repeat call leaves no names from an earlier config.
        adPositions.clear()
        // filterTo keeps mapOf's insertion order and skips zero positions. For example, splash 0
        // and banner 7 yield only banner.
        mapOf(
            "splash" to adInfo.adPosSplash(),
            "staticImage" to adInfo.adPosStaticImage(),
            "fixedPosition" to adInfo.adPosFixedPosition(),
            "fullscreen" to adInfo.adPosFullscreen(),
            "rewardVideo" to adInfo.adPosRewardVideo(),
            "insertScreen" to adInfo.adPosInsertScreen(),
            "banner" to adInfo.adPosBanner(),
        ).filterTo(adPositions) { it.value != 0 }
    }
}

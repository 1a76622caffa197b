/*
 * Builds a new JSON object of shell settings on each call, based on the app's group, its market
 * channel and the lock state held in AppCache. The channel checks run in a fixed order, and only
 * the first one that matches adds privacy and agreement links. A few keys are added whatever the
 * channel.
 */
package com.velvidex.config

import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.business.utlis.GroupUtils

import org.json.JSONObject

object ShellConfig {

    fun shellInfo(): JSONObject {
        val obj = JSONObject()
        val privacy =
            "https://assets.example/app/privacy/${BaseApp.appInfo.product()}/${BaseApp.appInfo.product()}"

        // The skip-callback flag is added only in the G5 group; otherwise the key is absent rather
        // than false.
        if (GroupUtils.isG5()) {
            obj.put("IS_NEED_SKIP_CALLBACK_G5", true)
        }
        obj.put("checkBoxIsSelected", false)

//         华为
        if (ChannelUtils.isMarketHuaWei()) {// 华为市场
            // This branch sets both links to empty strings instead of leaving the keys out.
            obj.put("custom_privacy", "")
            obj.put("custom_agreement", "")
        } else if (ChannelUtils.isMarketHonor()) {// 荣耀市场
            obj.put(
                "custom_privacy",
                "https://docs.example/doc/honor-privacy"
            )
            obj.put(
                "custom_agreement",
                "https://docs.example/doc/honor-agreement"
            )
        } else if (ChannelUtils.isMarketXiaomi()) {// 小米市场
            obj.put(
                "custom_privacy",
                "https://docs.example/doc/xiaomi-privacy"
            )
            obj.put(
                "custom_agreement",
                "https://docs.example/doc/xiaomi-agreement"
            )
        } else if (ChannelUtils.isMarketOppo()) {// OPPO市场
            // The two ifs run independently. When both hold, the second one overwrites both links
            // and sets FORCE_USE_GAME_BG to false. When neither holds, this channel gets no links.
            if (AppCache.Lock.isLock()) {
                obj.put("FORCE_USE_GAME_BG", true)

                obj.put(
                    "custom_privacy",
                    "$privacy-oppo-privacy.html"
                )
                obj.put(
                    "custom_agreement",
                    "$privacy-oppo-agreement.html"
                )
            }
            if (BaseApp.appInfo.containA()) {
                obj.put("OPPO_ENTER_A", true)
                obj.put("FORCE_USE_GAME_BG", false)
                obj.put(
                    "custom_privacy",
                    "$privacy-oppo--privacy.html"
                )
                obj.put(
                    "custom_agreement",
                    "$privacy-oppo--agreement.html"
                )
            }
        } else if (ChannelUtils.isMarketViVo()) { // VIVO市场
            obj.put(
                "custom_privacy",
                "$privacy-vivo-a-privacy.html"
            )
            obj.put(
                "custom_agreement",
                "$privacy-vivo-a-agreement.html"
            )
        }
        // Added after the channel branches, so every returned object carries this key.
        obj.put("filingNumber", "请配置备案号")
        return obj
    }
}

/*
 * Carries out app-level actions that the base code requests: opening login, loading clip ad data,
 * launching a game activity, passing on an ad action blacklist and starting the ad SDK through
 * MixAdManager. openAPage loads a separate module by class name at runtime, with no compile-time
 * reference to it. It hands that module the app settings before entering it.
 */
package com.velvidex.app

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.velvidex.b.base.ad.MixAdManager
import com.velvidex.b.base.clip.LoadClipAd
import com.velvidex.base.business.base.BaseApp
import com.velvidex.base.business.cache.AppCache
import com.velvidex.base.business.enter.after.login.LoginActivity
import com.velvidex.base.business.info.IAppFunc
import com.velvidex.base.business.url.MUrlGet
import com.velvidex.base.business.utlis.ChannelUtils
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

class AppFuncImpl : IAppFunc {

    override fun openLoginActivity(activity: Activity) {
        LoginActivity.start(activity)
    }

    override fun initClipAppData() {
        LoadClipAd.instance().initData()
    }

    override fun openAPage(activity: Activity) {
        try {
            MStatNew.hitOpenA()
            // These reflection steps must succeed in order: load the class, build it with its
            // no-argument constructor, then look up init(Application, HashMap) and
            // enterA(Activity). A failure at any step, or inside those calls, goes to the catch
            // below and is only logged.
            val aClass = Class.forName("com.velvidex.config.LibA")
            val targetObj = aClass.getDeclaredConstructor().newInstance()
            val initMethod = aClass.getDeclaredMethod("init", Application::class.java, HashMap::class.java)
            val enterAMethod = aClass.getDeclaredMethod("enterA", Activity::class.java)

            initMethod.invoke(targetObj, BaseApp.getInstance(), HashMap<String, String>().apply {
                put("appVersion", BaseApp.appInfo.appVersion())
                put("marketChannel", ChannelUtils.getMarketChannel())
                put("userPrivacyUrl", MUrlGet.userPrivacyUrl())
                put("userAgreementUrl", MUrlGet.userAgreementUrl())
                put("filingNumber", BaseApp.appInfo.appShellConfig.optString("filingNumber", ""))
            })

            // enterA runs only after init has received the settings map.
            enterAMethod.invoke(targetObj, activity)


        } catch (exception: Exception) {
            MLog.d("异常：${exception.message}")
        }
    }

    override fun openGamePage(activity: Activity) {
        //打开游戏
        when (BaseApp.appInfo.gameType()) {
            "cocos" -> {
                val intent = Intent()
                val cn = ComponentName(activity, "org.cocos2dx.javascript.AppActivity")
                intent.setComponent(cn)
                activity.startActivity(intent)
            }
            "unity" -> {
                val intent = Intent()
                val cn = ComponentName(activity, "com.unity3d.player.AppActivity")
                intent.setComponent(cn)
                activity.startActivity(intent)
            }
        }
        activity.finish()
    }

    override fun initAdSdk() {
        /*初始化广告SDK*/
        MLog.d("初始化广告SDK")
        // setAgent returns MixAdManager itself, so each branch chains into MixAdManager.initAdSdk,
        // which initializes the chosen agent. Type 2 selects AGENT_TYPE_V2, and every other value,
        // including 1, selects AGENT_TYPE_V1.
        when(AppCache.AdSdkControl.sdkInitType){
            1->{
                MLog.d("广告SDK初始化类型：1.0")
                MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V1).initAdSdk()
            }
            2->{
                MLog.d("广告SDK初始化类型：2.0")
                MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V2).initAdSdk()
            }
            else->{
                MLog.d("广告SDK初始化类型：默认，1.0")
                MixAdManager.setAgent(MixAdManager.AGENT_TYPE_V1).initAdSdk()
            }
        }
    }

    override fun setAdActionBlackList(list: MutableList<String>) {
        MixAdManager.setAdActionBlackList(list)
    }
}

/*
 * Acts as the single process-wide ad SDK entry point and forwards each IMixAdManager call to one
 * agent object. setAgent saves the requested agent type in MStore and builds the agent. checkAgent
 * runs before each forwarded call and creates the agent from the saved type if none exists yet.
 * adSdkIsValid_2 asks the agent whether the SDK is valid; if not, it triggers agent creation or
 * SDK re-initialization.
 */
package com.velvidex.b.base.ad

import com.meltezo.base.sdk.BuildConfigBase
import com.meltezo.base.sdk.ad.api.IMixAdManager
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import com.meltezo.base.sdk.ad.delegate.IAdDelegate
import com.meltezo.base.sdk.log.LogReportManager
import com.velvidex.b.base.ad.impl.AdManagerGromore
import com.velvidex.base.library.tool.MStore
import com.velvidex.base.library.tool.log.MLog
import com.velvidex.base.library.tool.stat.MStatNew

/**
 * <h3>广告SDK功能</h3>
 * 公共主功能类，用于切换广告SDK
 * 所有广告SDK的特性都要抽取到接口中来提供统一的入口
 */
object MixAdManager : IMixAdManager {
    private const val AGENT_TYPE_KEY = "AGENT_TYPE_KEY"
    private const val AGENT_TYPE_DEFAULT = 0
    const val AGENT_TYPE_V1 = 1
    const val AGENT_TYPE_V2 = 20
    @Volatile
    private var agent: IMixAdManager? = null
    @Volatile
    private var lastAgentType: Int = -1


    fun setAgent(agentType: Int): IMixAdManager {
        // 如果已经初始化且类型相同，复用原有实例，避免重复重置广告单例状态
        if (lastAgentType == agentType && agent != null) {
            MLog.d("MixAdManager agent already set to type=$agentType, skipping re-initialization")
            return this
        }
        MStore.putInt(AGENT_TYPE_KEY, agentType)
        lastAgentType = agentType
        // Whatever agentType is passed, the agent built is AdManagerGromore; the type is only
        // saved and compared.
        agent = AdManagerGromore()

        agent?.let {
            BuildConfigBase.AD_SDK_VERSION_NAME = it.getSdkVersion()
        }

        return this
    }

    private fun checkAgent(forceInit: Boolean = false) {
        if (agent == null) {
            synchronized(MixAdManager::class.java) {
                val agentType = MStore.getInt(AGENT_TYPE_KEY, AGENT_TYPE_DEFAULT)
                val message = "MixAdManager agent is null, initializing with stored type=$agentType"
                LogReportManager.getInstance().log("checkAgent", "adv2", message)
                MLog.d(message)
                // If nothing is stored, the type is AGENT_TYPE_DEFAULT (0), which setAgent accepts
                // like any other type.
                setAgent(agentType)
            }
        }
        if (forceInit) {
            //强制重新初始化广告SDK
            initAdSdk()
        }
    }

    override fun initAdSdk() {
        checkAgent()
        agent?.initAdSdk()

    }

    fun adSdkIsValid_2(): Boolean {
        var adSdkIsValid = false
        agent?.adSdkIsValid()?.let {
            adSdkIsValid = it
        }
        // A null answer, whether from a missing agent or from the agent itself, counts as invalid.
        if (!adSdkIsValid){
            //广告SDK无效，重新初始化
            MStatNew.v2HitAdSdkReinit(agent!=null, "adSdkIsValid:$adSdkIsValid, agent:$agent")

            // If an agent exists, the SDK is forced to initialize again; if none exists, an agent
            // is only created from the saved type and not initialized. In both cases this call
            // still returns false.
            checkAgent(agent!=null)
        }

        return adSdkIsValid
    }

    override fun adSdkIsValid(): Boolean? {
        return adSdkIsValid_2()
    }

    override fun getDelegate(adType: Int): IAdDelegate? {
        checkAgent()
        return agent?.getDelegate(adType)
    }

    override fun getSdkVersion(): String {
        checkAgent()
        // A missing agent yields the string "null", not a null value.
        return (agent?.getSdkVersion()).toString()
    }

    override fun isCanExposure(): Boolean {
        checkAgent()
        return agent?.isCanExposure() == true
    }

    override fun cosFailData(ex1: String, eMsg: String) {
        checkAgent()
        agent?.cosFailData(ex1, eMsg)
    }

    override fun retryCount(): Int {
        checkAgent()
        // Without an agent, the retry count falls back to 5.
        return agent?.retryCount() ?: 5
    }

    override fun setAdActionBlackList(list: MutableList<String>) {
        checkAgent()
        agent?.setAdActionBlackList(list)
    }

    fun hit(adTypeA: Int, config: BaseAdRequestConfig){
    }

}

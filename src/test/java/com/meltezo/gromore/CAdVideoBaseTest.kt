/*
 * Checks how RewardVideoAdListenerBase fans out each callback. The listener set through
 * setRewardAdListener goes first, then the added listeners in the order they were added. Null and
 * repeated additions are ignored. Every interface method is invoked through reflection, so no
 * callback escapes the check.
 */
package com.meltezo.gromore

import com.meltezo.base.sdk.ad.callback.RewardVideoAdListener
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CAdVideoBaseTest {
    /**
     * Shared log of the callbacks from every recorder, in call order.
     */
    private val calls = mutableListOf<String>()

    /** A listener that records each callback it gets under its [name]. */
    private fun recorder(name: String) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(RewardVideoAdListener::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> name
            else -> calls.add("$name.${method.name}").let { null }
        }
    } as RewardVideoAdListener

    @Test
    fun eachCallbackGoesToTheInnerListenerThenToTheAddedOnesInOrder() {
        // The sub ad type comes from the request config, 3 here.
        val ad = object : CAdVideoBase<String>("ad", BaseAdRequestConfig(3), null) {}
        assertEquals(3, ad.subAdType)
        val listener = ad.rewardVideoAdListener as CAdVideoBase<*>.RewardVideoAdListenerBase
        val first = recorder("first")
        listener.addRewardVideoAdListener(first)
        listener.addRewardVideoAdListener(null)
        listener.addRewardVideoAdListener(recorder("second"))
        // Adding first again tests duplicate handling; the recorder's equals is identity, so this
        // is the same listener.
        listener.addRewardVideoAdListener(first)
        ad.setRewardAdListener(recorder("inner"))

        val callbacks = RewardVideoAdListener::class.java.methods.sortedBy { it.name }
        for (callback in callbacks) {
            // Reflection cannot pass null for a primitive parameter, so booleans get true, longs
            // get 1 and object parameters null.
            val args = callback.parameterTypes.map<Class<*>, Any?> {
                when (it) {
                    java.lang.Boolean.TYPE -> true
                    java.lang.Long.TYPE -> 1L
                    else -> null
                }
            }
            callback.invoke(listener, *args.toTypedArray())
        }
        // Fails when the interface gains or loses a callback.
        assertEquals(12, callbacks.size)
        // The expected list goes callback by callback in name order as inner, first, second, for
        // example inner.onAdClick, first.onAdClick, second.onAdClick. Inner leads even though it
        // was set last.
        assertEquals(callbacks.flatMap { c -> listOf("inner", "first", "second").map { "$it.${c.name}" } }, calls)
    }
}

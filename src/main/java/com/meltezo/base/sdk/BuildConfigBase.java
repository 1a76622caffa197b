/*
 * Holds one mutable static string shared process-wide, empty until assigned.
 */
package com.meltezo.base.sdk;

public class BuildConfigBase {
    /**
     * Version name of the ad SDK behind the current agent; MixAdManager sets it with each new agent.
     */
    public static String AD_SDK_VERSION_NAME = "";
}

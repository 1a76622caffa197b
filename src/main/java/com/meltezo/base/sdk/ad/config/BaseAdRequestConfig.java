/*
 * Immutable request config that carries only the sub ad type, fixed at construction.
 */
package com.meltezo.base.sdk.ad.config;

public class BaseAdRequestConfig {
    private final int subAdType;

    public BaseAdRequestConfig(int subAdType) {
        this.subAdType = subAdType;
    }

    public int getSubAdType() {
        return this.subAdType;
    }
}

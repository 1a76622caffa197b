/*
 * Declares what one ad SDK agent must do: start its SDK, report readiness and version, hand out a
 * delegate per ad type, log failures, and give a retry count and an action blacklist.
 */
package com.meltezo.base.sdk.ad.api;

import com.meltezo.base.sdk.ad.delegate.IAdDelegate;

import java.util.List;

/**
 * What every ad SDK agent offers; MixAdManager switches between them.
 */
public interface IMixAdManager {
    void initAdSdk();

    Boolean adSdkIsValid();

    IAdDelegate getDelegate(int adType);

    String getSdkVersion();

    boolean isCanExposure();

    void cosFailData(String ex1, String eMsg);

    int retryCount();

    void setAdActionBlackList(List<String> list);
}

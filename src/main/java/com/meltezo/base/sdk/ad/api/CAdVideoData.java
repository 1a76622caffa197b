/*
 * Typed ad video data that reports which sub ad type it belongs to.
 */
package com.meltezo.base.sdk.ad.api;

public interface CAdVideoData<T> {
    int getSubAdType();
}

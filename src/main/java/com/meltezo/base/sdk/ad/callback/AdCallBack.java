/*
 * Empty generic marker interface for ad callbacks; it declares no methods.
 */
package com.meltezo.base.sdk.ad.callback;

public interface AdCallBack<T> {
}

/*
 * Empty marker interface for the per-ad-type delegates an agent hands out.
 */
package com.meltezo.base.sdk.ad.delegate;

public interface IAdDelegate {
}

/*
 * Empty model passed to the click and reward callbacks; it holds no fields.
 */
package com.meltezo.base.sdk.ad.model;

public class AdInfoEntity {
}

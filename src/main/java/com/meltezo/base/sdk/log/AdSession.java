/*
 * Holds no state and declares no members.
 */
package com.meltezo.base.sdk.log;

public class AdSession {
}

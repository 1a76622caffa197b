/*
 * Read-only values that shell code asks for: app identity and versions, device ids, login, lock
 * and feature switches, flavor, group, channel, and the shell config JSON. The tests show that
 * debug keys in MStore can override appVersion, and that keFuId gives "0" for a blank customer id.
 */
package com.velvidex.base.business.info;

import org.json.JSONObject;

/**
 * The app shell's identity, device and switch values, registered by BaseApp.
 */
public interface IAppInfo {
    String appName();

    String product();

    String applicationId();

    String appId();

    String pkgId();

    String buglyId();

    String publicKeyG1();

    String jsKeyG10();

    String companyName();

    String appVersion();

    int appVersionCode();

    String adSdkVersion();

    String channel();

    String wxAppId();

    String os();

    String oaid();

    String deviceId();

    String androidId();

    String keFuId();

    boolean isLogin();

    boolean isLockOne();

    boolean isLockTwo();

    boolean isLock();

    String flavor();

    String gameType();

    String group();

    String marketChannelUi();

    /**
     * MUrlGet reads custom_privacy and custom_agreement from this object, and showGuestLoginButton
     * reads showGuestBtn.
     */
    JSONObject getAppShellConfig();

    boolean showGuestLoginButton();

    boolean showPrivacyConfirm();

    JSONObject getJsPrams();

    String getOppoKey();

    String getOppoSecret();

    boolean containA();

    boolean isDebug();
}

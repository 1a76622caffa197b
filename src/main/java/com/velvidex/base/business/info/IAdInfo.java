/*
 * Supplies the ad SDK app ids and an integer ad position per placement; LoadClipAd treats a
 * position of 0 as an unused placement. showSplashHotActivityAd receives the milliseconds the app
 * spent in the background.
 */
package com.velvidex.base.business.info;

/**
 * The app shell's ad ids and positions, registered by BaseApp.
 */
public interface IAdInfo {
    String ttAppId();

    String gdtAppId();

    String ksAppId();

    int adPosSplash();

    int adPosStaticImage();

    int adPosFixedPosition();

    int adPosFullscreen();

    int adPosRewardVideo();

    int adPosInsertScreen();

    int adPosBanner();

    void showSplashHotActivityAd(long appInBackgroundDuration);

    boolean initKsAdSdk();
}

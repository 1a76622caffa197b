/*
 * App shell actions: opening the login, game and openAPage pages, loading clip ad data, starting
 * the ad SDK and passing on the ad action blacklist.
 */
package com.velvidex.base.business.info;

import android.app.Activity;

import java.util.List;

/**
 * The app shell's functions, registered by BaseApp.
 */
public interface IAppFunc {
    void openLoginActivity(Activity activity);

    void initClipAppData();

    void openAPage(Activity activity);

    void openGamePage(Activity activity);

    void initAdSdk();

    void setAdActionBlackList(List<String> list);
}

/*
 * Receives every event of one reward video ad: showing, clicks, reward, closing, completion and
 * skipping. It also receives the download and install of an advertised app, with progress reported
 * as a current and a total count.
 */
package com.meltezo.base.sdk.ad.callback;

import com.meltezo.base.sdk.ad.model.AdInfoEntity;
import com.meltezo.base.sdk.ad.model.ApkEntity;

public interface RewardVideoAdListener {
    void onAdShow();

    void onAdShowV2(String source, String extraData, boolean isShow);

    void onAdClick(AdInfoEntity adInfoEntity);

    void onReward(AdInfoEntity adInfoEntity);

    void onAdClose();

    void onVideoComplete();

    void onSkipped();

    void onDownloadStart();

    void onDownloadFinished();

    void onDownloadNotInstall(ApkEntity info);

    void onInstalled(ApkEntity info);

    void onDownLoading(long current, long total);
}

/*
 * Holds one loaded reward-video ad of generic type T, together with its request config, load
 * callback, session, creation and load times, and cache and bidding flags, and exposes them
 * through CAdVideoData. Reward-video events reach callers through the inner
 * RewardVideoAdListenerBase. It forwards each event first to one replaceable primary listener and
 * then to a de-duplicated list of extra listeners. showAd, hit and hitDownloadAbout do nothing
 * here, so showing and reporting happen only where a subclass overrides them. createTime is fixed
 * at construction, while loadTime, cache, bidding flag and session stay at their defaults until
 * their setters are called.
 */
package com.meltezo.gromore;

import android.app.Activity;

import com.meltezo.base.sdk.ad.api.CAdVideoData;
import com.meltezo.base.sdk.ad.callback.AdCallBack;
import com.meltezo.base.sdk.ad.callback.RewardVideoAdListener;
import com.meltezo.base.sdk.ad.config.BaseAdRequestConfig;
import com.meltezo.base.sdk.ad.model.AdInfoEntity;
import com.meltezo.base.sdk.ad.model.ApkEntity;
import com.meltezo.base.sdk.log.AdSession;

import java.util.ArrayList;
import java.util.List;

public abstract class CAdVideoBase<T> implements CAdVideoData<T> {
    /**
     * Not final, so subclasses may replace the entity after construction.
     */
    protected T adEntity;
    protected final BaseAdRequestConfig config;
    protected final AdCallBack<CAdVideoData> adCallBackBase;
    /**
     * Stays 0 until setLoadTime is called, so a 0 here means no load time has been recorded yet.
     */
    private long loadTime;
    protected final RewardVideoAdListenerBase rewardVideoAdListener;
    private final long createTime;
    private boolean isCache;
    /**
     * Boxed, so it is null until setBiddingFlag is called and callers must handle null.
     */
    private Integer biddingFlag;
    protected AdSession adSessionInner;

    /**
     * All four start false and are never written in this class.
     */
    protected boolean isInstallFinish, isDownloadFinish, isStartDownLoad, isClick;

    public CAdVideoBase(T adEntity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> adCallBackBase) {
        // The wrapper is created once and is final, so later listener changes only swap its
        // targets and never the object returned by getRewardVideoAdListener.
        this.rewardVideoAdListener = new RewardVideoAdListenerBase();
        // Wall-clock milliseconds taken when the object is built, not when the ad finished
        // loading.
        this.createTime = System.currentTimeMillis();
        this.adEntity = adEntity;
        this.config = config;
        this.adCallBackBase = adCallBackBase;
    }

    @Override
    public int getSubAdType() {
        // Reads through to the config on each call, so a null config fails here.
        return this.config.getSubAdType();
    }

    public void setAdSession(AdSession session) {
        this.adSessionInner = session;
    }

    public AdSession getAdSession() {
        return this.adSessionInner;
    }

    public boolean isAdEntityValid() {
        // Always true in this base class, so any real validity check must come from an override.
        return true;
    }

    /**
     * Replaces only the primary listener, and passing null clears it; listeners added with
     * addRewardVideoAdListener stay registered.
     */
    public void setRewardAdListener(RewardVideoAdListener listener) {
        this.rewardVideoAdListener.setInnerRewardVideoAdListener(listener);
    }

    public T getAdEntity() {
        return this.adEntity;
    }

    public void setLoadTime(long time) {
        this.loadTime = time;
    }

    protected long getLoadTime() {
        return this.loadTime;
    }

    public BaseAdRequestConfig getConfig() {
        return this.config;
    }

    /**
     * Returns the fan-out wrapper rather than the listener passed to setRewardAdListener, so
     * calling it notifies the primary listener and every added listener.
     */
    public RewardVideoAdListener getRewardVideoAdListener() {
        return this.rewardVideoAdListener;
    }

    public String getTitle() {
        // Empty title by default, never null.
        return "";
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public boolean isCache() {
        return this.isCache;
    }

    public void setCache(boolean cache) {
        this.isCache = cache;
    }

    public Integer getBiddingFlag() {
        return this.biddingFlag;
    }

    public void setBiddingFlag(Integer biddingFlag) {
        this.biddingFlag = biddingFlag;
    }

    /**
     * No-op hook; reporting happens only if a subclass overrides it.
     */
    protected void hit(String tag, boolean isShoot) {
    }

    public void hitDownloadAbout(String hitId, boolean isShot, String source, String hasPrepareUseDownLoad) {
    }

    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, AdCallBack callBack) {
    }

    /**
     * Non-static inner class, so each wrapper is tied to the ad instance that created it.
     */
    public class RewardVideoAdListenerBase implements RewardVideoAdListener {
        protected RewardVideoAdListener innerRewardVideoAdListener;
        protected final List<RewardVideoAdListener> innerRewardVideoAdListenerList;
        /**
         * Set by onReward and never reset or read within this class.
         */
        private boolean hasReward;

        protected RewardVideoAdListenerBase() {
            this.innerRewardVideoAdListenerList = new ArrayList<>();
            this.hasReward = false;
        }

        public void setInnerRewardVideoAdListener(RewardVideoAdListener rewardVideoAdListener) {
            this.innerRewardVideoAdListener = rewardVideoAdListener;
        }

        public RewardVideoAdListener getInnerRewardVideoAdListener() {
            return this.innerRewardVideoAdListener;
        }

        public void addRewardVideoAdListener(RewardVideoAdListener rewardVideoAdListener) {
            // Null is ignored and duplicates are detected with equals, so adding the same listener
            // twice leaves one entry and it is notified once per event.
            if (rewardVideoAdListener != null && !this.innerRewardVideoAdListenerList.contains(rewardVideoAdListener)) {
                this.innerRewardVideoAdListenerList.add(rewardVideoAdListener);
            }

        }

        public void onAdShow() {
            // Every callback keeps the same order: primary listener first, then added listeners in
            // insertion order; an exception from one listener stops all later ones for that event.
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onAdShow();
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onAdShow();
                }
            }

        }

        public void onAdShowV2(String source, String extraData, boolean isShow) {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onAdShowV2(source, extraData, isShow);
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onAdShowV2(source, extraData, isShow);
                }
            }

        }

        public void onAdClick(AdInfoEntity adInfoEntity) {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onAdClick(adInfoEntity);
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onAdClick(adInfoEntity);
                }
            }

        }

        public void onReward(AdInfoEntity adInfoEntity) {
            // Set before any dispatch, so the flag is true even if a listener throws.
            this.hasReward = true;
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onReward(adInfoEntity);
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onReward(adInfoEntity);
                }
            }

        }

        public void onAdClose() {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onAdClose();
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onAdClose();
                }
            }

        }

        public void onVideoComplete() {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onVideoComplete();
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onVideoComplete();
                }
            }

        }

        public void onSkipped() {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onSkipped();
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onSkipped();
                }
            }

        }

        public void onDownloadStart() {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onDownloadStart();
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onDownloadStart();
                }
            }

        }

        public void onDownloadFinished() {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onDownloadFinished();
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onDownloadFinished();
                }
            }

        }

        public void onDownloadNotInstall(ApkEntity info) {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onDownloadNotInstall(info);
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onDownloadNotInstall(info);
                }
            }

        }

        public void onInstalled(ApkEntity info) {
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onInstalled(info);
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onInstalled(info);
                }
            }

        }

        public void onDownLoading(long current, long total) {
            // Both progress values are passed through unchanged, with no range check against each
            // other.
            if (this.innerRewardVideoAdListener != null) {
                this.innerRewardVideoAdListener.onDownLoading(current, total);
            }

            if (!this.innerRewardVideoAdListenerList.isEmpty()) {
                for (RewardVideoAdListener rewardVideoAdListener : this.innerRewardVideoAdListenerList) {
                    rewardVideoAdListener.onDownLoading(current, total);
                }
            }

        }
    }
}

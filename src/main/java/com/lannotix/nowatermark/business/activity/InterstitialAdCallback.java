/*
 * Receives interstitial events from the ad manager and steers VideoDownloadSuccessActivity. Each
 * load, show and close event clears the activity's pending-show flag and the app-wide isLoadingAds
 * flag, and reports a timing event through the activity's presenter. Load and show events also
 * dismiss the loading dialog, while a load failure leaves it open and attaches AdDialogCallback to
 * it. loadInterstitialAd creates one instance per request and registers it with setAdListener, so
 * the final fields hold that request's context. A successful load shows the ad only while the
 * activity still has isShowingInterstitial set.
 */
package com.lannotix.nowatermark.business.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.ads.applovin.manager.AdManager;
import com.elmelio.library.ads.applovin.manager.InterstitialAdManager;

import java.util.Date;

/**
 * 插屏广告事件回调类
 */
class InterstitialAdCallback implements InterstitialAdManager.AdListener {
        /**
         * Value 1 marks a request that came from a play tap, so ending the ad must lead on to the
         * player; any other value skips that step.
         */
        final int playAction;
        /**
         * Epoch millis at which the request began; load success and load failure report their
         * elapsed time against it.
         */
        final long requestStartTime;
        /**
         * The activity passed to showAd once the ad has loaded.
         */
        final Activity hostActivity;
        final VideoDownloadSuccessActivity videoActivity;
        InterstitialAdCallback(VideoDownloadSuccessActivity videoActivity,Activity hostActivity, long requestStartTime, int playAction) {
            this.videoActivity = videoActivity;
                this.hostActivity = hostActivity;
                this.requestStartTime = requestStartTime;
                this.playAction = playAction;
            }

            @Override
            public void onAdShown(String adUnit, String adInfo) {
                // A null callback dismisses the loading dialog if it is still showing.
                videoActivity.setLoadingDialogCallback(false,null);
                videoActivity.isShowingInterstitial= false;
                HfbApplication.getInstance().isLoadingAds = false;
                HfbApplication.getInstance().markInterstitialShown();
                HfbApplication.getInstance().logAdsEvent(AdType.INTERSTITIAL + "_ad_show_success", "showAdMobSuccess", "广告展示成功  timee  " + DateUtils.formatTime(new Date().getTime()), VideoDownloadSuccessActivity.class.getName());
                HfbApplication.getInstance().logAdsEvent(adUnit + "_ad_show_success", "showAdMobSuccess", "广告展示成功  timee  " + DateUtils.formatTime(new Date().getTime()), VideoDownloadSuccessActivity.class.getName());
                HfbApplication.getInstance().addInterstitialShownCount(1);
                try {
                    long endTime = new Date().getTime();
                    // Show latency is measured from mrecStartTime, which onAdLoaded stamps just
                    // before calling showAd. Example: stamped at 1000 and shown at 1400 gives 400.
                    videoActivity.mPresenter.logAdsEvent(adUnit, 2, 1, 2, endTime, adInfo, endTime - videoActivity.mrecStartTime, videoActivity.interstitialRequestTime);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShowFailed(String adUnit, String adInfo) {
                videoActivity.isShowingInterstitial= false;
                HfbApplication.getInstance().isLoadingAds = false;
                videoActivity.setLoadingDialogCallback(false,null);
                // The user saw no ad, so the player opens at once unless forceLoadAds is 1. In
                // that case only the isClickPlayer guard is released, and the user has to tap play
                // again.
                if (playAction == 1) {
                    if (videoActivity.forceLoadAds != 1) {
                        videoActivity.showResultVideo();
                    }else {
                        videoActivity.delayResetLoadingFlag();
                    }
                }
                try {
                    long endTime = new Date().getTime();
                    videoActivity.mPresenter.logAdsEvent(adUnit, 2, 2, 2, endTime, adInfo, endTime - videoActivity.mrecStartTime, videoActivity.interstitialRequestTime);
                } catch (Throwable e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed(String adUnit, String adInfo) {
                videoActivity.setLoadingDialogCallback(false,null);
                videoActivity.isShowingInterstitial = false;
                HfbApplication.getInstance().isLoadingAds = false;
                LogUtils.logInfo("tiktok== closeAd   isShowInterstitialAd " + videoActivity.isShowingInterstitial);
                // Unlike the failure paths, a close after a play tap opens the player whatever
                // forceLoadAds holds.
                if (playAction == 1) {
                    videoActivity.showResultVideo();
                }

                try {
                    long endTime = new Date().getTime();
                    videoActivity.mPresenter.logAdsEvent(adUnit, 3, 1, 2, endTime, adInfo, 0,  videoActivity.interstitialRequestTime);
                } catch (Throwable e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdLoadFailed(String adUnit, String id, boolean isNetError, String eventAdType) {
                videoActivity.isShowingInterstitial = false;
                HfbApplication.getInstance().isLoadingAds = false;
                // The dialog stays open with AdDialogCallback attached, so the choice between the
                // player and a guard reset waits until the dialog closes.
                videoActivity.setLoadingDialogCallback(true, new AdDialogCallback(InterstitialAdCallback.this));
                try {
                    long endTime = new Date().getTime();
                    videoActivity.mPresenter.logAdsEvent(adUnit, 1, 2, 2, endTime, eventAdType, endTime - requestStartTime,  videoActivity.interstitialRequestTime);
                } catch (Throwable e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(String adUnit, String eventAdType) {
                try {
                    long endTime = new Date().getTime();
                    videoActivity.mPresenter.logAdsEvent(adUnit, 5, 1, 2, endTime, eventAdType, 0,  videoActivity.interstitialRequestTime);
                } catch (Throwable e){
                    e.printStackTrace();
                }

            }


            @Override
            public void onAdLoaded(String adUnit, boolean isPreload, boolean isLoading, String eventAdType) { // 加载成功

                videoActivity.setLoadingDialogCallback(false,null);
                // Still true only while this load belongs to a pending play tap. A load that
                // finishes after the flag was cleared is logged but not shown.
                if (videoActivity.isShowingInterstitial) {
                    try {
                        videoActivity.mrecStartTime = new Date().getTime();
                        // Marks the start of the show attempt; onAdShown and onAdShowFailed
                        // measure their latency from this stamp.
                        videoActivity.mPresenter.logAdsEvent(adUnit, 10, 0, 2, videoActivity.mrecStartTime, eventAdType, 0,  videoActivity.interstitialRequestTime);
                    } catch (Throwable e){
                        e.printStackTrace();
                    }
                    AdManager.getInstance().getInterstitialAdManager().showAd(hostActivity);
                }

                 // Cleared after showAd, so a further onAdLoaded on this listener finds the flag
                 // false and does not show again.
                 HfbApplication.getInstance().isLoadingAds = false;
                videoActivity.isShowingInterstitial = false;

                try {
                    long endTime = new Date().getTime();
                    // Load latency is requestStartTime to now. Example: a request at 5000 that
                    // loads at 7500 reports 2500.
                    videoActivity.mPresenter.logAdsEvent(adUnit, 1, 1, 2, endTime, eventAdType, endTime - requestStartTime,videoActivity.interstitialRequestTime);
                } catch (Throwable e){
                    e.printStackTrace();
                }
                // isPreload only picks which log message is written.
                if (isPreload) {
                    LogUtils.logInfo("INTERSTITIA_fetchAdSuccess  全新加载成功" + videoActivity.getClass().getName());
                } else {
                    LogUtils.logInfo("INTERSTITIA_fetchAdSuccess  存在已经填充" + videoActivity.getClass().getName());
                }
            }

     @Override
     public void onAdRevenuePaid(String id, String eventAdType, Bundle bundle, boolean isHeadBid, String revenue) {

     }
 }

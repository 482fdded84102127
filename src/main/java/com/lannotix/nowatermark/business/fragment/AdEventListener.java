/*
 * Reacts to interstitial ad events for one pending HomeFragment action. Each callback updates the
 * loading dialog through setLoadingDialogListener, clears the fragment's isInterstitialLoading
 * flag and the application's isLoadingAds flag, and reports the event with a timestamp to the
 * fragment's presenter. When the ad is closed or fails to show, the pending action continues at
 * once. When loading fails, an AdDismissHandler is attached so the action continues when the
 * dialog calls back. onAdLoaded shows the ad only if the fragment is still waiting for it, and
 * stamps adRequestTime, which the show callbacks use to measure delay.
 */
package com.lannotix.nowatermark.business.fragment;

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
 * Interstitial ad callbacks for HomeFragment; each event is reported to the presenter.
 */
class AdEventListener implements InterstitialAdManager.AdListener {
    final HomeFragment fragment;
    final Activity activity;
    /**
     * Time the load was started; onAdLoaded and onAdLoadFailed report the current time minus this
     * value as the load duration.
     */
    final long startTime;
    /**
     * Pending action code: 1 continues to video playback, 4 to downloading cover and video, and
     * other values do nothing after the ad.
     */
    final int action;

    AdEventListener(HomeFragment fragment, Activity activity, long startTime, int action) {
        this.fragment = fragment;
        this.activity = activity;
        this.startTime = startTime;
        this.action = action;
    }

    @Override
    public void onAdShown(String adUnitId, String adInfo) {
        // The pending action is not run here; it runs from onAdClosed once the user dismisses the
        // ad.
        this.fragment.setLoadingDialogListener(false, null);
        this.fragment.isInterstitialLoading = false;
        HfbApplication.getInstance().isLoadingAds = false;
        HfbApplication.getInstance().markInterstitialShown();
        // Two events are logged, one keyed by the ad type and one keyed by the ad unit id.
        HfbApplication.getInstance().logAdsEvent(
                AdType.INTERSTITIAL + "_ad_show_success",
                "showAdMobSuccess",
                "广告展示成功  timee  " + DateUtils.formatTime(new Date().getTime()),
                HomeFragment.class.getName()
        );
        HfbApplication.getInstance().logAdsEvent(
                adUnitId + "_ad_show_success",
                "showAdMobSuccess",
                "广告展示成功  timee  " + DateUtils.formatTime(new Date().getTime()),
                HomeFragment.class.getName()
        );
        HfbApplication.getInstance().addInterstitialShownCount(1);
        // Logging failures are printed and swallowed, so they cannot interrupt the ad flow.
        try {
            long time = new Date().getTime();
            // The delay is measured from adRequestTime, which onAdLoaded sets just before showAd;
            // if that was 1200 ms ago, 1200 is passed.
            this.fragment.mPresenter.logAdsEvent(adUnitId, 2, 1, 2, time, adInfo, time - fragment.adRequestTime, fragment.interstitialSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdRevenuePaid(String adUnitId, String adInfo, Bundle bundle, boolean flag, String info) {
    }

    @Override
    public void onAdShowFailed(String adUnitId, String adInfo) {
        this.fragment.isInterstitialLoading = false;
        HfbApplication.getInstance().isLoadingAds = false;
        this.fragment.setLoadingDialogListener(false, null);
        // Continues the pending action the same way AdDismissHandler does: when forceLoadAds is 1,
        // resetClickPlayerDelayed runs instead of playVideo.
        if (action == 1) {
            if (fragment.forceLoadAds != 1) {
                fragment.playVideo();
            } else {
                fragment.resetClickPlayerDelayed();
            }
        } else if (action == 4) {
            fragment.downloadCoverAndVideo(fragment.useWebviewParse);
        }
        try {
            long time = new Date().getTime();
            this.fragment.mPresenter.logAdsEvent(adUnitId, 2, 2, 2, time, adInfo, time - fragment.adRequestTime, fragment.interstitialSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed(String adUnitId, String adInfo) {
        this.fragment.setLoadingDialogListener(false, null);
        this.fragment.isInterstitialLoading = false;
        HfbApplication.getInstance().isLoadingAds = false;
        LogUtils.logInfo("tiktok== closeAd" + "   isShowInterstitialAd " + this.fragment.isInterstitialLoading);
        // Here action 1 calls playVideo without checking forceLoadAds, unlike onAdShowFailed.
        if (action == 1) {
            this.fragment.playVideo();
        } else if (action == 4) {
            fragment.downloadCoverAndVideo(fragment.useWebviewParse);
        }
        try {
            long time = new Date().getTime();
            this.fragment.mPresenter.logAdsEvent(adUnitId, 3, 1, 2, time, adInfo, 0L, this.fragment.interstitialSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, String adInfo, boolean flag, String info) {
        this.fragment.isInterstitialLoading = false;
        HfbApplication.getInstance().isLoadingAds = false;
        // Attaches an AdDismissHandler so the pending action runs when the loading dialog calls
        // onClose, rather than running it here.
        this.fragment.setLoadingDialogListener(true, new AdDismissHandler(this));
        try {
            long time = new Date().getTime();
            // Reports the failure info string rather than adInfo, with the load duration measured
            // from startTime.
            this.fragment.mPresenter.logAdsEvent(adUnitId, 1, 2, 2, time, info, time - this.startTime, this.fragment.interstitialSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(String adUnitId, String adInfo) {
        try {
            long time = new Date().getTime();
            this.fragment.mPresenter.logAdsEvent(adUnitId, 5, 1, 2, time, adInfo, 0L, this.fragment.interstitialSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(String adUnitId, boolean newlyLoaded, boolean alreadyFilled, String adInfo) {
        this.fragment.setLoadingDialogListener(false, null);
        // Checked before the flag is cleared below; reversing the order would mean the ad is never
        // shown. If the fragment is no longer waiting, the ad stays loaded but is not shown.
        if (fragment.isInterstitialLoading) {
            try {
                // Stored on the fragment so onAdShown and onAdShowFailed can report how long
                // showing took.
                fragment.adRequestTime = new Date().getTime();
                this.fragment.mPresenter.logAdsEvent(adUnitId, 10, 0, 2, fragment.adRequestTime, adInfo, 0L, fragment.interstitialSessionTime);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            AdManager.getInstance().getInterstitialAdManager().showAd(this.activity);
        }
        HfbApplication.getInstance().isLoadingAds = false;
        this.fragment.isInterstitialLoading = false;
        try {
            long time = new Date().getTime();
            this.fragment.mPresenter.logAdsEvent(adUnitId, 1, 1, 2, time, adInfo, time - this.startTime, this.fragment.interstitialSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // newlyLoaded only chooses the log message; false means an ad was already filled.
        if (newlyLoaded) {
            LogUtils.logInfo("INTERSTITIA_fetchAdSuccess  全新加载成功" + this.fragment.getClass().getName());
        } else {
            LogUtils.logInfo("INTERSTITIA_fetchAdSuccess  存在已经填充" + this.fragment.getClass().getName());
        }
    }
}

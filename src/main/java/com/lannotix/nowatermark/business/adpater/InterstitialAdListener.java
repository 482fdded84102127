/*
 * Receives the ad manager's callbacks for one interstitial request started by
 * VideoHistoryAdapter.loadInterstitialAd and turns them into the adapter's next step: closing its
 * loading dialog, then playing or sharing the item. Each event is also forwarded to the adapter's
 * playListener when one is set. The adapter registers a new instance before each load, so the
 * fields captured here decide what happens after that ad. The listener shares
 * HfbApplication.isLoadingAds with the adapter's click handler, which sets it before loading, so
 * the next tap can only request again once a callback here has cleared it.
 */
package com.lannotix.nowatermark.business.adpater;

import android.app.Activity;
import android.os.Bundle;

import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.jess.arms.utils.ObjectUtils;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.ads.applovin.manager.AdManager;

import java.util.Date;

/**
 * Holds one request's item and mode. On close, or when the ad fails, mode 1 plays the item, mode 3
 * shares it, and other modes only close the dialog. The shown, show-failed, closed and load-failed
 * callbacks each clear isLoadingAds and the item's show flag.
 */
class InterstitialAdListener implements com.elmelio.library.ads.applovin.manager.InterstitialAdManager.AdListener {
/**
 * The adapter whose dialog, play and share methods and playListener the callbacks drive.
 */
final VideoHistoryAdapter adapter;
final WmVideoInfo info;
/**
 * Passed to showAd in onAdLoaded, so the ad appears over this activity.
 */
final Activity activity;
/**
 * 1 means the request came from a play tap and 3 means share; the adapter's own code only passes
 * 1.
 */
final int mode;

InterstitialAdListener(VideoHistoryAdapter adapter, WmVideoInfo info, Activity activity, int mode) {
        this.adapter = adapter;
        this.info = info;
        this.activity = activity;
        this.mode = mode;
        }

@Override
public void onAdShown(String mediationName, String mediationAdNetwork) {
        // A null callback just dismisses the loading dialog if it is still showing; the item is
        // opened later, from onAdClosed.
        adapter.setDialogCloseCallback(false, null);
        info.setShowInterstitialAd(false);
        HfbApplication.getInstance().isLoadingAds = false;
        HfbApplication.getInstance().markInterstitialShown();
        HfbApplication.getInstance().logAdsEvent(AdType.INTERSTITIAL + "_ad_show_success", "showAdMobSuccess", "广告展示成功  timee  " + DateUtils.formatTime(new Date().getTime()), VideoHistoryAdapter.class.getName());
        HfbApplication.getInstance().addInterstitialShownCount(1);
        if (ObjectUtils.isNotNull(adapter.playListener)) {
        adapter.playListener.onAdShown(mediationName, mediationAdNetwork);
        }
        }

/**
 * Goes on with the requested action as onAdClosed does: mode 1 plays unless forceLoadAds is 1,
 * which only releases the play lock; mode 3 shares; other modes only close.
 */
@Override
public void onAdShowFailed(String mediationName, String mediationAdNetwork) {
        info.setShowInterstitialAd(false);
        HfbApplication.getInstance().isLoadingAds = false;
        if (mode == 1) {
        // With forceLoadAds 1 the item is not played, but the isClickPlayer lock is still released
        // one second later so the user can tap again.
        if (adapter.forceLoadAds != 1) {
        adapter.playVideo(info);
        } else {
        adapter.resetPlayFlagDelayed();
        }
        } else if (mode == 3) {
        // shareVideo declares Throwable, so the call is wrapped and a failure is only printed.
        try {
        adapter.shareVideo(info);
        } catch (Throwable e) {
        e.printStackTrace();
        }
        }

        if (ObjectUtils.isNotNull(adapter.playListener)) {
        adapter.playListener.onAdLoadFailed(mediationName, mediationAdNetwork);
        }
        }

@Override
public void onAdClosed(String mediationName, String mediationAdNetwork) {
        // Dismisses the loading dialog if it is still showing before the item is opened.
        adapter.setDialogCloseCallback(false, null);
        info.setShowInterstitialAd(false);
        HfbApplication.getInstance().isLoadingAds = false;
        // Logged after clearing, so the flag reads false here.
        LogUtils.logInfo("tiktok== closeAd   isShowInterstitialAd " + info.isShowInterstitialAd());
        // Unlike the failure paths, mode 1 plays here without checking forceLoadAds.
        if (mode == 1) {
        adapter.playVideo(info);
        } else if (mode == 3) {
        try {
        adapter.shareVideo(info);
        } catch (Throwable e) {
        e.printStackTrace();
        }
        }

        if (ObjectUtils.isNotNull(adapter.playListener)) {
        adapter.playListener.onAdClosed(mediationName, mediationAdNetwork);
        }
        }

/**
 * Revenue reports are ignored.
 */
@Override
public void onAdRevenuePaid(String mediationName, String mediationAdapterClassName, Bundle serverParameters, boolean isFreshRequested, String exception) {
        }

/**
 * Closes the loading dialog as cancelled. DialogCloseCallback then goes on with the requested
 * action.
 */
@Override
public void onAdLoadFailed(String mediationName, String extraInfo, boolean isShouldDeeplink, String mediationAdNetwork) {
        info.setShowInterstitialAd(false);
        HfbApplication.getInstance().isLoadingAds = false;
        // setDialogCloseCallback acts only while the dialog is showing; if it has already closed,
        // no play or share follows this failure.
        adapter.setDialogCloseCallback(true, new DialogCloseCallback(this));

        if (ObjectUtils.isNotNull(adapter.playListener)) {
        adapter.playListener.onAdClicked(mediationName, extraInfo, mediationAdNetwork);
        }
        }

@Override
public void onAdClicked(String mediationName, String mediationAdNetwork) {

        if (ObjectUtils.isNotNull(adapter.playListener)) {
        adapter.playListener.onAdRewarded(mediationName, mediationAdNetwork);
        }
        }

@Override
public void onAdLoaded(String mediationName, boolean zoneDoAuto, boolean isInterstitialAd, String mediationAdNetwork) {
        // The dialog is dismissed once the ad has loaded, whether or not it is shown next.
        adapter.setDialogCloseCallback(false, null);
        LogUtils.logInfo("INTERSTITIA_fetchAdSuccess   " + adapter.getClass().getName());
        // Shows the ad only while the flag set by the tap is still true. The flag is cleared right
        // after, so a repeated load callback for this listener shows nothing more.
        if (info.isShowInterstitialAd()) {
        AdManager.getInstance().getInterstitialAdManager().showAd(activity);
        }
        info.setShowInterstitialAd(false);
        if (ObjectUtils.isNotNull(adapter.playListener)) {
        adapter.playListener.onAdFetched(mediationName, zoneDoAuto, mediationAdNetwork);
        }
        }
        }

/*
 * Shows the result of a video or audio download: first the cover and progress, then play and share
 * buttons once the file is ready. Intent extras and DownloadVideoEvent messages from the EventBus
 * drive this. A play tap goes through playVideo, which uses app-wide counters and remote
 * ParseAuthority settings to decide whether an interstitial comes first. loadInterstitialAd shows
 * a countdown dialog and hands the outcome to InterstitialAdCallback, which calls back into
 * showResultVideo, delayResetLoadingFlag and setLoadingDialogCallback. The application flags
 * isClickPlayer and isLoadingAds stop repeated taps and overlapping loads. An optional MREC is
 * loaded at start and destroyed with the activity.
 */
package com.lannotix.nowatermark.business.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.DownloadVideoEvent;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.DownloadEvent;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.componet.FragmentComponent;
import com.lannotix.nowatermark.business.dialog.DownloadFailedDialog;
import com.lannotix.nowatermark.business.dialog.LoadingDialog;
import com.lannotix.nowatermark.business.dialog.RateDialog;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.manager.ShareUtils;
import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.lannotix.nowatermark.business.utils.FileUtils;
import com.lannotix.nowatermark.utils.AppUtils;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.view.ToastIos;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.LogHelper;
import com.jess.arms.utils.ObjectUtils;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.ads.applovin.manager.AdManager;
import com.elmelio.library.ads.applovin.manager.MrecAdManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.mvp.VideoParseContract;

public class VideoDownloadSuccessActivity extends BaseActivity<IndexPresenter> implements VideoParseContract.VideoParseView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_toolbar_back)
    RelativeLayout rl_toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.ll_video_info)
    LinearLayout ll_video_info;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.pv_downloading)
    ProgressBar pvDownloading;
    @BindView(R.id.ll_tv_pb)
    LinearLayout ll_tv_pb;
    @BindView(R.id.tv_pb_size)
    TextView tv_pb_size;
    @BindView(R.id.iv_video_player)
    ImageView video_player;
    @BindView(R.id.tv_shareTips)
    TextView tv_shareTips;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    @BindView(R.id.tv_share_video_link)
    TextView tvShareVideoLink;
    @BindView(R.id.tv_video_Play)
    TextView tv_video_Play;

    /**
     * Read from the intent, -1 when absent. Value 1 shares the file as video; value 2 shares as
     * audio and shows the music cover.
     */
    private int downloadType;
    private String title = "";
    /**
     * Source URL from the intent; the download-failure dialog opens it in a browser.
     */
    private String videoUrl;
    private String coverUrl;
    /**
     * Created on first use by showLoadingDialog and reused across ad requests.
     * InterstitialAdCallback dismisses or re-arms it through setLoadingDialogCallback.
     */
    LoadingDialog loadingDialog;


    @BindView(R.id.fl_ad_banner)
    LinearLayout adContainerView;
    @BindView(R.id.fl_ads)
    LinearLayout fl_ads;
    @BindView(R.id.fl_df_ad_load_flag)
    FrameLayout fl_df_ad_load_flag;
    /**
     * Created on first use and reused on later calls.
     */
    RateDialog ratingDialog;


    /**
     * Holds 2 until playVideo reads getIsForceLoadAds. When it is 1, ad failures only release the
     * tap guard instead of opening the player.
     */
    int forceLoadAds =2;

    /**
     * Set by a play tap just before its ad request and cleared by the ad callbacks; onAdLoaded
     * shows the ad only while it is true.
     */
    boolean isShowingInterstitial = false;

    /**
     * File info from the intent, or replaced by a success event. When it is null, share and play
     * fall back to the application's wmVideoInfo.
     */
    WmVideoInfo videoInfo = null;

    /**
     * Each block catches its own exceptions. A missing extra or config therefore leaves the
     * defaults in place; only a failure in the view setup block stops the remaining listeners from
     * being attached.
     */
    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) throws Exception {
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_back);
        StatusBarUtil.setLightMode(this);

        try {
            videoUrl = getIntent().getStringExtra("url");
            coverUrl = getIntent().getStringExtra("cover");
            title = getIntent().getStringExtra("name");
            downloadType = getIntent().getIntExtra("downloadType", -1);
            videoInfo = (WmVideoInfo) getIntent().getSerializableExtra("videoDownloaded");
            // An empty or missing name falls back to the default download title string.
            if (ObjectUtils.isEmpty(title)) {
                title = getResources().getString(R.string.have_video_download_title);
            }
        } catch (Throwable e) {
        }
        try {
            // refreshCoverAndState sets the in-progress look, and updateDownloadState then
            // switches to the finished look, so the page opens finished. When the intent carried
            // videoInfo, refreshCoverAndState has already run updateDownloadState once;
            // showRatingDialog skips a dialog that is already showing.
            refreshCoverAndState();
            updateDownloadState(downloadType);

            rl_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogHelper.debug("interstitialAd 下载返回按钮");
                    // While a download is still running, leaving is blocked and a toast is shown
                    // instead.
                    if(HfbApplication.getInstance().isDownloading){
                        ToastIos.getInstance().show(getString(R.string.downloading_size));
                        return;
                    }
                    // Defaults to 2, so there is no preload when the config cannot be read.
                    Integer isPreLoadAds=2;
                    try{
                        isPreLoadAds = HfbApplication.getInstance().getParseAuthority().getIsPreLoadAds();
                    } catch (Throwable e){
                        e.printStackTrace();
                    }

                    try{
                        // With preloading set to 1, an interstitial is fetched early when
                        // shouldShowInterstitialAtIndex approves the current tap count. finish
                        // runs even if this check throws.
                        if(1 == isPreLoadAds){
                            int playsNum = HfbApplication.getInstance().getTapCount();
                            if (HfbApplication.getInstance().shouldShowInterstitialAtIndex(playsNum)) {
                                HfbApplication.getInstance().preloadInterstitialAd( HfbApplication.getInstance(),true);
                            }
                        }

                    }catch (Throwable e){
                    }

                    finish();
                }
            });

            tvShareVideoLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sharing needs the application's wmVideoInfo to be set, even when this
                    // activity's videoInfo supplies the path; otherwise the tap does nothing.
                    if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Share", "tvShareVideoLink", "下载完成分享", VideoDownloadSuccessActivity.class.getName());
                        // downloadType picks the share method; other values share nothing.
                        if (downloadType == 1) {
                            try {
                                if (ObjectUtils.isNotNull(videoInfo)) {
                                    // Directory plus slash plus file name. Example: filePath
                                    // /storage/Download with fileName a.mp4 gives
                                    // /storage/Download/a.mp4.
                                    String videoUrl = videoInfo.getFilePath() + "/" + videoInfo.getFileName();
                                    LogUtils.logInfo("share=== videoUrl" + videoUrl);
                                    ShareUtils.getInstance().shareVideo(VideoDownloadSuccessActivity.this, videoUrl, videoInfo.getText());
                                } else {
                                    String videoUrl = HfbApplication.getInstance().wmVideoInfo.getFilePath() + "/" + HfbApplication.getInstance().wmVideoInfo.getFileName();
                                    LogUtils.logInfo("share=== videoUrl" + videoUrl);
                                    ShareUtils.getInstance().shareVideo(VideoDownloadSuccessActivity.this, videoUrl, HfbApplication.getInstance().wmVideoInfo.getText());
                                }
                            } catch (Throwable e) {
                            }
                        } else if (downloadType == 2) {
                            try {
                                if (ObjectUtils.isNotNull(videoInfo)) {
                                    String audioUrl = videoInfo.getFilePath() + "/" + videoInfo.getFileName();
                                    LogUtils.logInfo("share=== audioUrl" + audioUrl);
                                    ShareUtils.getInstance().shareAudio(VideoDownloadSuccessActivity.this, audioUrl, videoInfo.getText());
                                } else {
                                    String audioUrl = HfbApplication.getInstance().wmVideoInfo.getFilePath() + "/" + HfbApplication.getInstance().wmVideoInfo.getFileName();
                                    LogUtils.logInfo("share=== audioUrl" + audioUrl);
                                    ShareUtils.getInstance().shareAudio(VideoDownloadSuccessActivity.this, audioUrl, HfbApplication.getInstance().wmVideoInfo.getText());
                                }
                            } catch (Throwable e) {
                            }
                        }
                    }
                }
            });

            tv_video_Play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideo();
                }
            });

            video_player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideo();
                }
            });

        } catch (Throwable e) {
        }

        // Defaults to 0, which keeps the MREC off when the config chain cannot be read.
        int downloadSuccPageShowRectangleAds=0;
        try {
            downloadSuccPageShowRectangleAds = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getDownloadSuccPageShowRectangleAds();
        } catch (Throwable e) {
         }
        if (1 == downloadSuccPageShowRectangleAds) {
            showBannerAd(fl_ads, fl_df_ad_load_flag, adContainerView);
        }


    }

    /**
     * Decides whether a play tap opens the player at once or requests an interstitial first.
     * isClickPlayer blocks re-entry until delayResetLoadingFlag clears it, so a second tap in that
     * window only writes the click log.
     */
    private void playVideo() {

        HfbApplication.getInstance().logAdsEvent("Click_History_Play", "ll_player", "历史播放按钮", VideoDownloadSuccessActivity.class.getName());

        if (!HfbApplication.getInstance().isClickPlayer) {
            HfbApplication.getInstance().isClickPlayer = true;
            LogUtils.logInfo("isLoadingAds isClickPlayer time " + DateUtils.formatTime(new Date().getTime()) + " " + this.getClass().getName() + " " + HfbApplication.getInstance().isClickPlayer);
            // Read before showResultVideo adds one, so the rules below use the count of earlier
            // taps.
            int playNum = HfbApplication.getInstance().getTapCount();
            // Used as a modulo divisor below, only when positive; a configured 0 shows no repeat
            // interstitials.
            int watchAdsSeq=2;
            try{
                 ParseAuthority authority = HfbApplication.getInstance().getParseAuthority();
                 // Refreshed on each tap. If the config cannot be read, forceLoadAds keeps its
                 // last value and watchAdsSeq keeps 2.
                 forceLoadAds = authority.getIsForceLoadAds();
                 watchAdsSeq = authority.getWatchAdsSeq();
            } catch (Throwable e){
            }

            boolean isSubscription = HfbApplication.getInstance().isSubscribed();
            // Subscribers, and users for whom canShowInterstitialAd is false, go straight to the
            // player.
            if (isSubscription) {
                showResultVideo();
                return;
            }
            if (!HfbApplication.getInstance().canShowInterstitialAd()) {
                showResultVideo();
                return;
            }

            // A count of zero for today uses the start-threshold rule. A count of one or more uses
            // the every-nth rule below.
            int dailyInterstitialShownCount = HfbApplication.getInstance().getDailyInterstitialShownCount();
            if (dailyInterstitialShownCount == 0) {
                int showInterval = HfbApplication.getInstance().getInterstitialStartTimes();
                // Example: with a threshold of 3, tap counts 0 to 2 open the player directly and a
                // count of 3 or more requests an ad.
                if (playNum >= showInterval) {
                    LogUtils.logInfo(TAG + "tiktok== show interstitialAd ====  playNum " + playNum + " interstitialAdsStartTimes " +
                            + showInterval);
                    LogUtils.logInfo(TAG + "interstitialAd_loadInterstitialAdSynchronization 播放第n次拉取插页广告 ==== playNum " + playNum + " watchAdsSeq " + watchAdsSeq);
                    // If an ad load is already in flight, this tap starts nothing.
                    if (!HfbApplication.getInstance().isLoadingAds) {
                        LogUtils.logInfo("isLoadingAds time " + DateUtils.formatTime(new Date().getTime()) + " " + this.getClass().getName() + " " + HfbApplication.getInstance().isLoadingAds);
                        // Both flags are set before the load starts. Other taps then cannot start
                        // a second load, and InterstitialAdCallback knows this load should be
                        // shown.
                        HfbApplication.getInstance().isLoadingAds = true;
                        isShowingInterstitial = true;
                        // playAction 1 tells the callbacks to go on to the player when the ad flow
                        // ends.
                        loadInterstitialAd(this, 1);
                    }
                } else {
                    showResultVideo();
                }
                return;
            }


            if (dailyInterstitialShownCount >= 1) {
                // Example: with watchAdsSeq 2, tap counts 4 and 6 request an ad and 5 opens the
                // player. A value of 0 or below never requests an ad.
                if(watchAdsSeq > 0 && playNum%watchAdsSeq ==0){
                    LogUtils.logInfo(TAG + "interstitialAd_loadInterstitialAdSynchronization 每隔n次播放行为展示广告 ==== playNum " + playNum + " watchAdsSeq " + watchAdsSeq);
                    LogUtils.logInfo(TAG + "tiktok== show interstitialAd  ==== playNum " + playNum + " watchAdsSeq " + watchAdsSeq);
                    if (!HfbApplication.getInstance().isLoadingAds) {
                        HfbApplication.getInstance().isLoadingAds = true;
                        LogUtils.logInfo("isLoadingAds time " + DateUtils.formatTime(new Date().getTime()) + " " + this.getClass().getName() + " " + HfbApplication.getInstance().isLoadingAds);
                        isShowingInterstitial = true;
                        loadInterstitialAd(this, 1);
                    }
                }else {
                    showResultVideo();
                }

                return;
            }
        }
    }


    //跳转到预览播放界面
     final void showResultVideo() {
        // The tap count and the delayed guard release both happen before navigation, so they also
        // happen when no file info is available.
        HfbApplication.getInstance().addTapCount(1);
        delayResetLoadingFlag();
          // Uses this activity's videoInfo when present and the application's wmVideoInfo
          // otherwise. Either branch opens the player only while the application's wmVideoInfo is
          // non-null.
          if(null ==videoInfo){
              if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                  try {
                      ActivityNavigator.getInstance().startSuperVideoPlayerActivity(VideoDownloadSuccessActivity.this, HfbApplication.getInstance().wmVideoInfo.getFilePath() + "/" + HfbApplication.getInstance().wmVideoInfo.getFileName(), HfbApplication.getInstance().wmVideoInfo.getText(), HfbApplication.getInstance().wmVideoInfo.getCover(), HfbApplication.getInstance().wmVideoInfo.getDownloadSuccess());
                  } catch (Throwable e) {
                      e.printStackTrace();
                  }
              }

          }else {
              if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                  try {
                      ActivityNavigator.getInstance().startSuperVideoPlayerActivity(VideoDownloadSuccessActivity.this, videoInfo.getFilePath() + "/" + videoInfo.getFileName(),videoInfo.getText(), videoInfo.getCover(), videoInfo.getDownloadSuccess());
                  } catch (Throwable e) {
                      e.printStackTrace();
                  }
              }
          }
    }


    /**
     * Hides the placeholder, then empties and hides the card. adsContainer is hidden only when the
     * card is non-null, and any exception is ignored.
     */
    private void hideAdViews(ViewGroup adsContainer, ViewGroup flDfAdLoadFlag, ViewGroup flAdCardContainer) {
        try {
            if (ObjectUtils.isNotNull(flDfAdLoadFlag)) {
                flDfAdLoadFlag.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotNull(flAdCardContainer)) {
                flAdCardContainer.removeAllViews();
                flAdCardContainer.setVisibility(View.GONE);
                adsContainer.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 刷新标题、封面和状态
     */
    private void refreshCoverAndState() {
        // In-progress look: the info block and progress are shown, and the buttons and play icon
        // are hidden.
        toolbar_title.setText(title);
        ll_video_info.setVisibility(View.VISIBLE);
        ll_btn.setVisibility(View.GONE);
        video_player.setVisibility(View.GONE);
        pvDownloading.setVisibility(View.VISIBLE);
        ll_tv_pb.setVisibility(View.VISIBLE);
        try {
            // Audio gets a fixed music background. Other types load coverUrl with Glide, which
            // shows the loading image on error or when the URL is null.
            if (downloadType == 2) {
                iv_cover.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_bg));
            } else {
                Glide.with(this).load(coverUrl)
                        .error(R.mipmap.x_module_common_ic_load_ing)
                        .fallback(R.mipmap.x_module_common_ic_load_ing)
                        .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        try {
                            iv_cover.setImageDrawable(resource);
                        }catch (Throwable e){
                        }
                    }
                });
            }
        }catch (Throwable e){
        }


        // Intent-supplied file info means the download is already done, so the page switches
        // straight to the finished look.
        if (ObjectUtils.isNotNull(videoInfo)) {
            updateDownloadState(downloadType);
        }
    }

     /**
      * Clears isClickPlayer one second later on a Handler for the current thread's looper, so
      * playVideo ignores taps for that second. If the Handler cannot be created, the flag is
      * cleared at once.
      */
     final void delayResetLoadingFlag() {
        try {
            new Handler().postDelayed(() -> resetLoadingFlag(), 1000);
        } catch (Throwable e) {
            HfbApplication.getInstance().isClickPlayer = false;
        }
    }

    private static void resetLoadingFlag() {
        HfbApplication.getInstance().isClickPlayer = false;
    }

    /**
     * 修改当前页的状态
     *
     * @param downloadType
     */
    public void updateDownloadState(int downloadType) {
        // Finished look. The rating prompt is offered only when the app-wide downloaded count is
        // exactly 1 and rating is enabled; a failure while showing it is only printed.
        pvDownloading.setVisibility(View.GONE);
        ll_tv_pb.setVisibility(View.GONE);
        video_player.setVisibility(View.VISIBLE);
        tv_shareTips.setVisibility(View.VISIBLE);
        ll_btn.setVisibility(View.VISIBLE);
        boolean canShowRatingStarOk = HfbApplication.getInstance().isAppRatingEnabled();
        if (HfbApplication.getInstance().getDownloadedNum() == 1 && canShowRatingStarOk) {
            try {
                showRatingDialog();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Re-applies text and listeners on each call. The left button calls AppUtils.rateApp, the
     * right one only closes, and both dismiss the dialog and log an event first.
     */
    public void showRatingDialog() throws Throwable {
        HfbApplication.getInstance().logAdsEvent("Screen_View_5Star", "firstVideoDownloadSuccessDialog", "第一次下载成功，APP评价弹层", VideoDownloadSuccessActivity.class.getName());
        if (ratingDialog == null) {
            ratingDialog = new RateDialog(this);
        }
        ratingDialog.setTitle(getString(R.string.download_video_success))
                .setMessage(getString(R.string.download_video_success_msg))
                .setLeftText(getString(R.string.stars_text))
                .setRightText(getString(R.string.cancel_text))
                .setLeftVisible(true).setRightVisible(true)
                .setOnLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            ratingDialog.dismiss();
                            HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_5Star_5Star", "setLeftBtnOnClickListener", "第一次下载成功，APP评价弹层,5星评价按钮", VideoDownloadSuccessActivity.class.getName());
                            AppUtils.rateApp(VideoDownloadSuccessActivity.this);
                        } catch (Throwable e) {

                        }
                    }
                }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ratingDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_5Star_Cancel", "setRightBtnOnClickListener", "第一次下载成功，APP评价弹层,关闭按钮", VideoDownloadSuccessActivity.class.getName());
                } catch (Throwable e) {
                }
            }
        });
        // Shows only while the activity is not finishing and the dialog is not already up.
        if (isActivityAlive()) {
            if (ratingDialog != null) {
                if (!ratingDialog.isShowing()) {
                    ratingDialog.show();
                    // Once shown, the rating prompt is switched off app-wide.
                    HfbApplication.getInstance().setAppRatingEnabled(false);
                }
            }
        }
    }
  /**
   * Acts only on a loading dialog that is showing. A null callback dismisses it. A non-null
   * callback is attached with isCancelable passed to setNotifyCallbackOnDismiss, and the dialog
   * stays open. Exceptions are swallowed, so a call before the dialog exists does nothing.
   */
  public void setLoadingDialogCallback(boolean isCancelable, LoadingDialog.DialogCloseCallback callback) {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    if(callback !=null){
                        loadingDialog.setCloseCallback(callback);
                        loadingDialog.setNotifyCallbackOnDismiss(isCancelable);
                    }else {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Loads the MREC only when getIsShowSelfAds is 1. Any other value, the default 2 when the
     * config is missing, or an exception hides the ad views.
     */
    public void showBannerAd(ViewGroup adsContainer, ViewGroup flDfAdLoadFlag, ViewGroup flAdCardContainer) {
        int showSelfAds = 2;
        try {
            ParseAuthority authority = HfbApplication.getInstance().getParseAuthority();
            if (ObjectUtils.isNotNull(authority)) {
                showSelfAds = authority.getIsShowSelfAds();
            }
        } catch (Throwable e) {
        }

        try {
            if (1 == showSelfAds) {
                showMrecAd(adsContainer, flDfAdLoadFlag, flAdCardContainer);
            }
            else{
                hideAdViews(adsContainer, flDfAdLoadFlag, flAdCardContainer);}
            } catch (Throwable E) {
            hideAdViews(adsContainer, flDfAdLoadFlag, flAdCardContainer);
        }
    }


    /**
     * Returns false once finish has been called; the dialog show paths check it first.
     */
    public boolean isActivityAlive() {
        boolean isAliving = true;
        if (this.isFinishing()) {
            isAliving = false;
        }
        return isAliving;
    }
    /**
     * Stamps the request times, shows the countdown dialog, logs the request, registers a fresh
     * InterstitialAdCallback and starts the load. If registering or loading throws, the flags
     * playVideo set are cleared and the dialog gets the same continue-or-reset callback.
     */
    private void loadInterstitialAd(Activity activity, int playAction) {
        Log.d(TAG, "tiktok==  loadInterstitialAdAsynchronous  加载插屏广告 ");
        long requestStartTime = new Date().getTime();
        // mrecStartTime is shared with the MREC code and serves as the show-latency base here
        // until onAdLoaded stamps it again.
        mrecStartTime = new Date().getTime();
         interstitialRequestTime = new Date().getTime();
        String loadingAdsMsg = getString(R.string.user_show_ads_msg);
        try {
            // Every 3 in the message becomes the configured count plus one. Example: a configured
            // 4 puts 5 in its place. If the config cannot be read, the text is left as it is.
            int adsTimes = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getInterstitialAdsTimes() + 1;
            loadingAdsMsg = loadingAdsMsg.replace("3", String.valueOf(adsTimes));
        } catch (Throwable e) {
        }
        showLoadingDialog(loadingAdsMsg + "\n" + getString(R.string.loading_ads_str));
        // Defaults to 2. A value of 1 loads with PriceType.L, anything else with PriceType.H.
        int isUseSingleMediation=2;
        try {
            isUseSingleMediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
        } catch (Throwable e){
        }
        try {
            mPresenter.logAdsEvent(AdType.INTERSTITIAL.value, 9,0, 2, requestStartTime, "", 0L, interstitialRequestTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Detaches any listener from an earlier request before the new one is attached.
            AdManager.getInstance().getInterstitialAdManager().setAdListener(null);
        } catch (Throwable e) {
        }
        try {
            AdManager.getInstance().getInterstitialAdManager().setAdListener(new InterstitialAdCallback(this,activity, requestStartTime,playAction));
            if (1==isUseSingleMediation) {
                AdManager.getInstance().getInterstitialAdManager().loadAd(PriceType.L,isUseSingleMediation,false);
            } else {
                AdManager.getInstance().getInterstitialAdManager().loadAd(PriceType.H,isUseSingleMediation,false);
            }
        } catch (Throwable e) {
            // Clearing both flags lets a later tap try again. The dialog stays open, and closing
            // it picks between the player and a guard reset by forceLoadAds.
            isShowingInterstitial = false;
            HfbApplication.getInstance().isLoadingAds = false;
            setLoadingDialogCallback(true,new LoadingDialog.DialogCloseCallback(){
                @Override
                public void onClose() {
                    if (playAction == 1) {
                        if(forceLoadAds!=1){
                            showResultVideo();
                        }else {
                            delayResetLoadingFlag();
                        }
                    }
                }
            });
            try {
                long endTime = new Date().getTime();
                mPresenter.logAdsEvent(AdType.INTERSTITIAL.value, 8, 2, 2, endTime, "", 0L, interstitialRequestTime);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }


    }
    /**
     * Reset by each loadMrecAd. Only the first event of each kind reports an elapsed time; later
     * ones report 0.
     */
    int mrecLoadCount = 0;
    int mrecLoadFailCount = 0;
    int mrecShowCount = 0;
    int mrecDisplayFailCount = 0;

    /**
     * Start of the current show-latency window, shared by the MREC and interstitial paths. Each of
     * these stamps starts at the activity's construction time.
     */
    long mrecStartTime = new Date().getTime();
    long mrecRequestTime = new Date().getTime();
    long interstitialRequestTime = new Date().getTime();
    /**
     * Registers an MREC listener and starts a load into flAdCardContainer. Load and load-failure
     * latency is measured from requestStartTime, and display latency from mrecStartTime, which
     * each onAdLoaded stamps again.
     */
    public void loadMrecAd(ViewGroup adsContainer, final ViewGroup flDfAdLoadFlag, final ViewGroup flAdCardContainer, Activity activity) throws Throwable {
        long requestStartTime = new Date().getTime();
          mrecStartTime = new Date().getTime();
         mrecLoadCount = 0;
         mrecLoadFailCount = 0;
         mrecShowCount = 0;
         mrecDisplayFailCount = 0;
           mrecRequestTime = new Date().getTime();
        try {
            mPresenter.logAdsEvent(AdType.MREC.value, 9,0, 6, requestStartTime, "", 0L, mrecRequestTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AdManager.getInstance().getMrecManager().setAdListener(null);
        AdManager.getInstance().getMrecManager().setAdListener(new MrecAdManager.MrecAdListener() {
            @Override
            public void onAdLoaded(String id, String eventAdType) {
                try {
                    mrecLoadCount += 1;
                    // Shows the outer container and the card and hides the placeholder before
                    // calling showAd.
                    flDfAdLoadFlag.setVisibility(View.VISIBLE);
                    adsContainer.setVisibility(View.VISIBLE);
                    if (ObjectUtils.isNotNull(flDfAdLoadFlag)) {
                        flDfAdLoadFlag.setVisibility(View.GONE);
                    }
                    flAdCardContainer.setVisibility(View.VISIBLE);
                    try { AdManager.getInstance().getMrecManager().showAd(); } catch (Throwable e) { e.printStackTrace();}

                    try {
                        long endTime = new Date().getTime();
                        // Example: a first load 1200 ms after the request logs 1200, and a second
                        // load on the same listener logs 0.
                        if (mrecLoadCount <= 1) {
                            mPresenter.logAdsEvent(id, 1, 1, 6, endTime, eventAdType, endTime - requestStartTime, mrecRequestTime);
                        } else {
                            mPresenter.logAdsEvent(id, 1, 1, 6, endTime, eventAdType, 0L, mrecRequestTime);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                         mrecStartTime = new Date().getTime();
                        mPresenter.logAdsEvent(id, 10, 0, 6, mrecStartTime, eventAdType, 0L, mrecRequestTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {

                }
            }

            @Override
            public void onAdDisplayFailed(String id, String eventAdType) {
                // Counted before the try, so the first failure still reports latency even if
                // logging throws.
                mrecDisplayFailCount += 1;
                try {
                    long endTime = new Date().getTime();
                    if (mrecDisplayFailCount <= 1) {
                        mPresenter.logAdsEvent(id, 2, 2, 6, endTime, eventAdType, endTime - mrecStartTime, mrecRequestTime);
                    } else {
                        mPresenter.logAdsEvent(id, 2, 2, 6, endTime, eventAdType, 0L, mrecRequestTime);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onAdLoadFailed(String id, String scenario, String eventAdType) {
                mrecLoadFailCount += 1;
                try {
                    long endTime = new Date().getTime();
                    if (mrecLoadFailCount <= 1) {
                        mPresenter.logAdsEvent(id, 1, 2, 6, endTime, eventAdType, endTime - requestStartTime, mrecRequestTime);
                    } else {
                        mPresenter.logAdsEvent(id, 1, 2, 6, endTime, eventAdType, 0L, mrecRequestTime);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdRevenuePaid(String source, String uid, Bundle rewardedVideoReward, String eventAdType) {
            }

            @Override
            public void onAdHidden(String id, String eventAdType) {
            }

            @Override
            public void onAdClicked(String id, String eventAdType) {
                try {
                    // Clicks are counted and logged only while isMrecWithinLimit holds.
                    if (HfbApplication.getInstance().isMrecWithinLimit()) {
                        HfbApplication.getInstance().logAdsEvent(AdType.MREC + "check_ad_banner_user_onclick", "fetchAd", "用户点击横幅广告 " + DateUtils.formatTime(new Date().getTime()), VideoDownloadSuccessActivity.class.getName());
                        HfbApplication.getInstance().addMrecClicks(1);
                        try {
                            long endTime = new Date().getTime();
                            mPresenter.logAdsEvent(id, 5, 1, 6, endTime,eventAdType, 0L, mrecRequestTime);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onAdDisplayed(String id, String eventAdType) {
                mrecShowCount += 1;
                try {
                    long endTime = new Date().getTime();
                    if (mrecShowCount <= 1) {
                            mPresenter.logAdsEvent(id, 2, 1, 6, endTime, eventAdType, endTime - mrecStartTime, mrecRequestTime);
                    } else {
                        mPresenter.logAdsEvent(id, 2, 1, 6, endTime, eventAdType, 0L, mrecRequestTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        int isUseSingleMediation=2;
        try {
             isUseSingleMediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
        } catch (Throwable e){
        }
        // Always loads with PriceType.L; isUseSingleMediation is only passed along.
        AdManager.getInstance().getMrecManager().loadAd(flAdCardContainer, activity, PriceType.L, isUseSingleMediation);
    }
    /**
     * Subscribers never get the MREC. Other users get it only while isMrecWithinLimit holds;
     * otherwise the views are hidden and a quota event is logged. An exception from loadMrecAd is
     * swallowed and leaves the views unchanged.
     */
    public void showMrecAd(ViewGroup adsContainer, ViewGroup flDfAdLoadFlag, ViewGroup flAdCardContainer) {

        boolean isPro = HfbApplication.getInstance().isSubscribed();
        if (!isPro) {
            LogUtils.logInfo("tiktok== show mrec ad ==== ");
            if (HfbApplication.getInstance().isMrecWithinLimit()) {
                try {
                    HfbApplication.getInstance().logAdsEvent(AdType.MREC + "_ad_load_start", "fetchAd", "用户开始拉取广告 " + DateUtils.formatTime(new Date().getTime()), VideoDownloadSuccessActivity.class.getName());
                    loadMrecAd(adsContainer, flDfAdLoadFlag, flAdCardContainer,this);
                } catch (Throwable e) {
                }
            } else {
                hideAdViews(adsContainer, flDfAdLoadFlag, flAdCardContainer);
                HfbApplication.getInstance().logAdsEvent(AdType.MREC + "not_onclick_num_mrec_ads", "not_onclick_num_mrec_ads", "点击次数超出矩形广告每日最大允许的配额 " + DateUtils.formatTime(new Date().getTime()), VideoDownloadSuccessActivity.class.getName());
            }
        } else {
            hideAdViews(adsContainer, flDfAdLoadFlag, flAdCardContainer);
        }
    }

    /**
     * Runs on the main thread. Code 6666 finishes the page state, 6667 closes the page, and 6665
     * and 6668 update the progress bar and size text from the application's downloadFileInfo;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(DownloadVideoEvent downloadVideoEvent) {
        LogHelper.debug("LiveEventBus 成功收到视频下载 DownloadVideoEvent！");
        if (ObjectUtils.isNotNull(downloadVideoEvent)) {
            switch (downloadVideoEvent.getCode()) {
                case 6666: {
                    WmVideoInfo videoDownloaded = downloadVideoEvent.getVideoDownloaded();
                    if (ObjectUtils.isNotNull(videoDownloaded)) {
                        // videoInfo is replaced only when the event carries file info, so info
                        // from the intent survives a success event without it.
                        videoInfo = videoDownloaded;
                    }
                    // Uses the event's download type rather than the field for this refresh.
                    updateDownloadState(downloadVideoEvent.getDownloadType());
                    break;
                }

                case 6667: {
                    LogHelper.debug("DOWNLOAD_FAIL_CODE 关闭当前页面");
                    this.finish();
                    break;
                }

                case 6665: {
                    pvDownloading.setVisibility(View.VISIBLE);
                    ll_tv_pb.setVisibility(View.VISIBLE);
                    String videoSize = null;
                    if (ObjectUtils.isEmpty(videoSize)) {
                        videoSize = FileUtils.formatFileSize(HfbApplication.getInstance().downloadFileInfo.getFileSize());
                    }
                    String currentDownloadSize = FileUtils.formatFileSize(HfbApplication.getInstance().downloadFileInfo.getDownloadingFileSize());
                    pvDownloading.setProgress(2);
                    // Downloaded size over total size, each formatted by FileUtils.formatFileSize.
                    tv_pb_size.setText(" " + currentDownloadSize + "/" + videoSize);
                    break;
                }

                case 6668: {
                    try {

                        // The bar takes its progress from downloadFileInfo; the event's
                        // getProgress is only logged. Any exception leaves the bar unchanged.
                        int progress = HfbApplication.getInstance().downloadFileInfo.getDownloadingPb();
                        String videoSize = null;
                        if (ObjectUtils.isEmpty(videoSize)) {
                            videoSize = FileUtils.formatFileSize(HfbApplication.getInstance().downloadFileInfo.getFileSize());
                        }
                        String currentDownloadSize = FileUtils.formatFileSize(HfbApplication.getInstance().downloadFileInfo.getDownloadingFileSize());
                        pvDownloading.setProgress(progress);
                        tv_pb_size.setText(" " + currentDownloadSize + "/" + videoSize);
                        LogUtils.logInfo("下载中 pvDownloading " + downloadVideoEvent.getProgress());
                    } catch (Throwable e) {
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

    @Override
    public void setupActivityComponent(@NonNull @NotNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds FragmentComponent with this activity as the view and injects it, which supplies
        // the presenter that the ad logging calls go through.
        FragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) throws Exception {
        // Sets the status bar colour and returns the layout resource the base class uses.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bgWhite), 0);
        return R.layout.activity_video_download_success;
    }

    @Override
    public void showParseResult(int requestId, boolean isSuc, int counter, NewVideoInfo newVideoInfo, String reason) {

    }

    @Override
    public void showParseState(boolean isSuc, int code, String errorMessage) {

    }

    @Override
    public void showError(@NonNull @NotNull Throwable error) {

    }

    @Override
    public void showAdsResult(int requestId, boolean isSuc, int counter, String reason) {

    }

    @Override
    public void showTrackResult(boolean isSuc, int counter, String reason) {

    }

    @Override
    public void showTrackError(@NonNull @NotNull Throwable error) {

    }

    @Override
    public void showAuthResult(boolean isSuc, int counter, String reason) {

    }

    @Override
    public void showUpdate(UpdateInfo updateInfo) {

    }

    @Override
    public void showAuthority(boolean isSuc, int counter, ParseAuthority parseAuthority, String reason) {

    }

    @Override
    public void showDialog(boolean isSuc, int code, String msg, DialogMsgInfo dialogMsgInfo) {

    }

    @Override
    public void showReportResult(boolean isSuc, int code, String message) {

    }

    /**
     * Countdown length is getAdsLoadTime seconds, or 15 when the config cannot be read. Example:
     * 15 starts a 15000 ms countdown, while 0 or below skips it and marks it finished at once. The
     * dialog is reused and shown only while the activity is not finishing.
     */
    public void showLoadingDialog( String desc) {
        try {
            int showLoadTime;
            try {
                showLoadTime = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getAdsLoadTime();
            } catch (Throwable E) {
                E.printStackTrace();
                showLoadTime = 15;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            if (showLoadTime > 0) {
                loadingDialog.setCountdownVisible(true);
                loadingDialog.countDownFinished = false;
                loadingDialog.startCountDown(showLoadTime * 1000);
            } else {
                loadingDialog.countDownFinished = true;
            }
            // An empty description falls back to the generic loading text.
            if (ObjectUtils.isNotEmpty(desc)) {
                loadingDialog.setLoadingText(desc);
            } else {
                loadingDialog.setLoadingText(getString(R.string.loading_str));
            }
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //按返回键无效
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            if (isActivityAlive()) {
                loadingDialog.show();
            }
        } catch (Throwable e) {
        }
    }
    /**
     * Builds a new failure dialog on each call. The left button posts DownloadEvent(true) on the
     * EventBus to retry, and the right one opens videoUrl in a browser.
     */
    public void showDownloadErrorDialog(String errMsg) throws Throwable {
        HfbApplication.getInstance().logAdsEvent("Screen_View_DownloadFail", "videoDownloadErrorDialog", "下载失败弹层", VideoDownloadSuccessActivity.class.getName());
        String tips = getString(R.string.download_video_failed_mst_text);
        try {
            // Either disk-full phrase switches the text to the no-space message. A null errMsg
            // throws here, is caught, and keeps the default text.
            if (errMsg.contains("No space left on device") || errMsg.contains("The file is too large to store")) {
                tips = getString(R.string.noSpace);
            }
        } catch (Throwable E) {
        }
        DownloadFailedDialog downloadFailedDialog = new DownloadFailedDialog(this);
        downloadFailedDialog.setTitle(getString(R.string.download_video_failed_text))
                .setMessage(tips)
                .setLeftText(getString(R.string.try_again_btn_text))
                .setRightText(getString(R.string.open_in_browser))
                .setLeftVisible(true).setRightVisible(true)
                .setOnLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            downloadFailedDialog.dismiss();
                            HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_DownloadFailed_TryAgain", "setRightBtnOnClickListener", "下载弹层，重试一次按钮", VideoDownloadSuccessActivity.class.getName());
                            EventBus.getDefault().post(new DownloadEvent(true));
                        } catch (Throwable E) {
                        }
                    }
                }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    downloadFailedDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("download_from_browser", "setLeftBtnOnClickListener", "下载弹层，浏览器中打开视频", VideoDownloadSuccessActivity.class.getName());
                    AppUtils.openInBrowser(VideoDownloadSuccessActivity.this, videoUrl);
                } catch (Throwable E) {
                }
            }
        });
        // Unlike the loading dialog, this one can be dismissed by touching outside it.
        downloadFailedDialog.setCanceledOnTouchOutside(true);
        if (isActivityAlive()) {
            downloadFailedDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the MREC manager before the base teardown; an error there is only printed, so
        // super.onDestroy still runs.
        try {AdManager.getInstance().getMrecManager().destroy();} catch (Throwable e) { e.printStackTrace();}
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull @NotNull String message) {

    }

    @Override
    public void showLoading() {
        // These forward to the interface default methods.
        VideoParseContract.VideoParseView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        VideoParseContract.VideoParseView.super.hideLoading();
    }

    @Override
    public void killMyself() {
        VideoParseContract.VideoParseView.super.killMyself();
    }

    @Override
    public void launchActivity(Intent intent) {
        VideoParseContract.VideoParseView.super.launchActivity(intent);
    }

}

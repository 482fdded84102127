/*
 * Binds downloaded video and audio entries to list rows and handles taps on them. A row tap either
 * opens the player at once or first loads an interstitial ad, and the more button opens a popup
 * menu of copy, share, open, detail, delete, extract-audio and gallery actions. A play tap takes
 * HfbApplication.isClickPlayer as a lock, reads forceLoadAds and the ad interval from
 * ParseAuthority, and, for users who are not subscribed, decides from tap and ad counts whether to
 * show an ad. Ad requests go through loadInterstitialAd, which shows a timed loading dialog and
 * registers an InterstitialAdListener that calls back into playVideo, shareVideo,
 * resetPlayFlagDelayed and setDialogCloseCallback. Audio extraction runs on a worker thread and
 * reports its results back on the main thread through deleteListener.
 */
package com.lannotix.nowatermark.business.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.coremedia.iso.boxes.Container;
import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.business.bean.CloseDialogEvent;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.dialog.LoadingDialog;
import com.lannotix.nowatermark.business.dialog.VideoDetailDialog;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.manager.ShareUtils;
import com.lannotix.nowatermark.business.utils.FileUtils;
import com.lannotix.nowatermark.business.view.ViewHolder;
import com.lannotix.nowatermark.utils.CacheUtils;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.FileNameUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.view.ToastIos;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.lannotix.nowatermark.utils.AppInfoUtils;
import com.jess.arms.utils.ObjectUtils;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.ads.applovin.manager.AdManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoHistoryAdapter extends ItemListAdapter<WmVideoInfo> {

    public static String TAG = VideoHistoryAdapter.class.getName();
    private DeleteListener deleteListener;
    /**
     * Holds the menu built by the latest showMoreMenu call; each menu item's handler dismisses it.
     */
    private com.example.zhouwei.library.CustomPopWindow popupDialog;
    /**
     * The one dialog reference shared by showLoading, showLoadingMessage and showTimedLoading.
     * showTimedLoading replaces it, so dismissLoading and setDialogCloseCallback act on the newest
     * dialog.
     */
    LoadingDialog loadingDialog;
    /**
     * Optional; every forward of an ad event checks it for null first.
     */
    PlayListener playListener;
    /**
     * Refreshed from ParseAuthority on each play tap. When it equals 1, a failed ad load or show
     * does not fall through to playback and only the play lock is released. With the default 2 the
     * video plays.
     */
    int forceLoadAds = 2;

    public VideoHistoryAdapter(Activity activity, List<WmVideoInfo> items, int layoutRes) {
        super(activity, items, layoutRes);
    }

    /**
     * Releases the app-wide play lock taken by the row's click handler; it is posted by
     * resetPlayFlagDelayed.
     */
    private static void clearPlayingFlag() {
        HfbApplication.getInstance().isClickPlayer = false;
    }

    /**
     * Shows a countdown loading dialog, then registers a new InterstitialAdListener bound to this
     * item and mode and asks the ad manager to load. The listener's callbacks do the play or
     * share; this method itself only handles a thrown exception, by arranging for the dialog's
     * close to play the item in mode 1.
     */
    private void loadInterstitialAd(final Activity activity, WmVideoInfo videoBean, final int mode) {

        Log.d(TAG, "tiktok==  loadInterstitialAd  加载插屏广告 ");

        /*显示loading*/
        String loadingMessage = this.context.getString(com.lannotix.nowatermark.R.string.user_show_ads_msg);
        try {
            // Every "3" in the message is replaced by the configured interstitial count plus one,
            // e.g. a config value of 2 gives 3. If the config cannot be read, the text stays as it
            // is.
            loadingMessage = loadingMessage.replace("3", String.valueOf(Integer.valueOf(HfbApplication.getInstance().getParseAuthority().getAdsConfig().getInterstitialAdsTimes() + 1)));
        } catch (Throwable ex) {
        }
        String adLoadingMessage = loadingMessage + "\n" + this.context.getString(com.lannotix.nowatermark.R.string.loading_ads_str);
        showTimedLoading(adLoadingMessage);
        // Stays 2 if the config cannot be read; only 1 selects the PriceType.L request below.
        int useSingleMediation = 2;

        try {
            useSingleMediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
        } catch (Throwable ex) {
        }

        try {

            /*广告数据统计 开始加载*/
            if (ObjectUtils.isNotNull(playListener)) {
                playListener.onAdRequested(AdType.INTERSTITIAL.value);
            }

            try {
                // The old listener is cleared first, and a failure doing so is ignored so the new
                // listener is still set.
                AdManager.getInstance().getInterstitialAdManager().setAdListener(null);
            } catch (Throwable throwable) {
            }

            AdManager.getInstance().getInterstitialAdManager().setAdListener(new InterstitialAdListener(this, videoBean, activity, mode));

            /*加载广告*/
            if (useSingleMediation == 1) {
                // useSingleMediation 1 loads with PriceType.L and any other value with
                // PriceType.H; the flag itself is also passed on to the manager.
                AdManager.getInstance().getInterstitialAdManager().loadAd(PriceType.L, useSingleMediation, false);
            } else {
                AdManager.getInstance().getInterstitialAdManager().loadAd(PriceType.H, useSingleMediation, false);
            }

        } catch (Throwable e) {
            //加载出现异常，关闭弹窗，播放视频
            videoBean.setShowInterstitialAd(false);
            // Releases the load lock taken by the tap, so a later tap can request again.
            HfbApplication.getInstance().isLoadingAds = false;
            // Playback waits for the loading dialog to close. Only mode 1 plays, honouring
            // forceLoadAds as the listener does, and other modes do nothing. If the dialog is not
            // showing, setDialogCloseCallback does nothing and this callback never runs.
            setDialogCloseCallback(true, new LoadingDialog.DialogCloseCallback() {
                @Override
                public void onClose() {
                    if (mode == 1) {
                        if (forceLoadAds != 1) {
                            playVideo(videoBean);
                        } else {
                            resetPlayFlagDelayed();
                        }
                    }
                }
            });

            if (ObjectUtils.isNotNull(playListener)) {
                playListener.onAdError(AdType.INTERSTITIAL.value);
            }

        }

    }

    /**
     * Counts the tap, schedules the play lock's release, then opens the player with the file's
     * full path and the entry's text, cover and downloadSuccess.
     */
    final void playVideo(WmVideoInfo videoBean) {

        LogUtils.logInfo("AppInterstitialAdManager 播放 playVideo");
        HfbApplication.getInstance().addTapCount(1);
        // The lock is released one second from now even if opening the player fails below.
        resetPlayFlagDelayed();

        /*跳转 */
        try {
            // A failure to open the player is swallowed; the lock release above is already
            // scheduled.
            ActivityNavigator.getInstance().startSuperVideoPlayerActivity(activity, videoBean.getFilePath() + "/" + videoBean.getFileName(), videoBean.getText(), videoBean.getCover(), videoBean.getDownloadSuccess());
        } catch (Throwable e) {
        }

    }

    /**
     * Shares the stored file by its full path, as a video when downloadSuccess is above 0 and as
     * audio otherwise. Errors from ShareUtils are swallowed inside, though the signature still
     * declares Throwable.
     */
    final void shareVideo(WmVideoInfo videoBean) throws Throwable {

        //分享音频或视频
        String videoUrl = videoBean.getFilePath() + "/" + videoBean.getFileName();
        LogUtils.logInfo("share===" + " videoUrl" + videoUrl);
        int success = videoBean.getDownloadSuccess();
        try {
            if (success > 0) {
                ShareUtils.getInstance().shareVideo(context, videoUrl, videoBean.getText());
            } else {
                ShareUtils.getInstance().shareAudio(context, videoUrl, videoBean.getText());
            }
        } catch (Throwable e) {
        }
    }

    final void resetPlayFlagDelayed() {
        try {
            // new Handler() binds to the calling thread's looper. On a thread without one the
            // constructor throws, and the lock is then cleared at once instead of after 1000 ms.
            new Handler().postDelayed(() -> clearPlayingFlag(), 1000);
        } catch (Throwable throwable) {
            HfbApplication.getInstance().isClickPlayer = false;
        }
    }

    /**
     * Reached through mainHandler from the extraction thread; it closes the extraction dialog
     * before showing the failure toast.
     */
    private void showExtractFailed() {
        dismissLoading();
        ToastIos.getInstance().show(R.drawable.error_icon, context.getResources().getString(R.string.extracted_fail));
    }

    /**
     * Closes the extraction dialog and shows success. Only when a deleteListener is set does it
     * build a history entry for the new audio file and hand it, with the row position, to
     * onExtractedItemAdded.
     */
    private void addExtractedAudio(int position, String filePath, String audioName, WmVideoInfo videoBean) {
        dismissLoading();
        ToastIos.getInstance().show(R.drawable.success_icon, context.getResources().getString(R.string.extracted_successfully));
        if (ObjectUtils.isNotNull(deleteListener)) {
            WmVideoInfo wmVideoInfo = new WmVideoInfo();
            long size = 0;
            try {
                // Read from the written file; if that fails, the entry keeps size 0.
                size = CacheUtils.getFileSize(new File(filePath + "/" + audioName));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Log.e(TAG, "getFileSize " + size);

            // 0 marks the entry as audio, so bindViewHolder shows the music icon and showMoreMenu
            // hides the video-only actions.
            wmVideoInfo.setDownloadSuccess(0);
            // The source url with "mp3" appended, e.g. a url ending in /v1 becomes /v1mp3.
            wmVideoInfo.setUrl(videoBean.getUrl() + "mp3");
            // The audio was written into the same folder as the video by the extraction thread.
            wmVideoInfo.setFilePath(videoBean.getFilePath());
            wmVideoInfo.setFileName(audioName);
            wmVideoInfo.setCreateTime(new Date().getTime());
            // Copied from the video; the row shows it as a duration in seconds.
            wmVideoInfo.setDownloadTime(videoBean.getDownloadTime());
            wmVideoInfo.setFileSize(size);
            wmVideoInfo.setPlatform(videoBean.getPlatform());
            wmVideoInfo.setText(videoBean.getText());
            wmVideoInfo.setWmVideoUrl(videoBean.getWmVideoUrl());
            deleteListener.onExtractedItemAdded(position, wmVideoInfo);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, WmVideoInfo videoBean) {

        final WmVideoInfo info = videoBean;
        // Every bind resets the show flag, so a tap starts with no pending ad show left over from
        // an earlier one.
        videoBean.setShowInterstitialAd(false);
        // Captured at bind time and used later by the menu's delete and extract actions.
        int position = holder.getPosition();
        // A value below 1 means audio; see the cover branch below.
        int status = videoBean.getDownloadSuccess();
        LinearLayout ll_parent = holder.getView(R.id.ll_player);
        ImageView iv_more_order = holder.getView(R.id.iv_more_order);
        ImageView iv_video_player = holder.getView(R.id.iv_video_player);
        ImageView centerIcon = holder.getView(R.id.iv_center);

        ll_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                /*广告数据统计*/
                HfbApplication.getInstance().logAdsEvent("Click_History_Play", "ll_player", "历史播放按钮", VideoHistoryAdapter.class.getName());

                try {

                    // App-wide lock: a tap while it is set is ignored. resetPlayFlagDelayed
                    // releases it one second after a play, or after a failed ad when forceLoadAds
                    // is 1.
                    if (!HfbApplication.getInstance().isClickPlayer) {

                        HfbApplication.getInstance().isClickPlayer = true;

                        LogUtils.logInfo("isLoadingAds" + " isClickPlayer time " + DateUtils.formatTime(new Date().getTime()) + " " + VideoHistoryAdapter.this.getClass().getName() + " " + HfbApplication.getInstance().isClickPlayer);

                        /*每隔n次播放行为展示广告*/
                        int watchAdsSeq = 2;
                        // Read before this tap's playVideo increments it.
                        int playNum = HfbApplication.getInstance().getTapCount();

                        try {
                            ParseAuthority authority = HfbApplication.getInstance().getParseAuthority();
                            forceLoadAds = authority.getIsForceLoadAds();
                            watchAdsSeq = authority.getWatchAdsSeq();
                        } catch (Throwable ee) {
                        }

                        // Subscribed users play at once, with no ad check.
                        if (!HfbApplication.getInstance().isSubscribed()) {

                            // When canShowInterstitialAd is false, the item plays without an ad.
                            if (HfbApplication.getInstance().canShowInterstitialAd()) {
                                // Today's interstitial count picks the rule: 0 uses the start
                                // threshold, 1 or more uses the repeating interval.
                                int adsTimes = HfbApplication.getInstance().getDailyInterstitialShownCount();

                                // Before the first ad of the day, an ad waits until the tap count
                                // reaches the start threshold. For example, with a start of 3,
                                // counts 0 to 2 play directly and count 3 requests an ad.
                                if (adsTimes == 0) {

                                    int interstitialAdsStartTimes = HfbApplication.getInstance().getInterstitialStartTimes();

                                    if (playNum >= interstitialAdsStartTimes) {

                                        LogUtils.logInfo(TAG + "tiktok== show interstitialAd ==== " + " playNum " + playNum + " interstitialAdsStartTimes " + interstitialAdsStartTimes);

                                        LogUtils.logInfo(TAG + "interstitialAd_loadInterstitialAdSynchronization 播放第n次拉取插页广告" + " ==== " + "playNum " + playNum + " watchAdsSeq " + watchAdsSeq);
                                        // If a request is already in flight, this tap neither
                                        // loads nor plays, and isClickPlayer stays set until a
                                        // later path calls resetPlayFlagDelayed.
                                        if (!HfbApplication.getInstance().isLoadingAds) {

                                            LogUtils.logInfo("isLoadingAds time " + DateUtils.formatTime(new Date().getTime()) + " " + VideoHistoryAdapter.this.getClass().getName() + " " + HfbApplication.getInstance().isLoadingAds);

                                            // Set before the request so a second tap cannot start
                                            // a parallel one. The load failure path and the
                                            // listener's shown, show-failed, closed and
                                            // load-failed callbacks clear it.
                                            HfbApplication.getInstance().isLoadingAds = true;
                                            // Marks the item so onAdLoaded shows the ad; mode 1
                                            // makes the listener play the item afterwards.
                                            info.setShowInterstitialAd(true);
                                            //拉取广告，用于展示播放行为的广告
                                            loadInterstitialAd(activity, info, 1);
                                        }

                                    } else {

                                        //直接播放，后续n次，再播放的时候展示广告
                                        playVideo(info);
                                    }

                                } else if (adsTimes >= 1) {

                                    //再次拉取，再次达到达到n的倍数的时候再次播放
                                    if (watchAdsSeq > 0 && playNum % watchAdsSeq == 0) {

                                        // After the first ad of the day, an ad is requested on
                                        // each tap whose count is a multiple of watchAdsSeq. For
                                        // example, with watchAdsSeq 2, counts 4 and 6 request ads
                                        // while 5 plays directly. A watchAdsSeq of 0 or below
                                        // always plays directly and is never used as a divisor.
                                        LogUtils.logInfo(TAG + "interstitialAd_loadInterstitialAdSynchronization 每隔n次播放行为展示广告" + " ==== " + "playNum " + playNum + " watchAdsSeq " + watchAdsSeq);

                                        LogUtils.logInfo(TAG + "tiktok== show interstitialAd  ==== " + "playNum " + playNum + " watchAdsSeq " + watchAdsSeq);

                                        // The same in-flight guard as in the first-ad branch.
                                        if (!HfbApplication.getInstance().isLoadingAds) {

                                            HfbApplication.getInstance().isLoadingAds = true;

                                            LogUtils.logInfo("isLoadingAds time " + DateUtils.formatTime(new Date().getTime()) + " " + VideoHistoryAdapter.this.getClass().getName() + " " + HfbApplication.getInstance().isLoadingAds);

                                            info.setShowInterstitialAd(true);
                                            loadInterstitialAd(activity, info, 1);
                                        }

                                    } else {

                                        //直接播放
                                        playVideo(info);
                                    }
                                }

                            } else {
                                //直接播放
                                playVideo(info);
                            }

                        } else {

                            //直接播放
                            playVideo(info);

                        }

                    }
                } catch (Throwable e) {

                }


            }
        });
        iv_more_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /*广告数据统计*/
                HfbApplication.getInstance().logAdsEvent("Click_History_More", "moreOrder", "历史“更多”", VideoHistoryAdapter.class.getName());

                try {
                    // position is the row index captured at bind time.
                    showMoreMenu(iv_more_order, info, position);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });

        // downloadSuccess below 1 marks an audio entry, which shows a fixed music icon instead of
        // a cover.
        // The cover load is tied to the row's view, so a reused row cancels its earlier load.
        if (status < 1) {
            //音频
            Glide.with(context).clear(centerIcon);
            centerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_msic));
        } else {

            //视频 封面
            Glide.with(context).load(videoBean.getCover()).error(R.mipmap.x_module_common_ic_load_ing).fallback(R.mipmap.x_module_common_ic_load_ing).into(centerIcon);

        }

        // Duration is shown as seconds, e.g. 12 becomes "12s"; the size is formatted by FileUtils.
        holder
                .setText(R.id.tv_test, videoBean.getText())
                .setText(R.id.tv_from, context.getString(R.string.video_from) + videoBean.getPlatform())
                .setText(R.id.tv_file_name, videoBean.getFileName())
                .setText(R.id.tv_download_time, videoBean.getDownloadTime() + "s")
                .setText(R.id.tv_file_size, FileUtils.formatFileSize(videoBean.getFileSize()));

    }

    /**
     * Dismisses the dialog only if it is showing, and swallows errors. It is called by the
     * extraction results and on CloseDialogEvent.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Acts only while the loading dialog is showing. With a callback, the callback is registered
     * and the dialog is closed via setNotifyCallbackOnDismiss(isCancel). With null, the dialog is
     * dismissed and nothing follows.
     */
    public void setDialogCloseCallback(boolean isCancel, LoadingDialog.DialogCloseCallback closeCallback) {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    if (closeCallback != null) {
                        loadingDialog.setCloseCallback(closeCallback);
                        loadingDialog.setNotifyCallbackOnDismiss(isCancel);
                    } else {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Shows platform, file name, duration in seconds, formatted size and folder. The copy button
     * copies the folder path only, without the file name.
     */
    public void showVideoDetail(Context mContext, WmVideoInfo wmVideoInfo) throws Throwable {

        final VideoDetailDialog dialog = new VideoDetailDialog(mContext);
        dialog.setFrom(wmVideoInfo.getPlatform());
        dialog.setFileName(wmVideoInfo.getFileName());
        dialog.setDuration(wmVideoInfo.getDownloadTime() + "s");
        dialog.setFileSize(FileUtils.formatFileSize(wmVideoInfo.getFileSize()));
        dialog.setFilePath(wmVideoInfo.getFilePath());
        dialog.setCopyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            AppInfoUtils.copyToClipboard(context, wmVideoInfo.getFilePath());// 复制到剪贴板
                        } catch (Throwable e) {
                        }
                        ToastIos.getInstance().show(R.drawable.success_icon, mContext.getResources().getString(R.string.copy_success));
                    }
                });
        dialog.show();

    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Reuses the current dialog, creating one only if none exists, and resets its text to the
     * default loading string.
     */
    public void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }

            loadingDialog.setLoadingText(context.getString(R.string.loading_str));

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Builds a new dialog on every call. The timeout comes from the ads config in seconds, 15 by
     * default, so 10 becomes 10000 ms. Zero or a negative value starts no countdown and marks it
     * finished instead, so a later close calls back at once.
     */
    public void showTimedLoading(String msg) {

        int timeout = 15;
        try {
            timeout = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getAdsLoadTime();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        try {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context);
            if (timeout > 0) {
                loadingDialog.setCountdownVisible(true);
                loadingDialog.startCountDown(timeout * 1000);
                loadingDialog.countDownFinished = false;
            } else {
                loadingDialog.countDownFinished = true;
            }

            // Empty or null text falls back to the default loading string.
            if (ObjectUtils.isNotEmpty(msg)) {
                loadingDialog.setLoadingText(msg);
            } else {
                loadingDialog.setLoadingText(context.getString(R.string.loading_str));
            }

            // The back key is consumed, so the user cannot close the dialog while the ad loads;
            // other keys pass through.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;// 捕获返回事件
                    }
                    return false;
                }
            });

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Throwable ee) {

        }


    }

    /**
     * Like showLoading but with the given text. It may reuse the dialog last built by
     * showTimedLoading.
     */
    public void showLoadingMessage(String msg) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }

            loadingDialog.setLoadingText(msg);

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Inflates the menu, shows or hides items by entry type and OS version, and wires each item to
     * dismiss the popup and run its action, then shows the popup anchored to view. Every handler
     * uses popupDialog, which is assigned only at the end, after all handlers are set.
     */
    public void showMoreMenu(View view, final WmVideoInfo wmVideoInfo, final int position) throws Throwable {
        View menuView = LayoutInflater.from(context).inflate(com.lannotix.nowatermark.R.layout.layout_video_file_more_menus, null);
        View ll_copy_link = menuView.findViewById(com.lannotix.nowatermark.R.id.ll_copy_link);
        View ll_copy_all = menuView.findViewById(com.lannotix.nowatermark.R.id.ll_copy_all);
        View ll_share_video = menuView.findViewById(com.lannotix.nowatermark.R.id.ll_share_video);
        View ll_open_as = menuView.findViewById(com.lannotix.nowatermark.R.id.ll_open_as);
        View ll_open_cover = menuView.findViewById(com.lannotix.nowatermark.R.id.ll_open_cover);
        View ll_detail_info = menuView.findViewById(com.lannotix.nowatermark.R.id.ll_detail_info);
        View ll_sync_album = menuView.findViewById(com.lannotix.nowatermark.R.id.ll_sync_album);
        View ll_del = menuView.findViewById(R.id.ll_del);
        View ll_getMp3 = menuView.findViewById(R.id.ll_getMp3);

        // Audio extraction is offered only for video entries, those with downloadSuccess above 0.
        if (wmVideoInfo.getDownloadSuccess() > 0) {
            ll_getMp3.setVisibility(View.VISIBLE);
        } else {
            //音频不显示
            ll_getMp3.setVisibility(View.GONE);
        }

        // Gallery sync appears only on API levels above Q, and only for video entries.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (wmVideoInfo.getDownloadSuccess() > 0) {
                ll_sync_album.setVisibility(View.VISIBLE);
            } else {
                //音频不显示
                ll_sync_album.setVisibility(View.GONE);
            }
        } else {
            ll_sync_album.setVisibility(View.GONE);
        }


        // 复制视频链接
        ll_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    /*广告数据统计*/
                    HfbApplication.getInstance().logAdsEvent("Click_History_More_CopyLink", "ll_copy_link", "历史“更多”-复制链接按钮", VideoHistoryAdapter.class.getName());

                    popupDialog.dismiss();
                    try {
                        // Copies the file's full path.
                        AppInfoUtils.copyToClipboard(context, wmVideoInfo.getFilePath() + "/" + wmVideoInfo.getFileName());// 复制到剪贴板
                    } catch (Throwable e) {
                    }
                    ToastIos.getInstance().show(R.drawable.success_icon, context.getResources().getString(R.string.copy_success));

                } catch (Throwable e) {

                }
            }
        });

        //复制视频描述 + 链接
        ll_copy_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    /*广告数据统计*/
                    HfbApplication.getInstance().logAdsEvent("Click_History_More_CopyALL", "ll_copy_all", "历史“更多”-复制链接+描述按钮", VideoHistoryAdapter.class.getName());

                    popupDialog.dismiss();
                    try {
                        // Copies the description and the source url, on two lines.
                        AppInfoUtils.copyToClipboard(context, wmVideoInfo.getText() + "\n" + wmVideoInfo.getUrl());// 复制到剪贴板
                    } catch (Throwable e) {
                    }
                    ToastIos.getInstance().show(R.drawable.success_icon, context.getResources().getString(R.string.copy_success));
                } catch (Throwable e) {
                }

            }
        });

        // 分享视频
        ll_share_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    /*广告数据统计*/
                    HfbApplication.getInstance().logAdsEvent("Click_History_More_Share", "ll_share_video", "历史'更多'-分享视频", VideoHistoryAdapter.class.getName());
                    popupDialog.dismiss();
                    shareVideo(wmVideoInfo);
                } catch (Throwable e) {
                }


            }
        });
        // 以...打开
        ll_open_as.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    /*广告数据统计*/
                    HfbApplication.getInstance().logAdsEvent("Click_History_More_Open", "ll_open_as", "历史“更多”-打开下载路径按钮", VideoHistoryAdapter.class.getName());

                    popupDialog.dismiss();
                    // Video entries open the file itself; audio entries open the containing
                    // folder.
                    int status = wmVideoInfo.getDownloadSuccess();
                    if (status > 0) {
                        try {
                            FileUtils.openFile(context, wmVideoInfo.getFilePath());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            FileUtils.openFolder(context, wmVideoInfo.getFilePath());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Throwable e) {
                }
            }
        });

        //预览封面
        ll_open_cover.setVisibility(View.GONE);
        // This item is always hidden, and its handler only calls popupDialog.dismiss().
        ll_open_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });

        //查看详情
        ll_detail_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    popupDialog.dismiss();

                    /*广告数据统计*/
                    HfbApplication.getInstance().logAdsEvent("Click_History_More_Detail", "ll_detail_info", "历史“更多”-详情按钮", VideoHistoryAdapter.class.getName());
                    try {
                        showVideoDetail(VideoHistoryAdapter.this.context, wmVideoInfo);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                } catch (Throwable e) {

                }
            }
        });
        //删除记录
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    /*广告数据统计*/
                    HfbApplication.getInstance().logAdsEvent("Click_History_More_Delete", "ll_del", "历史“更多”-删除按钮", VideoHistoryAdapter.class.getName());
                    popupDialog.dismiss();
                    // Deletion is left to deleteListener; without one, the menu just closes.
                    if (ObjectUtils.isNotNull(deleteListener)) {
                        deleteListener.onItemDeleted(position);
                    }
                } catch (Throwable e) {
                }
            }
        });

        //提取音频
        ll_getMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isNotNull(popupDialog))
                    popupDialog.dismiss();
                String filePath = wmVideoInfo.getFilePath();
                String videoName = wmVideoInfo.getFileName();

                // The dialog shown here is dismissed by addExtractedAudio or showExtractFailed.
                // Extraction runs on a worker thread, so the dialog shows meanwhile; its results
                // come back on the main thread.
                showLoadingMessage(context.getResources().getString(R.string.audio_extraction));
                // Results are posted to the main looper because the work below runs on a new
                // thread and touches dialogs and toasts.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                new Thread(() -> {
                    List<Track> tracksList = new LinkedList<>();
                    // The video file is closed once its audio is written, or on failure.
                    try (DataSource videoSource = new FileDataSourceImpl(filePath + "/" + videoName)) {
                        // Movie 草稿
                        Movie movie = MovieCreator.build(videoSource);
                        //遍历草稿
                        for (Track track : movie.getTracks()) {
                            // 获取所有音轨
                            if (track.getHandler().equals("soun")) {
                                // "soun" is the MP4 handler type of audio tracks; every such track
                                // is kept, in file order.
                                tracksList.add(track);
                            }
                        }
                        // Movie 最终的音轨合成
                        Movie audioMovie = new Movie();
                        // Several sound tracks are joined end to end into one track by
                        // AppendTrack.
                        if (tracksList.size() > 0) {
                            //将音轨在movie中拼接好
                            audioMovie.addTrack(new AppendTrack(tracksList.toArray(new Track[tracksList.size()])));
                        } else {
                            // No sound track: there is no audio to extract.
                            mainHandler.post(() -> showExtractFailed());
                            return;
                        }

                        //构建只含音轨的容器
                        Container mp3 = new DefaultMp4Builder().build(audioMovie);
                        try {
                            // Built as platform, an underscore, the url turned into a file name,
                            // then ".mp3", so extracting the same entry again reuses the same file
                            // name.
                            String audioName = wmVideoInfo.getPlatform() + "_" + FileNameUtils.toFileName(wmVideoInfo.getUrl()) + ".mp3";
                            //创建音频文件
                            RandomAccessFile mp3RandomAccessFile = new RandomAccessFile(filePath + "/" + audioName, "rw");
                            FileChannel audioChannel = mp3RandomAccessFile.getChannel();
                            //通道写入到音频文件
                            try {
                                mp3.writeContainer(audioChannel);
                            } catch (IOException e) {
                                // The file is closed and the partial file removed.
                                audioChannel.close();
                                new File(filePath + "/" + audioName).delete();
                                throw e;
                            }
                            // Closing the channel also closes its RandomAccessFile.
                            audioChannel.close();
                            Log.e(TAG, "separate: 音频提取成功 " + filePath + "/" + audioName);
                            try {
                                // The list entry is added 2000 ms after writing. If posting
                                // throws, it is added at once.
                                mainHandler.postDelayed(() -> addAudio(position, filePath, audioName, wmVideoInfo), 2000);
                            } catch (Throwable throwable) {
                                // If posting fails, the entry is added on this worker thread.
                                addExtractedAudio(position, filePath, audioName, wmVideoInfo);
                            }

                        } catch (Exception e) {
                            // Any exception while naming, writing or closing ends here; on a write
                            // failure the partial file has already been deleted.
                            mainHandler.post(() -> showExtractFailed());
                        }

                    } catch (Throwable e1) {
                        // Errors while reading or parsing the video, including a thrown Error, end
                        // here.
                        mainHandler.post(() -> showExtractFailed());
                    }
                }).start();
            }

            // Only forwards to addExtractedAudio; it is the target of the delayed post.
            private void addAudio(int position, String filePath, String audioName, WmVideoInfo wmVideoInfo) {
                addExtractedAudio(position, filePath, audioName, wmVideoInfo);
            }
        });

        //下载历史视频 同步到相册
        ll_sync_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The popup closes on every tap, but the sync runs only above Q, matching the
                // item's visibility.
                popupDialog.dismiss();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                    /*广告数据统计*/
                    HfbApplication.getInstance().logAdsEvent("download_history_sync_to_gallery", "download_history_sync_to_gallery", "历史“更多”-下载历史视频同步相册", VideoHistoryAdapter.class.getName());

                    //同步封面
                    try {
                        // The cover image is inserted first, and a failure there does not stop the
                        // media sync.
                        String coverUrl = wmVideoInfo.getCoverPath() + "/" + wmVideoInfo.getCoverName();
                        FileUtils.insertImageToGallery(context, coverUrl);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    //同步视频或音频
                    int status = wmVideoInfo.getDownloadSuccess();
                    try {
                        // Videos go through insertVideoToGallery and audio through
                        // addMediaToGallery, both with the stored duration.
                        if (status > 0) {
                            String videoUrl = wmVideoInfo.getFilePath() + "/" + wmVideoInfo.getFileName();
                            FileUtils.insertVideoToGallery(context, videoUrl, wmVideoInfo.getDownloadTime());
                        } else {
                            String audioUrl = wmVideoInfo.getFilePath() + "/" + wmVideoInfo.getFileName();
                            FileUtils.addMediaToGallery(context, audioUrl, wmVideoInfo.getDownloadTime());
                        }
                    } catch (Throwable ee) {

                    }

                }

            }
        });

        // menuView was just inflated and has not been laid out, so its height reads 0 here.
        int vHeight = menuView.getHeight();
        int sessionCount = HfbApplication.getInstance().getSessionCount();
        // With a positive session count the offset becomes (sessionCount - height) / 2, e.g. 40
        // and 0 give 20, and the popup is shifted up by that amount; otherwise the height itself
        // is used.
        if (sessionCount > 0) {
            vHeight = (sessionCount - vHeight) / 2;
        }

        // The result is stored so that each item's handler can dismiss it.
        popupDialog = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(context)
                .setView(menuView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(view, 0, -vHeight, 100);

    }

    /*弹窗消失消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CloseDialogEvent event) {
        // A CloseDialogEvent posted on the bus closes the loading dialog on the main thread.
        dismissLoading();
    }

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public PlayListener getPlayListener() {
        return playListener;
    }

    /*删除记录及添加提取的音频*/
    public interface DeleteListener {
        /**
         * position is the row index captured at bind time.
         */
        void onItemDeleted(int position);

        /**
         * The new entry is built by addExtractedAudio.
         */
        void onExtractedItemAdded(int position, WmVideoInfo videoInfo);
    }

    /*广告事件通知*/
    public interface PlayListener {

        void onAdShown(String mediationName, String mediationAdNetwork);

        void onAdLoadFailed(String mediationName, String mediationAdNetwork);

        void onAdClosed(String mediationName, String mediationAdNetwork);

        void onAdClicked(String mediationName, String extraInfo, String mediationAdNetwork);

        void onAdRewarded(String mediationName, String mediationAdNetwork);

        void onAdRequested(String mediationName);

        void onAdError(String mediationName);

        void onAdExtra(String adNetwork, String extraInfo, Bundle mediationName);

        void onAdFetched(String mediationName, boolean zoneDoAuto, String mediationAdNetwork);

    }
}

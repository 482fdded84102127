/*
 * Runs the home screen of a short-video link downloader. A link comes from the input field, the
 * clipboard or another app's share; it is checked against four host patterns and, for free users,
 * an IP-limit check. It is then parsed by the presenter, by a WebView or after a redirect probe.
 * The parsed result fills the cover view, and the video (or its extracted audio) downloads behind
 * a progress dialog with optional ads. Parse and download state lives partly in fields here and
 * partly in the HfbApplication singleton (newVideoInfo, wmVideoInfo, downloadFileInfo,
 * isDownloading, isLoadingAds, showParsingResult, needRewardedAd), which other screens also read.
 * Two Handlers order the steps: parseHandler moves through parse stages, and downloadHandler turns
 * Downloader callbacks into view updates and dialogs; EventBus events from other screens trigger
 * playback, auto-download or a shown result.
 */
package com.lannotix.nowatermark.business.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coremedia.iso.boxes.Container;
import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.DownloadVideoEvent;
import com.lannotix.nowatermark.bean.MoreWallet;
import com.lannotix.nowatermark.bean.MyPlayVideoEvent;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.bean.WebViewErrorEvent;
import com.lannotix.nowatermark.bean.videoWorksEvent;
import com.lannotix.nowatermark.business.bean.CloseDialogEvent;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.DownloadEvent;
import com.lannotix.nowatermark.business.bean.DownloadFileInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.OtherAppShareLink;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.bean.ParsingLink;
import com.lannotix.nowatermark.business.bean.PurchaseDownloadNum;
import com.lannotix.nowatermark.business.bean.ShowParsing;
import com.lannotix.nowatermark.business.bean.TikTokProEvent;
import com.lannotix.nowatermark.business.bean.UpdateVipInfoEvent;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.componet.FragmentComponent;
import com.lannotix.nowatermark.business.dialog.DownloadFailedDialog;
import com.lannotix.nowatermark.business.dialog.LoadingDialog;
import com.lannotix.nowatermark.business.dialog.ProgressDialog;
import com.lannotix.nowatermark.business.dialog.RateDialog;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.manager.ShareUtils;
import com.lannotix.nowatermark.business.manager.WebViewManager;
import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.lannotix.nowatermark.business.utils.FileUtils;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.AppInfoUtils;
import com.lannotix.nowatermark.utils.AppUtils;
import com.lannotix.nowatermark.utils.CacheUtils;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.DeviceInfoUtils;
import com.lannotix.nowatermark.utils.Downloader;
import com.lannotix.nowatermark.utils.FileNameUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.lannotix.nowatermark.view.ToastIos;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogHelper;
import com.jess.arms.utils.ObjectUtils;
import com.orm.SugarRecord;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.ads.applovin.manager.AdLoader;
import com.elmelio.library.ads.applovin.manager.AdManager;

import app.mvp.VideoParseContract;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<IndexPresenter> implements VideoParseContract.VideoParseView {


    /**
     * The one input holding the link. Each parse reads it again into link, and a clipboard link is
     * first written into it by fillLinkFromClipboard, so its text is what actually gets parsed.
     */
    @BindView(R.id.et_video_link)
    EditText etTiktokVideoLink;
    @BindView(R.id.tv_paste)
    TextView tvPaste;
    @BindView(R.id.iv_clean_link)
    ImageView iv_clean_link;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    /**
     * Hidden by showVideoInfo and showDownloadedState once a parsed result is on screen.
     */
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * The cover-and-buttons block of a parsed result; resetResultView hides it again on every
     * failure path.
     */
    @BindView(R.id.ll_video_info)
    LinearLayout ll_video_info;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @BindView(R.id.tv_video_download)
    TextView tvVideoDownload;

    @BindView(R.id.tv_mp3_download)
    TextView mp3Download;

    /**
     * 下载进度
     */
    @BindView(R.id.tv_pb_size)
    TextView tv_pb_size;

    /**
     * Download progress bar; message 6665 shows it at 2 so some progress is visible before the
     * first 6668 update arrives.
     */
    @BindView(R.id.pv_downloading)
    ProgressBar pvDownloading;

    @BindView(R.id.tv_share_video_link)
    TextView tvShareVideoLink;

    @BindView(R.id.iv_video_player)
    ImageView video_player;

    @BindView(R.id.tv_shareTips)
    TextView tv_shareTips;

    /**
     * Frame around the input; the text watcher swaps its background between a filled and an empty
     * variant.
     */
    @BindView(R.id.ll_links)
    LinearLayout ll_links;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Panel that holds the WebView used for WebView checks and for the security-verification page;
     * parse starts hide it and WebView errors show it.
     */
    @BindView(R.id.ll_webView)
    LinearLayout ll_webView;

    @BindView(R.id.web_container)
    FrameLayout web_container;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @BindView(R.id.tv_video_Play)
    TextView tv_video_Play;

    /**
     * Outer layout of the home-page MREC ad; hideAds hides it together with the placeholder and
     * container below.
     */
    @BindView(R.id.fl_ads)
    LinearLayout fl_ads;

    /**
     * Placeholder shown while an MREC ad loads, hidden once one is loaded or the ads are hidden.
     */
    @BindView(R.id.fl_df_ad_load_flag)
    FrameLayout fl_df_ad_load_flag;
    /**
     * Container the MREC loader draws into; hideAds empties it with removeAllViews.
     */
    @BindView(R.id.fl_ad_banner)
     LinearLayout adContainerView;

    @BindView(R.id.ll_tv_pb)
    LinearLayout ll_tv_pb;

    @BindView(R.id.ll_video_download)
    LinearLayout llVideoDownload;



    /**
     * Built once by initProgressDialog and reused by every later download; finishDownloadDialog
     * and dismissProgressDialog close it, and message 6668 pushes progress into it.
     */
    ProgressDialog progressDialog;
    /**
     * Shared by the IP-limit, check-failed, frequency and report dialogs, so each of them sets
     * title, message and listeners again before showing; showDownloadFailedDialog uses a local
     * instance instead.
     */
    DownloadFailedDialog messageDialog;



    /**
     * Copy of link taken when a parse ends, because resetLinkInput clears link right after;
     * messages 6666 and 6667 use it to find the stored row to replace.
     */
    private String lastLink;
    /**
     * Platform code of the last parse result or failure. Values 6 and 7 add extra analytics events
     * during download, and autoDownloadVideo sorts its retry event by below 6, 6 or 7.
     */
    int parseType = 0;

    /**
     * Created lazily by showLoading or showLoadingDialog and then reused, so its text, countdown
     * and key listener are set again on each show.
     */
    LoadingDialog loadingDialog;

    /**
     * Default link from the parse configuration, written into the input when the screen is built.
     */
    private String defaultLink = "";

    /**
     * Inflates the layout without attaching it; the container is only used for layout parameters.
     */
    @Override
    public View initView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    /**
     * Sets up the screen once: button texts, listeners on every control, the saved download state
     * and the home ad.
     */
    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {

        // Sets the button text before anything else so it already shows the watch-ad suffix when
        // ads are enabled.
        updateDownloadButton();
        // The configuration is fetched only when none is cached; any failure is swallowed and the
        // screen continues with defaults.
        try {
            if (HfbApplication.getInstance().getParseAuthority()==null) {
                mPresenter.fetchParseConfig();
            }
        }catch (Throwable e){}
        // With no configuration loaded, getParseAuthority returns null here (that was the
        // condition above) and the call throws; the catch leaves the input empty.
        try {
            defaultLink  = HfbApplication.getInstance().getParseAuthority().getDefaultCheckLink();
            etTiktokVideoLink.setText(defaultLink);
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Only afterTextChanged does work: a non-empty text selects the bordered background and an
        // empty text the plain one.
        etTiktokVideoLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (ObjectUtils.isNotNull(editable)){
                        if (ObjectUtils.isNotEmpty(editable.toString())){
                            ll_links.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_dark_r8_b));
                        }else {
                            ll_links.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_dark_r8));
                        }
                    }
                }catch (Throwable e){}
            }
        });
        // Tapping an input that already holds text clears the clipboard, so a later
        // fillLinkFromClipboard cannot overwrite the typed link with an older copied one.
        etTiktokVideoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (ObjectUtils.isNotNull(etTiktokVideoLink)&&ObjectUtils.isNotNull(etTiktokVideoLink.getText())&&ObjectUtils.isNotEmpty(etTiktokVideoLink.getText().toString().trim())){
                        AppInfoUtils.clearClipboard(getActivity());
                    }
                }catch (Throwable e){}
            }
        });
        // The play button stays hidden until a download has been made and its state is restored or
        // shown.
        video_player.setVisibility(View.GONE);
        tvVideoDownload.setText(getString(R.string.have_video_download_title));
        mp3Download.setText(R.string.mp3_download_title);
        // Clears link as well as the field, because the parse and messages 2 and 3 read link, not
        // only the field.
        iv_clean_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                link = "";
                etTiktokVideoLink.setText("");
            }
        });
        // Paste button: on a restricted device it opens the forbidden screen and finishes the
        // activity; otherwise it fills and validates the link from the clipboard without starting
        // a parse.
        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The restricted flag is read from preferences with false as default, so a
                    // missing value lets the paste go on.
                    boolean value = PrefsManager.getInstance().getBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false);
                    if (value) {
                        try {
                            ActivityNavigator.getInstance().startAccessForbiddenActivity(getActivity());
                        }  catch (Throwable throwable) {
                            throwable.printStackTrace();
                            return;
                        }
                        // Reached only when the navigation above did not throw; a failed
                        // navigation returns and leaves the activity open.
                        try {
                            getActivity().finish();
                        }catch (Throwable e){}

                    } else {
                        // Passes true so invalid or empty input produces a toast;
                        // checkClipboardLink itself starts no parse.
                        checkClipboardLink(true);
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
        // Video download button. It reads wmVideoInfo's URL, the original link stored by
        // showVideoInfo, so it works only after a parse result has been shown; the whole handler
        // is wrapped in a catch.
        tvVideoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Looks up a saved video by the pasted link. When none is found a download
                    // starts. Otherwise the saved record is reused and the success screen opens
                    // without downloading.
                    WmVideoInfo wmVideoInfo = HfbApplication.getInstance().findWmVideoInfoByUrl(HfbApplication.getInstance().wmVideoInfo.getUrl());
                    // Set before either branch because the success screen, share button,
                    // finishDownloadDialog and message 6666 all read downloadType to choose
                    // between video and audio handling.
                    downloadType = VIDEO_TYPE;
                    if (ObjectUtils.isNull(wmVideoInfo)) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Nowatermark", "Click_Index_Nowatermark", "下载无水印视频按钮", HomeFragment.class.getName());

                        // A running download blocks a second one; the clipboard is cleared so the
                        // same link is not picked up again on resume.
                        if (HfbApplication.getInstance().isDownloading) {
                            ToastIos.getInstance().show(getString(R.string.downloading_size));
                            AppInfoUtils.clearClipboard(getActivity());
                            return;
                        }
                        startDownloadVideo(false, false);

                    } else {
                        ToastIos.getInstance().show(getString(R.string.video_downloaded));
                        String title = wmVideoInfo.getText();
                        String wmVideoUrl = wmVideoInfo.getWmVideoUrl();
                        try {
                            ActivityNavigator.getInstance().startVideoDownloadSuccessActivity(getActivity(), wmVideoUrl, title, coverUrl, downloadType, wmVideoInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Throwable e){}
            }
        });
        // MP3 button. It follows the same flow as the video button but looks up the stored row
        // under the video URL with "mp3" appended, the key saveAudioInfo writes. The MP4 is
        // downloaded first, and message 6666 then extracts its audio because downloadType is
        // AUDIO_TYPE.
        mp3Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Example: for a stored URL ending in "/abc" the lookup key is ".../abcmp3".
                    WmVideoInfo wmVideoInfo = HfbApplication.getInstance().findWmVideoInfoByUrl(HfbApplication.getInstance().wmVideoInfo.getUrl() + "mp3");
                    downloadType = AUDIO_TYPE;
                    if (ObjectUtils.isNull(wmVideoInfo)) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Nowatermark", "Click_Index_Nowatermark", "下载无水印视频按钮", HomeFragment.class.getName());

                        if (HfbApplication.getInstance().isDownloading) {
                            ToastIos.getInstance().show(getString(R.string.downloading_size));
                            AppInfoUtils.clearClipboard(getActivity());
                            return;
                        }
                        startDownloadVideo(false, false);
                    } else {
                        ToastIos.getInstance().show(getString(R.string.video_downloaded));
                        String title = wmVideoInfo.getText();
                        String wmVideoUrl = wmVideoInfo.getWmVideoUrl();
                        try {
                            ActivityNavigator.getInstance().startVideoDownloadSuccessActivity(getActivity(), wmVideoUrl, title, coverUrl, downloadType, wmVideoInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Throwable e){}
            }
        });
        // Main download button: after the same restriction check as paste, it starts a
        // user-initiated parse unless one is already running.
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean value = PrefsManager.getInstance().getBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false);
                if (value) {
                    try {
                        ActivityNavigator.getInstance().startAccessForbiddenActivity(getActivity());
                    }  catch (Throwable throwable) {
                        throwable.printStackTrace();
                        return;
                    }
                    try {
                        getActivity().finish();
                    }catch (Throwable e){}

                }else {
                    // isParsing stays true from the parse start until a presenter callback or
                    // WebView error clears it, so repeated taps only get the checking toast.
                    if (!isParsing){
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Download", "tvDownload", "点击下载按钮", HomeFragment.class.getName());
                        try {
                            startParsing(true);
                        } catch (Throwable e) {

                        }

                    }else {
                        ToastIos.getInstance().show(getString(R.string.checking_link));
                    }
                }
            }
        });
        // The play icon and the play text both go through onPlayVideoClicked, so they share its ad
        // gating and tap guard.
        video_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayVideoClicked();
            }
        });
        // Shares the downloaded file. The path is the stored folder, "/", and the file name, e.g.
        // ".../download/video" and "x.mp4" give ".../download/video/x.mp4".
        tvShareVideoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens before a parse has created wmVideoInfo.
                if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Share", "tvShareVideoLink", "下载完成分享", HomeFragment.class.getName());
                    // downloadType is 0 until a download button sets it, so sharing before any
                    // download tap matches neither branch.
                    if (downloadType == VIDEO_TYPE) {
                        try {
                            String content = HfbApplication.getInstance().wmVideoInfo.getFilePath() + "/" + HfbApplication.getInstance().wmVideoInfo.getFileName();
                            LogUtils.logInfo("share=== videoUrl" + content);
                            ShareUtils.shareVideo(getActivity(), content, HfbApplication.getInstance().wmVideoInfo.getText());

                        } catch (Throwable e) {
                        }
                    } else if (downloadType == AUDIO_TYPE) {
                        try {
                            String content = HfbApplication.getInstance().wmVideoInfo.getFilePath() + "/" + HfbApplication.getInstance().wmVideoInfo.getFileName();
                            LogUtils.logInfo("share=== audioUrl" + content);
                            ShareUtils.shareAudio(getActivity(), content, HfbApplication.getInstance().wmVideoInfo.getText());

                        } catch (Throwable e) {
                        }
                    }

                }
            }
        });

        // Back arrow of the WebView panel; it only hides the panel and leaves any running parse
        // untouched.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ObjectUtils.isNotNull(ll_webView)){
                    ll_webView.setVisibility(View.GONE);
                }
            }
        });
        // Same handler as the play icon.
        tv_video_Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayVideoClicked();
            }
        });
        // Redraws a result and a download that were stored in HfbApplication before this view was
        // created, for example after the fragment is rebuilt.
        initDownloadState();
        try {
            fetchBannerAd();
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Loads or hides the home MREC ad according to the self-ads flag and the subscription.
        showAdsForLayout(fl_ads,fl_df_ad_load_flag,adContainerView);
    }

    /**
     * Guard against overlapping parses; also decides in onResume whether updateDownloadButton may
     * replace the "checking" text.
     */
    boolean isParsing;
    /**
     * Entry point for the download button (userInitiated true) and for message 1 after a resume or
     * a shared link (userInitiated false). On plan A, with userInitiated false, it only resets the
     * result view and no parse starts.
     */
    private void startParsing(boolean userInitiated) throws Throwable {
        // A true result means the clipboard text was invalid or reading failed; the parse then
        // stops and the field is left as it was.
        if (fillLinkFromClipboard(userInitiated))
            return;
        // The field is the source of truth after the clipboard step, which may just have written
        // into it.
        if (ObjectUtils.isNotNull(etTiktokVideoLink)&&ObjectUtils.isNotNull(etTiktokVideoLink.getText())){
            link = etTiktokVideoLink.getText().toString().trim();
        }
        // An empty link ends quietly for automatic calls and with a toast only when the user
        // tapped.
        if (ObjectUtils.isEmpty(link)) {
            if (userInitiated) {
                ToastIos.getInstance().show(getString(R.string.link_null_str));
            }
            return;
        }
        // Accepts the text when one of the four host patterns matches and "http" appears at most
        // once; a text holding two links counts two and is rejected as invalid.
        if ((isDouyinLink(link) || isTiktokLink(link) || isMxTakatakLink(link)|| isTwitterLink(link)) && AppInfoUtils.countOccurrences(link, "http") <= 1) {
            // While a download runs, no new parse is started.
            if (!HfbApplication.getInstance().isDownloading) {
                // Plan A with an automatic call only clears the result area; the user must tap
                // download to parse.
                if (isAnalyticPriority && !userInitiated) {
                    if (!isParsing) {
                        updateDownloadButton();
                    }
                    if (ObjectUtils.isNotNull(ll_webView)) {
                        ll_webView.setVisibility(View.GONE);
                    }
                    resetResultView();
                } else {
                    // Both flags are cleared for the new parse; showCheckingLinkForPaste may set
                    // them again, and showParseResult and the ShowParsing event read them.
                    HfbApplication.getInstance().showParsingResult = false;
                    HfbApplication.getInstance().needRewardedAd = false;
                    // Subscribers skip the IP check and go straight to the parse.
                    if (HfbApplication.getInstance().isSubscribed()) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Paset_Pro", "tvPaste", "点击复制链接按钮", HomeFragment.class.getName());
                        showCheckingLinkForPaste();
                    } else {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Paset_Free", "tvPaste", "点击复制链接按钮", HomeFragment.class.getName());
                        HfbApplication.getInstance().logAdsEvent("check_DailyIpLimit_ipRestricted_start", "tvPaste", "触发ip验证", HomeFragment.class.getName());
                        // Set before the IP check so a second tap gets the "checking" toast.
                        // showParseState continues with showCheckingLinkForPaste, and every
                        // failure callback clears the flag.
                        isParsing = true;
                        mPresenter.checkDailyIpLimit(link);
                    }
                }
            } else {
                ToastIos.getInstance().show(getString(R.string.downloading_size));
                AppInfoUtils.clearClipboard(getActivity());
            }
        } else {
            // Failed format checks are logged with the rejected text and clear the clipboard so
            // the same text is not tried again.
            HfbApplication.getInstance().logAdsEvent("Check_Link_Format_Fail", "links", "链接格式错误 " +link, HomeFragment.class.getName());
            ToastIos.getInstance().show(getString(R.string.not_valid_link_text));
            AppInfoUtils.clearClipboard(getActivity());
        }
    }

    public boolean isDouyinLink(String url) {
        Pattern pattern = Pattern.compile(".*https?://.*douyin\\.com/.*");
        Matcher matcher = pattern.matcher(url );
        LogUtils.logInfo("video_url" +url );
        String video_url = null;
        if (matcher.find()) {
            // 获取所有包含"douyin.com"的字符串
            video_url = matcher.group();
            LogUtils.logInfo("video_url_group" + matcher.group());

        }
        return ObjectUtils.isNotEmpty(video_url);

    }
    /**
     * Same test as isDouyinLink with a different host; used in the same four-way check.
     */
    public boolean isTiktokLink(String url) {
        Pattern pattern = Pattern.compile(".*https?://.*tiktok\\.com/.*");
        Matcher matcher = pattern.matcher(url);
        LogUtils.logInfo("video_url" +url );
        String video_url = null;
        if (matcher.find()) {
            // 获取所有包含"tiktok.com"的字符串
            video_url = matcher.group();
            LogUtils.logInfo("video_url_group" +matcher.group());
        }
        return ObjectUtils.isNotEmpty(video_url);
    }


    /**
     * Same test as isDouyinLink with a different host.
     */
    public boolean isMxTakatakLink(String url) {
        Pattern pattern = Pattern.compile(".*https?://.*mxtakatak\\.com/.*");
        Matcher matcher = pattern.matcher(url);
        LogUtils.logInfo("video_url" +url );
        String video_url = null;
        if (matcher.find()) {
            // 获取所有包含"mxtakatak.com"的字符串
            video_url = matcher.group();
            LogUtils.logInfo("video_url_group" +matcher.group());
        }
        return ObjectUtils.isNotEmpty(video_url);
    }
    /**
     * Same test as isDouyinLink with a different host.
     */
    public boolean isTwitterLink(String url) {
        Pattern pattern = Pattern.compile(".*https?://.*twitter\\.com/.*");
        Matcher matcher = pattern.matcher(url);
        LogUtils.logInfo("video_url" +url );
        String video_url = null;
        if (matcher.find()) {
            // 获取所有包含"twitter.com"的字符串
            video_url = matcher.group();
            LogUtils.logInfo("video_url_group" +matcher.group());
        }
        return ObjectUtils.isNotEmpty(video_url);
    }
    /**
     * Ad plan flag, set in onResume from the configured plan: false only for plan "B". When true,
     * automatic parses only reset the view, DownloadEvent is ignored and the reward gating in
     * showCheckingLinkForPaste applies; when false, message 1 parses at once and DownloadEvent
     * starts an auto-download.
     */
    boolean isAnalyticPriority = true;
    /**
     * Starts one parse of link. adShown stays false until showParseResult, so a ShowParsing event
     * that arrives earlier shows nothing.
     */
    private void startCheckingLink(String link) {
        // Per-parse flags reset before the request goes out; isParsing blocks the download button
        // until a callback clears it.
        isRewarded = false;
        isParsing = true;
        adShown = false;
        if (ObjectUtils.isNotNull(ll_webView)) {
            ll_webView.setVisibility(View.GONE);
        }
        HfbApplication.getInstance().logAdsEvent("CheckLink_Event", "startCheckingVideoLink", "发起一次解析事件", HomeFragment.class.getName());

        // Counts each started parse once overall and once in the subscribed or free bucket.
        if (HfbApplication.getInstance().isSubscribed()) {
            HfbApplication.getInstance().logAdsEvent("CheckLink_Event_Pro", "startCheckingVideoLink", "订阅用户-发起一次解析事件", HomeFragment.class.getName());
        } else {

            HfbApplication.getInstance().logAdsEvent("CheckLink_Event_Free", "startCheckingVideoLink", "非订阅用户-发起一次解析事件", HomeFragment.class.getName());

        }
        // isNewLink is true unless link equals the cached link, so this event fires once for
        // a run of the same link.
        if (isNewLink(link)) {
            HfbApplication.getInstance().logAdsEvent("CheckLink_Event_User", "startCheckingVideoLink", "链接的解析，同一个链接算一次", HomeFragment.class.getName());
        }

        try {
            if (HfbApplication.getInstance().isClearUrlEnabled()) {
                // Returns null when the text holds no "http"; matchesPattern then throws on the
                // null, and the catch below falls back to a direct parse.
                String redirectUrl = extractUrlByRegex(link, urlRegex);
                if (matchesPattern(redirectUrl, vmUrlRegex) ||
                        matchesPattern(redirectUrl, vtUrlRegex)) {
                    resolveRedirect(redirectUrl);
                } else {
                    LogUtils.logInfo("wdd== isShortLink 不为vm vt");
                    mPresenter.parseVideoLink(link);
                }
            } else {
                mPresenter.parseVideoLink(link);
            }
        } catch (Throwable e) {
            // Any failure while choosing the route still sends the link to the presenter, so a tap
            // never ends with no request.
            try {
                mPresenter.parseVideoLink(link);
            }catch (Throwable e1){
                e1.printStackTrace();
            }
        }
        // The button shows the checking text until a result or failure callback calls
        // updateDownloadButton.
        tvDownload.setText(R.string.checking_link);
        try {
            if (ObjectUtils.isNotNull(ll_webView)) {
                ll_webView.setVisibility(View.GONE);
            }
            resetResultView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the result area to its pre-parse look: download button visible, info block and its
     * buttons hidden, cover replaced by the failure placeholder. Every failure callback calls it.
     */
    private void resetResultView() throws Throwable {
        hideLoading();
        tvDownload.setVisibility(View.VISIBLE);
        ll_video_info.setVisibility(View.GONE);
        tv_shareTips.setVisibility(View.GONE);
        tvVideoDownload.setVisibility(View.GONE);
        mp3Download.setVisibility(View.GONE);
        iv_cover.setImageResource(R.mipmap.x_module_common_ic_load_fail);
    }
    /**
     * Probes a short link without following redirects and reports through parseHandler. Message 2
     * continues the parse of link, the original text and not the Location; message 3 ends it as a
     * failure when the Location equals the configured clear keyword.
     */
    private void resolveRedirect(String url) {
        LogUtils.logInfo("wdd== redirectUrl post   "+url);
        try {
            // The probe runs on the AsyncTask worker; parseHandler was created on the main thread,
            // so the messages it posts are handled there.
            new AsyncTask<String, Integer, String>() {
                @SuppressLint("StaticFieldLeak")
                @Override
                protected String doInBackground(String... strings) {
                    LogUtils.logInfo("wdd== redirectUrl doInBackground  post   "+url);
                    HttpURLConnection connection = null;
                    try {

                        // If opening the connection throws, connection stays null and
                        // getResponseCode below throws too, which ends in a null result and a
                        // message 2 from onPostExecute.
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        // Redirects are not followed, so a 302 comes back with its Location header
                        // instead of the redirected page.
                        connection.setInstanceFollowRedirects(false);
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                    }catch (Throwable e){
                        LogUtils.logInfo("wdd== redirectUrl HttpURLConnection  post   "+url);
                    }
                    try {

                        // Both timeouts are 5000 ms, so an unreachable host ends within about ten
                        // seconds in the catch below.
                        int code = connection.getResponseCode();
                        LogUtils.logInfo("code : " + code);
                        // Only 302 is examined. Any other code, e.g. 200 or 301, posts message 2
                        // and returns the code as text ("301"), which is non-empty, so
                        // onPostExecute posts nothing more.
                        if (HttpURLConnection.HTTP_MOVED_TEMP == code) {
                            String location = connection.getHeaderField("Location");
                            LogUtils.logInfo("redirectUrl_url  : " + location);
                            if (location==null||location.isEmpty()){
                                LogUtils.logInfo("wdd== redirectUrl redirectUrl  post   "+url);
                            }else {
                                // With no configuration or an empty keyword, every non-empty
                                // Location continues the parse.
                                ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
                                if (ObjectUtils.isNotNull(parseAuthority) && ObjectUtils.isNotEmpty(parseAuthority.getClearKeyword())) {
                                    // An exact string match only; a Location that merely contains
                                    // the keyword still continues the parse.
                                    if (location.equals(parseAuthority.getClearKeyword())) {
                                        HfbApplication.getInstance().logAdsEvent("Click_Index_check_link_302", "Click_Index_check_link_302", "链接暂时无法跳转", HomeFragment.class.getName());
                                        // Message 3 leads to showAdsResult with a failure, which
                                        // records the failed link and shows the check-failed
                                        // dialog.
                                        parseHandler.sendEmptyMessageDelayed(3, 100);
                                    } else {
                                        LogUtils.logInfo("wdd== redirectUrl getClearKeyword  post   "+location);
                                        parseHandler.sendEmptyMessageDelayed(2,100);
                                    }
                                }else {
                                    LogUtils.logInfo("wdd== redirectUrl_url parseAuthority  post   "+location);
                                    parseHandler.sendEmptyMessageDelayed(2, 100);
                                }
                                // A non-empty result keeps onPostExecute from posting a second
                                // message 2.
                                return location;
                            }
                        } else {
                            // The parse goes on with the original link for every non-302 status.
                            LogUtils.logInfo("wdd== redirectUrl 301 继续解析  post   "+url);
                            parseHandler.sendEmptyMessageDelayed(2,100);
                            return code + "";
                        }
                    } catch (Throwable e) {
                        LogUtils.logInfo("wdd== redirectUrl  Throwable  post   "+url);
                    } finally {
                        // The connection is closed on every exit path, including the early returns
                        // above.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    LogUtils.logInfo("redirectUrl  onPostExecute : " + result);
                    // A null or empty result, which comes from the exception paths and from a 302
                    // without Location, posts message 2 so the parse still goes ahead.
                    if (ObjectUtils.isEmpty(result)){
                        LogUtils.logInfo("wdd== redirectUrl  onPostExecute  post   "+url);
                        parseHandler.sendEmptyMessageDelayed(2,100);
                    }
                }
            }.execute();
        }catch (Throwable e){
            // If the task cannot even be started, the parse still continues through message 2.
            parseHandler.sendEmptyMessageDelayed(2,100);
        }

    }

    /**
     * Captures from the first "http" to the next whitespace; for a shared text "watch this <link>
     * now" the match is just the link. The greedy part before "://" stretches to the last "://" on
     * the line, so two links in one line come back as one span.
     */
    String urlRegex = "(http.*://[^\\s]*)";
    String vmUrlRegex = "https://vm\\..*com/.*";
    String vtUrlRegex = "https://vt\\..*com/.*";
    /**
     * True when the pattern is found anywhere in text (find, not a full match). A null text
     * throws, which callers catch.
     */
    public boolean matchesPattern(String text, String pattern) {
        Pattern patternRegex = Pattern.compile(pattern);
        Matcher matcher = patternRegex.matcher(text);
        LogUtils.logInfo("isShortLink" +text );
        String video_url = null;
        if (matcher.find()) {
            video_url = matcher.group();
            LogUtils.logInfo("video_url_group" +matcher.group());
        }
        return ObjectUtils.isNotEmpty(video_url);

    }


    /**
     * Returns the whole first match, or null when nothing matches.
     */
    public String extractUrlByRegex(String text, String pattern) {
        Pattern patternRegex = Pattern.compile(pattern);
        Matcher matcher = patternRegex.matcher(text);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return null;
    }

    /** 把剪切板中的链接填入输入框，返回 true 时中止后续流程 */
    private boolean fillLinkFromClipboard(boolean userInitiated) throws Throwable {
        // The whole step is in one try; any exception returns true, which makes the caller stop as
        // if the clipboard were invalid.
        try {
            // Hides the keyboard first, so the paste or download action closes it whether or not
            // the clipboard holds text.
            DeviceUtils.hideSoftKeyboard(getActivity(), tvPaste);
            String clipboardText = AppInfoUtils.getClipboardText(getActivity());
            // With an empty clipboard nothing changes and the caller continues with whatever the
            // field holds.
            if (ObjectUtils.isNotEmpty(clipboardText)) {
                // Automatic calls clear the clipboard at once, so one copied link is processed by
                // only one resume or shared-link message.
                if (!userInitiated)
                    AppInfoUtils.clearClipboard(getActivity());
                // The same four host tests as the caller, here applied to the raw clipboard text.
                if ((isDouyinLink(clipboardText) || isTiktokLink(clipboardText) || isMxTakatakLink(clipboardText)|| isTwitterLink(clipboardText))) {
                    // Keeps only the URL part of a shared text; when no "http" span is found the
                    // whole clipboard text goes into the field.
                    String url = extractUrlByRegex(clipboardText, urlRegex);
                    if (ObjectUtils.isNotEmpty(url)){
                        clipboardText = url;
                    }
                    // Writing into the field also triggers the text watcher, which switches the
                    // input background.
                    etTiktokVideoLink.setText(clipboardText);
                    AppInfoUtils.clearClipboard(getActivity());
                } else {
                    LogUtils.logInfo("wdd_links " + getString(R.string.not_valid_link_text));
                    HfbApplication.getInstance().logAdsEvent("Check_Link_Format_Fail", "links", "链接格式错误 " + clipboardText, HomeFragment.class.getName());

                    if (userInitiated)
                        ToastIos.getInstance().show(getString(R.string.not_valid_link_text));
                    AppInfoUtils.clearClipboard(getActivity());
                    // An invalid clipboard aborts even when the field already holds a valid typed
                    // link.
                    return true;
                }
            } else if (ObjectUtils.isNotEmpty(link)) {
                LogUtils.logInfo("tiktok== links  剪切板为空，手动输入地址不为空，打点");
            }
        } catch (Throwable throwable) {
            // Any exception here is treated like an invalid clipboard: the caller stops.
            return true;
        }
        return false;
    }


    /**
     * True unless link equals the one cached link under "videoLink". Example: after link A is
     * cached, a second check of A gives false and a check of B gives true; only the callers put
     * new values, and MoreWallet clears the cache.
     */
    public boolean isNewLink(String link){
        boolean isNew = true;
        String videoLink = linkCache.get("videoLink");
        if (ObjectUtils.isNotEmpty(videoLink) && videoLink.equals(link)) {
            isNew = false;
            LogUtils.logInfo("tiktok== videoLink" + videoLink);
            LogUtils.logInfo("tiktok== videoLink link " + link);
        }

        LogUtils.logInfo("tiktok== videoLink isBoolean " + isNew);
        return  isNew;
    }

    /**
     * Holds at most one entry, key "videoLink", so only the most recent link counts as already
     * seen.
     */
    private HashMap<String, String> linkCache = new HashMap<>();

    /**
     * Starts the parse, then decides whether the result may be shown now or must wait for a
     * rewarded ad. Called after a passed IP check or directly for subscribers.
     */
    private void showCheckingLinkForPaste() {
        HfbApplication.getInstance().logAdsEvent("Click_Index_Paset", "tvPaste", "点击复制链接按钮", HomeFragment.class.getName());
        // The parse is started before the reward decision. The flags set below decide whether
        // showParseResult shows the result or waits for a ShowParsing event.
        startCheckingLink(link);
        LogUtils.logInfo("tiktok== watchAdsSeq "+HfbApplication.getInstance().getWatchAdsSeq()+" analysisSuccessNum "+HfbApplication.getInstance().getDownloadAttempts());
        // Gating runs only under plan A and for free users, or subscribers whose fee-user ad flag
        // is 1. Otherwise the flags stay as startParsing set them: showParsingResult false, which
        // showParseResult ignores for subscribers.
        if (isAnalyticPriority && (!HfbApplication.getInstance().isSubscribed()||HfbApplication.getInstance().getFeeUserWatchAdsFlag()==1) ) {

            // When no more rewarded ads may be shown, the result is released at once.
            if (HfbApplication.getInstance().canShowRewardedAd()) {
                int adsSeq = HfbApplication.getInstance().getDailyRewardedShownCount();
                // With no rewarded ad shown yet today, the first one comes only after enough
                // passed IP checks.
                if (adsSeq == 0) {
                    int linkSuccessNum = HfbApplication.getInstance().getIpVerifyCount();
                    int rewardAdsStartTimes;
                    rewardAdsStartTimes = HfbApplication.getInstance().getRewardStartTimes();
                    // Example: with rewardStartTimes 3, a count of 2 shows the result directly and
                    // a count of 3 posts PurchaseDownloadNum. showParseState raises the count
                    // before calling here, so the current check is included.
                    if (linkSuccessNum >= rewardAdsStartTimes) {
                        LogUtils.logInfo(   TAG+"tiktok== show RewardedA 播放第n次拉取激励视频 linkIpRestrictedSuccessNum " + linkSuccessNum + " rewardAdsStartTimes " + rewardAdsStartTimes);
                        // needRewardedAd is set while showParsingResult stays false.
                        // showParseResult then holds the result back until a ShowParsing event
                        // arrives.
                        HfbApplication.getInstance().needRewardedAd = true;
                        EventBus.getDefault().post(new PurchaseDownloadNum(isAnalyticPriority));
                    } else {
                        LogUtils.logInfo(TAG +"tiktok== show RewardedA 播放第n次之前-不拉取激励视频  linkIpRestrictedSuccessNum " + linkSuccessNum + " rewardAdsStartTimes " + rewardAdsStartTimes);
                        HfbApplication.getInstance().needRewardedAd = false;
                        HfbApplication.getInstance().showParsingResult = true;
                    }

                } else if (adsSeq >= 1) {
                    // After the first rewarded ad of the day, the next one needs the cooldown to
                    // have passed; within the cooldown the result is shown directly.
                    if (HfbApplication.getInstance().isRewardedCooldownOver()) {
                        LogUtils.logInfo(  TAG+ "tiktok== show RewardedA 每次show之间 >= 间隔n分钟 拉取激励视频   ");
                        HfbApplication.getInstance().needRewardedAd = true;
                        EventBus.getDefault().post(new PurchaseDownloadNum(isAnalyticPriority));
                    } else {
                        LogUtils.logInfo(  TAG+ "tiktok== show RewardedA 每次show之间小于间隔n分钟 不拉取激励视频   ");
                        HfbApplication.getInstance().needRewardedAd = false;
                        HfbApplication.getInstance().showParsingResult = true;
                    }
                }
            }else {
                // Quota reached: no ad, result shown directly.
                LogHelper.debug("RewardedAd 不加载激励视频，超过最大展示配额");
                HfbApplication.getInstance().needRewardedAd = false;
                HfbApplication.getInstance().showParsingResult = true;
            }

        }

    }
    /**
     * Dismisses only a dialog that exists and is showing; errors are swallowed because this runs
     * from many callbacks, some after the view may be gone.
     */
    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }catch (Throwable e){}
    }

    /**
     * Plain loading dialog without a countdown; its back key is consumed so only code can close
     * it.
     */
    @Override
    public void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.setLoadingText(getString(R.string.loading_str));
            // Returning true for KEYCODE_BACK consumes the key, so the dialog cannot be cancelled
            // by the user.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键，不让对话框消失
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Shows only while the activity is not finishing, to avoid showing a dialog on a
            // closing window.
            if (isActivityAlive())
                loadingDialog.show();
        }catch (Throwable e){}
    }
    /**
     * Loading dialog with a countdown whose length in seconds comes from the ads configuration,
     * used while an interstitial loads.
     */
    public void showLoadingDialog(String loadingText) {
        int loadingTime;
        // Falls back to 15 seconds when the configuration or its ads part is missing.
        try {
            loadingTime = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getAdsLoadTime();
        }catch (Throwable e){
            e.printStackTrace();
            loadingTime = 15;
        }

        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            // Example: 15 seconds starts a 15000 ms countdown; 0 or a negative value shows no
            // countdown and marks it finished at once.
            if (loadingTime > 0) {
                loadingDialog.setCountdownVisible(true);
                loadingDialog.countDownFinished = false;
                loadingDialog.startCountDown(loadingTime * 1000);
            } else {
                loadingDialog.countDownFinished = true;
            }
            // An empty text falls back to the generic loading string.
            if (ObjectUtils.isNotEmpty(loadingText)) {
                loadingDialog.setLoadingText(loadingText);
            } else {
                loadingDialog.setLoadingText(getString(R.string.loading_str));
            }
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键，不让对话框消失
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            if (isActivityAlive())
                loadingDialog.show();

        }catch (Throwable e){}

    }
    /**
     * With a callback the dialog closes through setNotifyCallbackOnDismiss so the callback runs.
     * Without one it is just dismissed. Nothing happens when the dialog is not showing, and the
     * callback then never runs.
     */
    public void setLoadingDialogListener(boolean isShow, LoadingDialog.DialogCloseCallback closeCallback) {
        // Does nothing unless the dialog exists and is showing.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (closeCallback != null) {
                    loadingDialog.setCloseCallback(closeCallback);
                    loadingDialog.setNotifyCallbackOnDismiss(isShow);
                } else {
                    loadingDialog.dismiss();
                }
            }
        }catch (Throwable e){}

    }

    /** The pending close of dismissProgressDelayed; downloadVideo cancels it for the new download. */
    private final Runnable dismissProgressTask = () -> dismissProgressDialog();

    /**
     * Closes the progress dialog 4 s later and hides its MREC ad.
     */
    public void dismissProgressDelayed() {
        // Posted on downloadHandler so the close runs on its looper; if posting throws, the dialog
        // is closed at once instead.
        try {
            downloadHandler.postDelayed(dismissProgressTask, 4000);
        }catch (Throwable e){
            // Immediate close used only when the delayed post failed.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        AdManager.getInstance().getMrecAdLoader().hide();
                    }catch (Throwable e1){
                        e1.printStackTrace();
                    }
                    progressDialog.dismiss();
                }
            }catch (Throwable e1){}

        }
    }

    /**
     * The MREC ad is hidden before the dismiss so the ad does not stay on screen without its
     * dialog.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    AdManager.getInstance().getMrecAdLoader().hide();
                }catch (Throwable e){
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        } catch (Throwable e) {
        }
    }

    boolean isTrackingDownload = false;
    /**
     * Read from the configuration on each play tap; when it is 1, the interstitial flow ends by
     * only releasing the tap guard instead of playing. Default 2 plays after the ad.
     */
    int forceLoadAds = 2;

    /**
     * Static so it can be posted without holding this fragment; it only clears the global tap
     * guard.
     */
    private static void resetClickPlayer() {
        HfbApplication.getInstance().isClickPlayer = false;
    }
    /**
     * Releases the play tap guard after 1000 ms; if posting fails, the guard is cleared at once so
     * playback is not blocked for good.
     */
    final void resetClickPlayerDelayed() {
        try {
            // new Handler() binds to the looper of the calling thread; callers here run on the
            // main thread.
            new Handler().postDelayed(() -> resetClickPlayer(), 1000);
        }catch (Throwable e1){
            HfbApplication.getInstance().isClickPlayer = false;
        }
    }

    /**
     * Filled from the parse result by showVideoInfo and read by the download and ad code.
     */
    private String parsedUrl ;
    /**
     * Empty until showVideoInfo runs; the subscriber download path skips the video while it is
     * empty.
     */
    private String videoUrl = "";
    /**
     * Used for the cover download, the progress dialog image and the success screen.
     */
    private String coverUrl;

    /**
     * Fallback address passed to the Downloader along with videoUrl.
     */
    private String backupVideoUrl = "";
    /**
     * False at the start of each download and true once the progress dialog's MREC ad has
     * displayed; finishVideoDownload and finishAudioDownload then close the dialog without the
     * extra wait.
     */
    private boolean dialogMrecShown;
    /**
     * Copies the parse result into the view, the download fields and wmVideoInfo. It needs
     * newVideoInfo and wmVideoInfo set; showParseResult creates a fresh wmVideoInfo before calling
     * it.
     */
    private void showVideoInfo() throws Throwable {
        if (ObjectUtils.isNotNull(HfbApplication.getInstance().newVideoInfo)) {
            // Defaults to 2, meaning no WebView download mode, when the configuration is missing.
            int isUseWebviewParse = 2;
            try {
                ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
                if (ObjectUtils.isNotNull(parseAuthority)) {
                    isUseWebviewParse = parseAuthority.getIsUseWebviewParse();
                }
            } catch (Throwable e) {
            }
            // This value can be overwritten again by startDownloadVideo, which sets
            // useWebviewParse from its own argument.
            if (isUseWebviewParse == 1) {
                useWebviewParse = true;
            } else {
                useWebviewParse = false;
            }
            // Shows the result with both download buttons and hides the parse button and any old
            // progress.
            ll_video_info.setVisibility(View.VISIBLE);
            tvVideoDownload.setVisibility(View.VISIBLE);
            mp3Download.setVisibility(View.VISIBLE);
            ll_btn.setVisibility(View.GONE);
            pvDownloading.setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
            video_player.setVisibility(View.GONE);
            pvDownloading.setProgress(0);
            ll_tv_pb.setVisibility(View.GONE);
            tv_pb_size.setText("");

            // getVideoInfo() is used without a null check; a missing block throws and the caller's
            // catch stops the update.
            parsedUrl = HfbApplication.getInstance().newVideoInfo.getUrl();
            NewVideoInfo.VideoInfo videoInfo = HfbApplication.getInstance().newVideoInfo.getVideoInfo();
            coverUrl = videoInfo.getCover();
            videoUrl = videoInfo.getUrl();
            backupVideoUrl = videoInfo.getBackupVideoUrl();
            // Loads the cover into a custom target; on error or a null URL Glide shows the loading
            // placeholder, and a loaded image is set only in onResourceReady.
            Glide.with(getContext()).load(coverUrl)
                    .error(R.mipmap.x_module_common_ic_load_ing).fallback(R.mipmap.x_module_common_ic_load_ing)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                iv_cover.setImageDrawable(resource);
                            } catch (Throwable e) {

                            }
                        }
                    });
            // wmVideoInfo becomes the record saved after download; its URL is the original link,
            // the key both download buttons look up.
            HfbApplication.getInstance().wmVideoInfo.setText(HfbApplication.getInstance().newVideoInfo.getText());
            HfbApplication.getInstance().wmVideoInfo.setCover(coverUrl);
            // getOldUrl is the link as entered, not the resolved video address; the MP3 key is
            // built from it.
            HfbApplication.getInstance().wmVideoInfo.setUrl(HfbApplication.getInstance().newVideoInfo.getOldUrl());
            HfbApplication.getInstance().wmVideoInfo.setWmVideoUrl(videoUrl);
            HfbApplication.getInstance().wmVideoInfo.setPlatform(HfbApplication.getInstance().newVideoInfo.getPlatform());
        }
    }

    /**
     * Restores the screen from HfbApplication: the parsed result if any, then the download
     * progress, and the finished state when that download completed.
     */
    private void initDownloadState() {
        try {

            showVideoInfo();
        } catch (Throwable e) {

        }
        // downloadFileInfo exists from the first parse result on, so this also runs when no
        // download has started and shows zero progress.
        if (ObjectUtils.isNotNull(HfbApplication.getInstance().downloadFileInfo)) {
            // An uptime of 10 ms is already in the past, so the progress message is handled as
            // soon as the main loop reaches it.
            downloadHandler.sendEmptyMessageAtTime(6668, 10);

            // A finished download shows the downloaded state with downloadType, which is 0 on a
            // newly created fragment.
            if (HfbApplication.getInstance().downloadFileInfo.isDownloaded()) {

                showDownloadedState(downloadType);
            }
        }
    }
    /**
     * Runs parse steps on the main thread, some posted from the redirect probe's worker. Message 1
     * re-checks the clipboard as an automatic parse, message 2 continues the parse of link,
     * message 3 ends it as a keyword failure.
     */
    private Handler parseHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // Only these three codes are handled; any other message is ignored.
            switch (msg.what) {
                // Sent 500 ms after a resume from background or a shared link; it also puts the
                // home ad layers back.
                case 1:
                    try {
                        startParsing(false);
                    } catch (Throwable e) {
                    }
                    showAdLayers(fl_ads,fl_df_ad_load_flag,adContainerView);
                    break;
                // Continues the parse after the redirect probe, using link, not the redirect
                // target.
                case 2:
                    int isUseWebviewCheck = 2;
                    try {
                        ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
                        if (ObjectUtils.isNotNull(parseAuthority)) {
                            isUseWebviewCheck = parseAuthority.getIsUseWebviewCheck();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        // Set again because this step can be reached from the probe after other
                        // callbacks have cleared it.
                        isParsing = true;
                        // The configuration picks the WebView check only when its flag is 1; a
                        // missing configuration uses the presenter.
                        if (isUseWebviewCheck == 1) {
                            checkVideoUrlWithWebView(link);
                        } else {
                            mPresenter.parseVideoLink(link);
                        }
                    } catch (Throwable e) {
                    }
                    break;
                // Reports the failure through showAdsResult with platform 5 and code 9999, which
                // records the failed link and shows the check-failed dialog.
                case 3://ClearKeyWord
                    showAdsResult(5, false, 9999, "明天再试");
                    break;
            }
        }
    };

    /**
     * Values of downloadType; they also travel with the success screen and the download events.
     */
    int VIDEO_TYPE = 1;
    int AUDIO_TYPE = 2;
    /**
     * Receives the Downloader callbacks as messages so the views are updated on the looper of the
     * thread that built the fragment. 6665 starts, 6666 succeeds, 6667 fails for good, 6668
     * reports progress and 6669 retries once in standby mode; delayed dialog closes are posted
     * here too.
     */
    Handler downloadHandler = new Handler() {

        // Runs after a delay, so it checks again that the dialog is still open before finishing.
        private void closeAudioDialog() {
            if (progressDialog != null && progressDialog.isShowing()) {
                finishDownloadDialog();
            }
        }

        // Closes the dialog and opens the success screen, waiting extra time when no MREC ad was
        // shown in the dialog.
        private void finishAudioDownload() {
            if (progressDialog != null && progressDialog.isShowing()) {
                LogUtils.logTagged(TAG, "视频-矩形广告是否展示成功 " + dialogMrecShown);
                // dialogMrecShown is set when the dialog's MREC ad displays. In that case the
                // dialog closes without the extra wait.
                if (dialogMrecShown) {
                    finishDownloadDialog();
                } else {
                    // Default 6000 ms; the configured value is in seconds, e.g. 3 gives 3000 ms.
                    int waitTime = 6000;
                    try {
                        // A missing configuration throws here and keeps the 6000 ms default.
                        waitTime = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getDownloadSuccWaitTime() * 1000;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // A fresh Handler on the current looper, so the close is independent of
                    // downloadHandler.
                    new Handler().postDelayed(() -> closeAudioDialog(), waitTime);
                }
            }
        }

        // Same re-check as closeAudioDialog, for the video path.
        private void closeVideoDialog() {
            if (progressDialog != null && progressDialog.isShowing()) {
                finishDownloadDialog();
            }
        }

        // Same timing as finishAudioDownload: immediate when the dialog's MREC ad displayed,
        // otherwise after the configured wait.
        private void finishVideoDownload() {
            if (progressDialog != null && progressDialog.isShowing()) {
                LogUtils.logTagged(TAG, "视频-矩形广告是否展示成功 " + dialogMrecShown);
                if (dialogMrecShown) {
                    finishDownloadDialog();
                } else {
                    int waitTime = 6000;
                    try {
                        waitTime = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getDownloadSuccWaitTime() * 1000;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    new Handler().postDelayed(() -> closeVideoDialog(), waitTime);
                }
            }
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Read once for this message; some branches below still query the application again.
            boolean subscribed = HfbApplication.getInstance().isSubscribed();
            switch (msg.what) {
                // Start of a download: shows the progress area at 2 and tells other screens
                // through a DownloadVideoEvent with the same code.
                case 6665: {
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Download_Start", "Click_Index_Download_Start", "开始下载无水印视频", HomeFragment.class.getName());
                    if (HfbApplication.getInstance().isSubscribed()) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Download_Start_Pro", "download_success_code", "订阅用户开始下载", HomeFragment.class.getName());
                    } else {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Download_Start_Free", "download_success_code", "免费开始下载", HomeFragment.class.getName());
                    }
                    if (parseType == 6) {
                        HfbApplication.getInstance().logAdsEvent("auto_download_video_tikmate_start", "auto_download_video_tikmate_start", "tikmate 渠道开始下载视频", HomeFragment.class.getName());
                    } else if (parseType == 7) {
                        HfbApplication.getInstance().logAdsEvent("auto_download_video_musicaldown_start", "auto_download_video_musicaldown_start", "musicaldown 渠道开始下载视频", HomeFragment.class.getName());
                    }
                    pvDownloading.setVisibility(View.VISIBLE);
                    // A small start value so the bar is not empty before the first progress
                    // message.
                    pvDownloading.setProgress(2);
                    ll_tv_pb.setVisibility(View.VISIBLE);
                    // Other screens react to the code set on this event.
                    DownloadVideoEvent downloadVideoEvent = new DownloadVideoEvent();
                    downloadVideoEvent.setCode(6665);
                    EventBus.getDefault().post(downloadVideoEvent);
                    break;
                }
                // Successful download. Counts and logs it; for audio it extracts the sound track
                // into a separate file, and for video it replaces the stored row and shows the
                // downloaded state. The dialog closes through finishAudioDownload or
                // finishVideoDownload.
                case 6666: {
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Download_Success", "download_success_code", "无水印视频下载成功", HomeFragment.class.getName());
                    if (subscribed) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Download_Success_Pro", "download_success_code", "无水印视频下载成功", HomeFragment.class.getName());
                    } else {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_Download_Success_Free", "download_success_code", "无水印视频下载成功", HomeFragment.class.getName());
                    }
                    if (parseType == 6) {
                        HfbApplication.getInstance().logAdsEvent("auto_download_video_tikmate_success", "auto_download_video_tikmate_success", "tikmate 渠道视频下载成功", HomeFragment.class.getName());
                    } else if (parseType == 7) {
                        HfbApplication.getInstance().logAdsEvent("auto_download_video_musicaldown_success", "auto_download_video_musicaldown_success", "musicaldown 渠道视频下载成功", HomeFragment.class.getName());
                    }
                    // A free user outside a fast-download day has used a reward item, which is
                    // logged here.
                    if (!HfbApplication.getInstance().isSubscribed() && !HfbApplication.getInstance().isFastDownloadDay()) {
                        LogUtils.logInfo("tiktok== issFastDownloadVideoForDay ");

                        HfbApplication.getInstance().logAdsEvent("spend_reward_item", "onUserEarnedReward", "用户消费奖励", HomeFragment.class.getName());
                    }

                    // Raised before the next download's check, which feeds this count to
                    // shouldShowInterstitialAtIndex.
                    HfbApplication.getInstance().addDownloadedNum(1);

                    // Cleared after each success, so a fast-download day covers one successful
                    // download from here on.
                    HfbApplication.getInstance().setFastDownloadDay(false);
                    // Audio: the MP4 just downloaded is opened and its sound tracks copied into a
                    // new file.
                    if (downloadType == AUDIO_TYPE) {
                        if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                            String filePath = HfbApplication.getInstance().wmVideoInfo.getFilePath();
                            String fileName = HfbApplication.getInstance().wmVideoInfo.getFileName();
                            // Collects every track whose handler type is the MP4 sound handler.
                            List<Track> audioTracks = new LinkedList<Track>();
                            // The video file is closed once its audio is written, or on failure.
                            try (DataSource videoSource = new FileDataSourceImpl(filePath + "/" + fileName)) {
                                // Parses the downloaded MP4 into tracks; a corrupt file throws and
                                // ends in the outer catch.
                                Movie video = MovieCreator.build(videoSource);
                                for (Track t : video.getTracks()) {
                                    // "soun" is the MP4 handler type of audio tracks; video tracks
                                    // and others are skipped.
                                    if (t.getHandler().equals("soun")) {
                                        audioTracks.add(t);
                                    }
                                }
                                Movie finalMovie = new Movie();
                                // With no sound track there is no audio to extract, and it fails
                                // as a write error does.
                                if (audioTracks.size() > 0) {
                                    // AppendTrack plays several tracks one after another as one
                                    // track; with a single sound track it just wraps it.
                                    finalMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
                                } else {
                                    showExtractFailed();
                                    break;
                                }
                                // Builds the output container that holds only the sound track.
                                Container out = new DefaultMp4Builder().build(finalMovie);
                                try {
                                    // Named from the platform and the original link, so the same
                                    // link always maps to the same file name in the video folder.
                                    String audioName = HfbApplication.getInstance().wmVideoInfo.getPlatform() + "_" + FileNameUtils.toFileName(HfbApplication.getInstance().wmVideoInfo.getUrl()) + ".mp3";

                                    // Opened read-write, creating the file when missing; the
                                    // channel is closed even when writing fails.
                                    FileChannel fc = new RandomAccessFile(filePath + "/" + audioName, "rw").getChannel();
                                    try {
                                        out.writeContainer(fc);
                                    } finally {
                                        fc.close();
                                    }
                                    Log.e(TAG, "separate: 音频提取成功 " + filePath + "/" + audioName);

                                    // Stores a separate row for the audio file and posts the
                                    // success event for it.
                                    saveAudioInfo(filePath, audioName, HfbApplication.getInstance().wmVideoInfo);

                                } catch (Throwable e) {

                                    // Any write or parse failure shows the extraction-failed toast
                                    // and stops here. The progress dialog is then closed by
                                    // dismissProgressDelayed 4 s later.
                                    showExtractFailed();
                                    break;
                                }
                            } catch (Throwable e) {

                                showExtractFailed();
                                break;
                            }
                            // The dialog stays for 4 s before finishAudioDownload decides whether
                            // to wait longer.
                            try {
                                new Handler().postDelayed(() -> finishAudioDownload(), 4000L);
                            } catch (Throwable e) {
                                // If posting fails, the dialog is closed at once and the success
                                // screen opens without a stored record.
                                try {
                                    if (ObjectUtils.isNotNull(progressDialog)) {
                                        progressDialog.dismiss();
                                    }
                                    if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                                        String title = HfbApplication.getInstance().wmVideoInfo.getText();
                                        String wmVideoUrl = HfbApplication.getInstance().wmVideoInfo.getWmVideoUrl();
                                        ActivityNavigator.getInstance().startVideoDownloadSuccessActivity(getActivity(), wmVideoUrl, title, coverUrl, downloadType, null);
                                    }
                                } catch (Throwable e1) {
                                }
                            }
                        }
                        // The audio branch ends here, so for audio the video's own row is not
                        // saved in this message.
                        break;
                    }
                    try {
                        // Keeps one row per link: the first row stored under lastLink is deleted
                        // before wmVideoInfo is saved.
                        if (ObjectUtils.isNotEmpty(lastLink)) {
                            try {
                                List<WmVideoInfo> wmVideoInfos = SugarRecord.find(WmVideoInfo.class, "url = ?", lastLink.trim());
                                if (ObjectUtils.isNotEmpty(wmVideoInfos)) {
                                    SugarRecord.delete(wmVideoInfos.get(0));
                                    LogUtils.logInfo("wdd== WmVideoInfo delete ");
                                }
                            } catch (Throwable throwable) {
                            }
                        }
                        // Saving the shared record gives it an id; downloadCover checks that id to
                        // save the cover path into the same row.
                        try {
                            if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                                HfbApplication.getInstance().wmVideoInfo.save();
                                LogUtils.logInfo("download=== Save data Sql  ");
                            }
                        } catch (Throwable throwable) {
                        }
                        // Puts back both download buttons and clears the input and link.
                        showDownloadedState(downloadType);
                        try {
                            // The dialog stays at least 4 s, then finishVideoDownload closes it
                            // now or after the configured wait.
                            new Handler().postDelayed(() -> finishVideoDownload(), 4000L);
                        } catch (Throwable e) {
                            if (ObjectUtils.isNotNull(progressDialog)) {
                                progressDialog.dismiss();
                            }
                            if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                                String title = HfbApplication.getInstance().wmVideoInfo.getText();
                                String wmVideoUrl = HfbApplication.getInstance().wmVideoInfo.getWmVideoUrl();
                                ActivityNavigator.getInstance().startVideoDownloadSuccessActivity(getActivity(), wmVideoUrl, title, coverUrl, downloadType, null);
                            }
                        }
                    } catch (Throwable e) {
                    }
                    break;
                }
                // Final failure, reached directly or after the one standby retry. Closes the
                // dialog after 4 s, puts the buttons back, reports the error, shows the
                // failed-download dialog and stores the failed record.
                case 6667: {
                    // The close is delayed 4 s; a new download cancels it so it cannot close the
                    // new dialog.
                    dismissProgressDelayed();
                    String error = (String) msg.obj;
                    LogUtils.logInfo("download=== DOWNLOAD_FAIL_CODE  error   " + getString(R.string.download_fail_str));
                    // The buttons come back so the user can try again.
                    tvVideoDownload.setVisibility(View.VISIBLE);
                    mp3Download.setVisibility(View.VISIBLE);
                    HfbApplication.getInstance().logAdsEvent("Click_Index_DownloadFail", "download_fail_code", "无水印视频下载失败 error " + error, HomeFragment.class.getName());
                    // Carries the error and the address so other screens can react to the failure.
                    DownloadVideoEvent downloadEvent = new DownloadVideoEvent();
                    downloadEvent.setCode(6667);
                    downloadEvent.setError(error);
                    downloadEvent.setVideoUrl(videoUrl);
                    EventBus.getDefault().post(downloadEvent);
                    if (subscribed) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_DownloadFail_Pro", "download_success_code", "订阅用户下载失败", HomeFragment.class.getName());
                    } else {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_DownloadFail_Free", "download_success_code", "免费用户失败", HomeFragment.class.getName());
                    }
                    if (parseType == 6) {
                        HfbApplication.getInstance().logAdsEvent("auto_download_video_tikmate_fail", "auto_download_video_tikmate_fail", "tikmate 渠道视频下载失败", HomeFragment.class.getName());
                    } else if (parseType == 7) {
                        HfbApplication.getInstance().logAdsEvent("auto_download_video_musicaldown_fail", "auto_download_video_musicaldown_fail", "musicaldown 渠道视频下载失败", HomeFragment.class.getName());
                    }

                    try {
                        hideLoading();
                        // Uploads the device info and error before showing the dialog; both are
                        // wrapped together, so an upload failure also skips the dialog.
                        reportDownloadError(error, videoUrl);
                        showDownloadFailedDialog(error);
                    }catch (Throwable e){}
                    try {
                        if (ObjectUtils.isNotEmpty(lastLink)) {
                            // Replaces the stored row for the parsed link with the failed record.
                            // onFailed has already marked it with downloadSuccess 2. lastLink is
                            // used because link is cleared as soon as a parse ends.
                            List<WmVideoInfo> wmVideoInfos = SugarRecord.find(WmVideoInfo.class, "url = ?", lastLink);
                            if (ObjectUtils.isNotEmpty(wmVideoInfos)) {
                                SugarRecord.delete(wmVideoInfos.get(0));
                                LogUtils.logInfo("wdd== WmVideoInfo delete ");
                            }
                        }
                    } catch (Throwable throwable) {
                    }
                    try {
                        // onFailed has already set downloadSuccess 2 and the original URL on this
                        // record.
                        if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                            HfbApplication.getInstance().wmVideoInfo.save();
                            LogUtils.logInfo("download=== Save data Sql  ");
                        }
                    } catch (Throwable throwable) {
                    }
                    try {
                        // The input and link are cleared; lastLink still holds the link for the
                        // next success or failure.
                        resetLinkInput(true);
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                    break;
                }
                // Progress: percentage from downloadFileInfo, sizes formatted as "current/total",
                // also sent to the dialog and to other screens.
                case 6668:
                    try {
                        // Reads the values onProgress stored in downloadFileInfo just before
                        // posting.
                        int pb = HfbApplication.getInstance().downloadFileInfo.getDownloadingPb();
                        String fileSize = null;
                        if (ObjectUtils.isEmpty(fileSize)) {
                            fileSize = FileUtils.formatFileSize(HfbApplication.getInstance().downloadFileInfo.getFileSize());
                        }
                        String currFileSize = FileUtils.formatFileSize(HfbApplication.getInstance().downloadFileInfo.getDownloadingFileSize());
                        pvDownloading.setProgress(pb);
                        // Example: 1.2 MB of 4.8 MB shows as " 1.2 MB/4.8 MB" in whatever units
                        // formatFileSize produces.
                        tv_pb_size.setText(" " + currFileSize + "/" + fileSize);

                        // The dialog is updated only while shown, so progress before
                        // showDownloadProgress reaches only the inline bar.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.updateProgress(pb);
                        }
                        DownloadVideoEvent downloadVideoEvent = new DownloadVideoEvent();
                        downloadVideoEvent.setCode(6668);
                        EventBus.getDefault().post(downloadVideoEvent);
                    }catch (Throwable e){}
                    break;
                // Automatic retry after the first failure. The retry runs in standby mode, whose
                // failure always leads to 6667, so each download retries at most once on its own.
                case 6669: {
                    dismissProgressDelayed();
                    // The first argument is logged only; with auto true, a free user's retry skips
                    // the interstitial and downloads at once.
                    autoDownloadVideo(true, true, true, downloadType);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Final look after a download: progress and play hidden, both download buttons shown, input
     * cleared. type is not read.
     */
    private void showDownloadedState(int type) {
        pvDownloading.setVisibility(View.GONE);
        ll_tv_pb.setVisibility(View.GONE);
        video_player.setVisibility(View.GONE);
        tv_shareTips.setVisibility(View.GONE);
        tvVideoDownload.setVisibility(View.VISIBLE);
        mp3Download.setVisibility(View.VISIBLE);
        ll_btn.setVisibility(View.GONE);
        try {
            // Clears the clipboard too, so the downloaded link is not parsed again on resume.
            resetLinkInput(true);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
    /**
     * Used by every audio extraction failure; the progress dialog is closed 4 s later through
     * dismissProgressDelayed.
     */
    private void    showExtractFailed() {
        try {
            dismissProgressDelayed();
            hideLoading();
            ToastIos.getInstance().show(R.drawable.error_icon, getActivity().getResources().getString(R.string.extracted_fail));
        } catch (Throwable e) {
        }
    }
    /**
     * Stores a new row for an extracted audio file. Its URL is the video's URL plus "mp3",
     * replacing any older row with that key, and the success event carries the row.
     */
    private void saveAudioInfo(String filePath, String audioName, WmVideoInfo videoInfo) {
        WmVideoInfo info = new WmVideoInfo();
        long fileSize;
        try {
            // A size that cannot be read is stored as 0.
            fileSize = CacheUtils.getFileSize(new File(filePath + "/" + audioName));
        } catch (Throwable e) {
            e.printStackTrace();
            fileSize = 0L;
        }
        info.setDownloadSuccess(0);
        // Same key as the MP3 button lookup and finishDownloadDialog.
        info.setUrl(videoInfo.getUrl() + "mp3");
        info.setFilePath(videoInfo.getFilePath());
        info.setFileName(audioName);
        info.setCreateTime(new Date().getTime());
        // Copies the video's duration, which matches the audio track's length.
        info.setDownloadTime(videoInfo.getDownloadTime());
        info.setFileSize(fileSize);
        info.setPlatform(videoInfo.getPlatform());
        info.setText(videoInfo.getText());
        info.setWmVideoUrl(videoInfo.getWmVideoUrl());
        // Only the first matching row is deleted, so one earlier row under this key is replaced.
        if (ObjectUtils.isNotEmpty(info.getUrl())) {
            try {
                List<WmVideoInfo> wmVideoInfos = SugarRecord.find(WmVideoInfo.class, "url = ?", info.getUrl().trim());
                if (ObjectUtils.isNotEmpty(wmVideoInfos)) {
                    SugarRecord.delete(wmVideoInfos.get(0));
                    LogUtils.logInfo("wdd== WmVideoInfo delete ");
                }
            } catch (Throwable throwable) {
            }
        }
        try {
            if (ObjectUtils.isNotNull(info)) {
                info.save();
                LogUtils.logInfo("download=== Save data Sql  ");
            }
        } catch (Throwable throwable) {
        }
        // Uses the field downloadType; this runs only in the AUDIO_TYPE branch.
        showDownloadedState(downloadType);
        // Code 6666 with AUDIO_TYPE marks the event as an audio success for its listeners.
        DownloadVideoEvent event = new DownloadVideoEvent();
        event.setCode(6666);
        event.setDownloadType(AUDIO_TYPE);
        event.setVideoDownloaded(info);
        EventBus.getDefault().post(event);
    }
    /**
     * Cleared at each parse start; here it is only logged.
     */
    boolean isRewarded = false;
    /**
     * Current trimmed link; resetLinkInput empties it after every parse outcome, so lastLink keeps
     * a copy for the download handlers.
     */
    String link;

    /**
     * Shown when the IP check fails with server text. The right button opens url with ACTION_VIEW
     * and is hidden when url is empty.
     */
    public void showIpRestrictedDialog(DialogMsgInfo msgInfo, String url) throws Throwable {
        HfbApplication.getInstance().logAdsEvent("Screen_View_ipRestricted", "Screen_View_ipRestricted", "非订阅用户单IP超过解析次数弹层", HomeFragment.class.getName());

        // The shared dialog; every setter below is called again so text and listeners from an
        // earlier use are replaced.
        if (messageDialog == null) {
            messageDialog = new DownloadFailedDialog(getActivity());
        }
        // The right button is first made visible and then set again from url below.
        messageDialog.setTitle(msgInfo.getTitle()).setMessage(msgInfo.getContent())
                .setLeftText(msgInfo.getLeftBtn()).setRightText(msgInfo.getRightBtn())
                .setRightVisible(true).setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    messageDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_ipRestricted_close", "Click_Index_Layer_ipRestricted_close", "解析失败，关闭弹层", HomeFragment.class.getName());
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_ipRestricted_ok", "Click_Index_Layer_ipRestricted_ok", "去下载另外 一个APP，如果有配置就显示按钮2，如果没有配置就不限是", HomeFragment.class.getName());
                    messageDialog.dismiss();
                    // Parsing and starting the activity are inside a catch, so an unusable url
                    // just closes the dialog.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(intent);
                } catch (Throwable throwable) {
                }
            }
        });
        // An empty url hides the right button, leaving only the close button.
        if (ObjectUtils.isNotEmpty(url)) {
            messageDialog.setRightVisible(true);
        } else {
            messageDialog.setRightVisible(false);
        }
        // Outside taps do not close it, so the user must choose a button.
        messageDialog.setCanceledOnTouchOutside(false);
        if (isActivityAlive())
            messageDialog.show();

    }

    /**
     * False with no host activity or one that is finishing; dialogs are shown only when true.
     */
    public boolean isActivityAlive() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Creates the fragment with no arguments; all state comes from HfbApplication.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Invalid-link dialog: the left button opens the bundled help page, the right one only closes.
     */
    public void showCheckFailDialog() throws Throwable {
        HfbApplication.getInstance().logAdsEvent("Screen_View_CheckingFail", "CheckingLinkErrorDialog", "解析失败弹层", HomeFragment.class.getName());
        if (messageDialog == null) {
            messageDialog = new DownloadFailedDialog(getActivity());
        }

        // Reuses the shared dialog and sets all texts and listeners again.
        messageDialog.setTitle(getString(R.string.not_valid_link_text)).setMessage(getString(R.string.not_valid_link_msg_text)).setLeftText(getString(R.string.getHelp)).setRightText(getString(R.string.ok_btn_text)).setRightVisible(true).setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    messageDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_NoValidLink_Help", "setLeftBtnOnClickListener", "解析失败，查看帮助", HomeFragment.class.getName());
                    // The help page lives in the app's assets; the string resource gives its file
                    // name.
                    String url = "file:android_asset/" + getString(R.string.help);
                    ActivityNavigator.getInstance().startWebUrlActivity(getActivity(), url, "");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    messageDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_NoValidLink", "CheckingLinkErrorDialog", "解析失败弹层按钮", HomeFragment.class.getName());
                } catch (Throwable throwable) {
                }
            }
        });
        // Outside taps may close this dialog, unlike the IP-limit one.
        messageDialog.setCanceledOnTouchOutside(true);
        if (isActivityAlive()) {
            messageDialog.show();
        }

    }
    @Override
    public void showMessage(@NonNull @NotNull String message) {
    }
    private void loadInterstitialAd(Activity activity, int trigger) throws Throwable {
        LogUtils.logInfo("wdd== loadInterstitialAd_HomeFragment ");
        if (isAnalyticPriority) {
            loadInterstitialAdAsync(activity,trigger);
        }else {
            loadInterstitialAdAsync(activity,trigger);
        }
    }

    /**
     * 加载插屏广告，trigger 1 播放视频，4 下载视频
     */
    private void loadInterstitialAdAsync(Activity activity, int trigger) {
        // Loads an interstitial and continues with playback (trigger 1) or the download (trigger
        // 4) once the ad closes or fails.
        Log.d(TAG, "tiktok==  loadInterstitialAdAsynchronous  加载插屏广告 ");
        // adRequestTime and the session time restart so the logged latencies and session belong to
        // this request.
        adRequestTime = new Date().getTime();
        interstitialSessionTime = new Date().getTime();
        long time = new Date().getTime();
        String message = getString(R.string.user_show_ads_msg);
        try {
            // Every "3" in the message is replaced with the configured count plus one; e.g. a
            // configured 4 turns each "3" into "5". Without configuration the text is kept.
            message = message.replace("3", String.valueOf(HfbApplication.getInstance().getParseAuthority().getAdsConfig().getInterstitialAdsTimes().intValue() + 1));
        } catch (Throwable e) {
        }
        // The countdown dialog shows while the ad loads; continueAfterAd hides it.
        showLoadingDialog(message + "\n" + getString(R.string.loading_ads_str));
        // The mediation setting picks the price tier: 1 loads PriceType.L, anything else
        // PriceType.H, with 2 as default.
        int mediation = 2;
        try {
            mediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
        } catch (Throwable e) {
        }
        try {
            mPresenter.logAdsEvent(AdType.INTERSTITIAL.value, 9, 0, 2, time, "", 0L, interstitialSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The old listener is removed first so callbacks from an earlier request do not run this
        // continuation.
        try {
            AdManager.getInstance().getInterstitialAdLoader().setListener(null);
        } catch (Throwable e) {
        }
        try {
            // Every load failure, display failure and close leads to continueAfterAd, so the
            // action continues whether or not an ad was seen.
            AdManager.getInstance().getInterstitialAdLoader().setListener(new AdLoader.AdListener() {
                @Override
                public void onAdDisplayed(String label, String platform) {
                    try {
                        long showAdTime = new Date().getTime();
                        // The latency is measured from the request time captured above.
                        mPresenter.logAdsEvent(label, 2, 1, 2, showAdTime, platform, showAdTime - time, interstitialSessionTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdDisplayFailed(String label, String platform) {
                    try {
                        long showAdTime = new Date().getTime();
                        mPresenter.logAdsEvent(label, 2, 2, 2, showAdTime, platform, showAdTime - time, interstitialSessionTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // A display failure continues the action at once.
                    continueAfterAd();
                }

                @Override
                public void onAdLoaded(String label, String platform) {
                    try {
                        long loadSuccessTime = new Date().getTime();
                        mPresenter.logAdsEvent(label, 1, 1, 2, loadSuccessTime, platform, loadSuccessTime - time, interstitialSessionTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoadFailed(String label, String error, String platform) {
                    try {
                        long errorTime = new Date().getTime();
                        mPresenter.logAdsEvent(label, 1, 2, 2, errorTime, platform, errorTime - time, interstitialSessionTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // A load failure also continues at once, so the user is not stuck behind the
                    // loading dialog.
                    continueAfterAd();
                }

                @Override
                public void onAdHidden(String label, String platform) {
                    // Closing the ad is the normal way to continue.
                    continueAfterAd();
                }

                @Override
                public void onAdClicked(String label, String platform) {
                    try {
                        long clickAdTime = new Date().getTime();
                        mPresenter.logAdsEvent(label, 5, 1, 2, clickAdTime, platform, 0L, interstitialSessionTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdEvent(String placement, String name, Bundle extraParams, String platform) {

                }

                // 广告流程结束后继续播放或下载
                private void continueAfterAd() {
                    // Clears both loading flags first so a later tap may request a new ad.
                    isInterstitialLoading = false;
                    HfbApplication.getInstance().isLoadingAds = false;
                    hideLoading();
                    // Trigger 1 is playback; with forceLoadAds 1 playback is skipped and only the
                    // tap guard is released.
                    if (trigger == 1) {
                        if (forceLoadAds != 1) {
                            playVideo();
                        } else {
                            resetClickPlayerDelayed();
                        }
                    } else if (trigger == 4) {
                        // Trigger 4 is the download that the interstitial was gating.
                        downloadCoverAndVideo(useWebviewParse);
                    }
                }
            });
            // PriceType.L for single mediation, PriceType.H otherwise.
            if (mediation == 1) {
                AdManager.getInstance().getInterstitialAdLoader().load(PriceType.L, mediation, false);
            } else {
                AdManager.getInstance().getInterstitialAdLoader().load(PriceType.H, mediation, false);
            }
        } catch (Throwable e) {
            // If setting up or loading the ad throws, the flags are cleared and the same
            // continuation runs when the loading dialog closes.
            isInterstitialLoading = false;
            HfbApplication.getInstance().isLoadingAds = false;
            // The callback is attached only if the loading dialog is showing; otherwise it never
            // runs and the action does not continue.
            setLoadingDialogListener(true, new LoadingDialog.DialogCloseCallback() {
                @Override
                public void onClose() {
                    if (trigger == 1) {
                        if (forceLoadAds != 1) {
                            playVideo();
                        } else {
                            resetClickPlayerDelayed();
                        }
                    } else if (trigger == 4) {
                        downloadCoverAndVideo(useWebviewParse);
                    }
                }
            });
            try {
                long failTime = new Date().getTime();
                mPresenter.logAdsEvent(AdType.INTERSTITIAL.value, 8, 2, 2, failTime, "", 0L, interstitialSessionTime);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * True while an interstitial this fragment requested is loading; cleared in continueAfterAd.
     */
    boolean isInterstitialLoading = false;

    /**
     * Standby mode flag handed to the Downloader; set from the configuration by showVideoInfo and
     * replaced by startDownloadVideo's argument.
     */
    boolean useWebviewParse;

    /**
     * 0 until a download button sets VIDEO_TYPE or AUDIO_TYPE.
     */
    int downloadType;

    /**
     * 检查视频链接是否有效
     *
     * @param url 需要检查的链接
     */
    private void checkVideoUrlWithWebView(String url) {

        // Shows the WebView panel and starts a WebView parse of url; if that setup throws, the
        // presenter parses the link instead.
        LogUtils.logInfo("wdd== checkVideoUrlReg    " + url);
        try {
            if (ObjectUtils.isNotNull(ll_webView)) {
                ll_webView.setVisibility(View.VISIBLE);
            }
            // Attaches the shared WebView into this screen's container with mode 2 before loading.
            WebViewManager.getInstance().attachToContainer(web_container, 2);
            //加载链接
            WebViewManager.getInstance().setOrderId("");
            try {
                // A failure of startParse alone is only printed; the panel stays open.
                WebViewManager.getInstance().startParse(url, 2);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            LogUtils.logDebug("checkVideoUrlReg error ");
            // Fallback to the presenter, skipped for an empty url.
            try {
                if (ObjectUtils.isNotEmpty(url)) {
                    mPresenter.parseVideoLink(url);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setData(@Nullable @org.jetbrains.annotations.Nullable Object data) {
    }

    /**
     * Button text with or without the watch-ad suffix; called after each parse outcome to replace
     * the checking text.
     */
    private void updateDownloadButton() {
        // The suffix depends on the application's ad mode, not on the subscription directly.
        if (HfbApplication.getInstance().isAdsTypeEnabled()) {
            tvDownload.setText(getString(R.string.download_btn) + " " + getString(R.string.watch_ad_str));
        } else {
            tvDownload.setText(getString(R.string.download_btn));
        }
    }

    /**
     * Counters of the home MREC ad, reset on each load. Only the first load, display or failure of
     * a session logs a real latency; later ones log 0.
     */
    int mrecLoadCount = 0;
    int mrecLoadFailCount = 0;
    int mrecShownCount = 0;
    int mrecDisplayFailCount = 0;

    /**
     * Time from which the next home MREC display latency is measured; moved forward on load and
     * when the progress dialog shows.
     */
    long adRequestTime = new Date().getTime();

    /**
     * Request time and counters of the progress dialog's MREC ad, kept apart from the home ones.
     */
    long dialogAdRequestTime = new Date().getTime();
    int dialogMrecLoadCount = 0;
    int dialogMrecLoadFailCount = 0;
    int dialogMrecShownCount = 0;
    int dialogMrecDisplayFailCount = 0;

    /**
     * Session ids sent with each ad event so load, display and click records can be grouped.
     */
    long mrecSessionTime = new Date().getTime();
    long dialogMrecSessionTime = new Date().getTime();
    long interstitialSessionTime = new Date().getTime();
    /**
     * Prepares the progress dialog's top area: an MREC ad when self-ads are enabled, otherwise the
     * cover image.
     */
    public void setupProgressAds(ProgressDialog progressDialog, ViewGroup layoutMrecAd, ViewGroup dfAdLoadFlag, ViewGroup layoutMrecAdContainer) {
        int isShowSelfAds = 2;
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                isShowSelfAds = parseAuthority.getIsShowSelfAds();
            }
        } catch (Throwable e) {

        }
        // Only flag value 1 enables the ad; a missing configuration keeps 2 and the cover.
        if (isShowSelfAds == 1) {
            try {
                showMrecAdInDialog(progressDialog, layoutMrecAd, dfAdLoadFlag, layoutMrecAdContainer);
            } catch (Throwable e) {
                // Any failure while setting up the ad falls back to the cover image.
                progressDialog.setCover(coverUrl);
            }
        } else {
            progressDialog.setCover(coverUrl);
        }
    }
    /**
     * Makes the banner area visible before showAdsForLayout decides; that call may hide it again.
     */
    private void showAdLayers(LinearLayout fl_ads, FrameLayout fl_df_ad_load_flag, LinearLayout fl_ad_banner) {
        if (ObjectUtils.isNotNull(fl_df_ad_load_flag)) {
            fl_df_ad_load_flag.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotNull(fl_ad_banner)) {
            fl_ad_banner.setVisibility(View.VISIBLE);
            fl_ads.setVisibility(View.VISIBLE);
        }
        // Same decision path as at screen start.
        showAdsForLayout(fl_ads, fl_df_ad_load_flag, fl_ad_banner);
    }
    /**
     * Shows the home MREC ad when self-ads are enabled (flag 1), otherwise hides every ad view; a
     * failure also hides them.
     */
    private void showAdsForLayout(LinearLayout fl_ads, FrameLayout fl_df_ad_load_flag, LinearLayout fl_ad_banner) {
        int isShowSelfAds = 2;
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                isShowSelfAds = parseAuthority.getIsShowSelfAds();
            }
        } catch (Throwable e) {

        }
        // Default 2 hides ads when the configuration is missing.
        if (isShowSelfAds == 1) {
            try {
                showMrecAd(fl_ads, fl_df_ad_load_flag, fl_ad_banner);
            } catch (Throwable e) {
                hideAds(fl_ads, fl_df_ad_load_flag, fl_ad_banner);
            }
        } else {
            hideAds(fl_ads, fl_df_ad_load_flag, fl_ad_banner);
        }
    }

    /**
     * Loads an MREC ad into the progress dialog's container and logs its lifecycle against the
     * dialog counters.
     */
    public void loadMrecAdForDialog(ProgressDialog progressDialog, ViewGroup layoutMrecAd, ViewGroup dfAdLoadFlag, ViewGroup layoutMrecAdContainer, Activity activity) throws Throwable {
        dialogAdRequestTime = new Date().getTime();
        // Counters restart so the first-event latency logic applies again for this dialog.
        dialogMrecLoadCount = 0;
        dialogMrecLoadFailCount = 0;
        dialogMrecShownCount = 0;
        dialogMrecDisplayFailCount = 0;
        dialogMrecSessionTime = new Date().getTime();
        long loadAdTime = new Date().getTime();
        //计算广告时长
        try {
            mPresenter.logAdsEvent(AdType.MREC.value, 9, 0, 6, loadAdTime, "", 0L, dialogMrecSessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The listener is cleared and replaced, so callbacks below report to the dialog counters,
        // not the home ones.
        AdManager.getInstance().getMrecAdLoader().setListener(null);
        AdManager.getInstance().getMrecAdLoader().setListener(new AdLoader.AdListener() {
            @Override
            public void onAdDisplayed(String label, String platform) {
                // The counter decides whether this display event logs a latency (first) or 0
                // (later ones).
                dialogMrecShownCount++;
                LogUtils.logTagged(TAG, "下载等待-矩形广告展示成功 " + dialogMrecShown);
                try {
                    long showAdTime = new Date().getTime();
                    // Latency is measured from dialogAdRequestTime, set when this load started.
                    if (dialogMrecShownCount <= 1) {
                        mPresenter.logAdsEvent(label, 2, 1, 6, showAdTime, platform, showAdTime - dialogAdRequestTime, dialogMrecSessionTime);
                    } else {
                        mPresenter.logAdsEvent(label, 2, 1, 6, showAdTime, platform, 0L, dialogMrecSessionTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Lets the download finish handlers close the dialog without the extra wait.
                dialogMrecShown = true;
            }

            @Override
            public void onAdDisplayFailed(String label, String platform) {
                dialogMrecDisplayFailCount++;
                try {
                    long showAdTime = new Date().getTime();
                    if (dialogMrecDisplayFailCount <= 1) {//加载失败仅计算第一次
                        mPresenter.logAdsEvent(label, 2, 2, 6, showAdTime, platform, showAdTime - dialogAdRequestTime, dialogMrecSessionTime);
                    } else {
                        mPresenter.logAdsEvent(label, 2, 2, 6, showAdTime, platform, 0L, dialogMrecSessionTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(String label, String platform) {
                dialogMrecLoadCount++;
                try {
                    // The placeholder is hidden and the container shown; show() is called by
                    // showDownloadProgress.
                    if (ObjectUtils.isNotNull(dfAdLoadFlag)) {
                        dfAdLoadFlag.setVisibility(View.GONE);
                    }
                    // layoutMrecAdContainer is used without a null check; a null container throws
                    // into the outer catch and skips the log.
                    layoutMrecAdContainer.setVisibility(View.VISIBLE);
                    try {
                        long loadSuccessTime = new Date().getTime();
                        if (dialogMrecLoadCount <= 1) {//加载成功仅第一次
                            mPresenter.logAdsEvent(label, 1, 1, 6, loadSuccessTime, platform, loadSuccessTime - loadAdTime, dialogMrecSessionTime);
                        } else {
                            mPresenter.logAdsEvent(label, 1, 1, 6, loadSuccessTime, platform, 0L, dialogMrecSessionTime);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onAdLoadFailed(String placement, String status, String platform) {
                dialogMrecLoadFailCount++;
                try {
                    long errorTime = new Date().getTime();
                    if (dialogMrecLoadFailCount <= 1) {//加载失败仅计算第一次
                        mPresenter.logAdsEvent(placement, 1, 2, 6, errorTime, platform, errorTime - loadAdTime, dialogMrecSessionTime);
                    } else {
                        mPresenter.logAdsEvent(placement, 1, 2, 6, errorTime, platform, 0L, dialogMrecSessionTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(String label, String platform) {
                try {
                    // Clicks are counted and logged only while the daily MREC quota allows.
                    if (HfbApplication.getInstance().isMrecWithinLimit()) {
                        HfbApplication.getInstance().logAdsEvent(AdType.MREC + "check_ad_banner_user_onclick", "fetchAd", "用户点击矩形广告 " + DateUtils.formatTime(new Date().getTime()), HomeFragment.class.getName());
                        HfbApplication.getInstance().addMrecClicks(1);
                        try {
                            long clickAdTime = new Date().getTime();
                            mPresenter.logAdsEvent(label, 5, 1, 6, clickAdTime, platform, 0L, dialogMrecSessionTime);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onAdHidden(String placement, String platform) {

            }

            @Override
            public void onAdEvent(String placement, String name, Bundle extraParams, String platform) {

            }
        });
        // Same mediation default of 2 as the interstitial.
        int mediation = 2;
        try {
            mediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
        } catch (Throwable e) {
        }
        // The dialog ad always loads at PriceType.L.
        AdManager.getInstance().getMrecAdLoader().loadInto(layoutMrecAdContainer, activity, PriceType.L, mediation);
    }
    /**
     * Loads the home-page MREC ad into the given layout and shows it as soon as it loads.
     */
    public void loadMrecAdInLayout(ViewGroup layoutMrecAd, ViewGroup dfAdLoadFlag, ViewGroup layoutMrecAdContainer, Activity activity) throws Throwable {
        long loadAdTime = new Date().getTime();

        // Restarted so the first display latency is measured from this request.
        adRequestTime = new Date().getTime();
        mrecLoadCount = 0;
        mrecLoadFailCount = 0;
        mrecShownCount = 0;
        mrecDisplayFailCount = 0;

        // The session time is stored in the field and kept locally for the first event.
        long sessionTime = mrecSessionTime = new Date().getTime();
        //计算广告时长
        try {
            mPresenter.logAdsEvent(AdType.MREC.value, 9, 0, 6, loadAdTime, "", 0L, sessionTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AdManager.getInstance().getMrecAdLoader().setListener(null);
        AdManager.getInstance().getMrecAdLoader().setListener(new AdLoader.AdListener() {
            @Override
            public void onAdDisplayed(String label, String platform) {
                // Only the first display of the session carries a latency.
                mrecShownCount++;
                try {
                    long showAdTime = new Date().getTime();
                    // Only the first display carries the latency since adRequestTime; later ones
                    // send 0.
                    if (mrecShownCount <= 1) {
                        mPresenter.logAdsEvent(label, 2, 1, 6, showAdTime, platform, showAdTime - adRequestTime, mrecSessionTime);
                    } else {
                        mPresenter.logAdsEvent(label, 2, 1, 6, showAdTime, platform, 0L, mrecSessionTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDisplayFailed(String label, String platform) {
                mrecDisplayFailCount++;
                try {
                    long showAdTime = new Date().getTime();
                    if (mrecDisplayFailCount <= 1) {//加载失败仅计算第一次
                        //计算广告时长
                        mPresenter.logAdsEvent(label, 2, 2, 6, showAdTime, platform, showAdTime - adRequestTime, mrecSessionTime);
                    } else {
                        mPresenter.logAdsEvent(label, 2, 2, 6, showAdTime, platform, 0L, mrecSessionTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(String label, String platform) {
                try {
                    mrecLoadCount++;
                    // The placeholder and layout become visible, and the placeholder is then
                    // hidden when it exists, leaving only the ad.
                    dfAdLoadFlag.setVisibility(View.VISIBLE);
                    layoutMrecAd.setVisibility(View.VISIBLE);
                    if (ObjectUtils.isNotNull(dfAdLoadFlag)) {
                        dfAdLoadFlag.setVisibility(View.GONE);
                    }
                    layoutMrecAdContainer.setVisibility(View.VISIBLE);
                    try {
                        // Unlike the dialog path, the home ad is shown right after loading.
                        AdManager.getInstance().getMrecAdLoader().show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        long loadSuccessTime = new Date().getTime();
                        if (mrecLoadCount <= 1) {//加载成功仅第一次
                            mPresenter.logAdsEvent(label, 1, 1, 6, loadSuccessTime, platform, loadSuccessTime - loadAdTime, mrecSessionTime);
                        } else {
                            mPresenter.logAdsEvent(label, 1, 1, 6, loadSuccessTime, platform, 0L, mrecSessionTime);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        // Restarted on load, so the next display latency measures load-to-display
                        // time.
                        adRequestTime = new Date().getTime();
                        mPresenter.logAdsEvent(label, 10, 0, 6, adRequestTime, platform, 0L, mrecSessionTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onAdLoadFailed(String placement, String status, String platform) {
                mrecLoadFailCount++;
                try {
                    long loadFailTime = new Date().getTime();
                    if (mrecLoadFailCount <= 1) {//加载失败仅计算第一次
                        mPresenter.logAdsEvent(placement, 1, 2, 6, loadFailTime, platform, loadFailTime - loadAdTime, mrecSessionTime);
                    } else {
                        mPresenter.logAdsEvent(placement, 1, 2, 6, loadFailTime, platform, 0L, mrecSessionTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onAdHidden(String placement, String platform) {

            }

            @Override
            public void onAdClicked(String label, String platform) {
                try {
                    if (HfbApplication.getInstance().isMrecWithinLimit()) {
                        HfbApplication.getInstance().logAdsEvent(AdType.MREC + "check_ad_banner_user_onclick", "fetchAd", "用户点击横幅广告 " + DateUtils.formatTime(new Date().getTime()), HomeFragment.class.getName());
                        HfbApplication.getInstance().addMrecClicks(1);
                        try {
                            long clickAdTime = new Date().getTime();
                            //计算广告时长
                            mPresenter.logAdsEvent(label, 5, 1, 6, clickAdTime, platform, 0L, mrecSessionTime);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Throwable throwable) {

                }
            }

            @Override
            public void onAdEvent(String placement, String name, Bundle extraParams, String platform) {

            }
        });

        // Mediation default 2 when the configuration is missing.
        int mediation = 2;

        try {
            mediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();

        } catch (Throwable e) {
        }

        // The home ad also loads at PriceType.L.
        AdManager.getInstance().getMrecAdLoader().loadInto(layoutMrecAdContainer, activity, PriceType.L, mediation);

    }
    /**
     * 展示矩形广告
     */
    public void showMrecAdInDialog(ProgressDialog progressDialog, ViewGroup layoutMrecAd, ViewGroup dfAdLoadFlag, ViewGroup layoutMrecAdContainer) {

        // Subscribers get the cover image instead of an ad.
        if (!HfbApplication.getInstance().isSubscribed()) {
            LogUtils.logInfo("tiktok== show mrec ad ==== ");
            // The MREC quota controls whether a free user sees the ad; beyond it the cover image
            // is used.
            if (HfbApplication.getInstance().isMrecWithinLimit()) {
                // The placeholder stays visible until the ad loads.
                dfAdLoadFlag.setVisibility(View.VISIBLE);
                layoutMrecAd.setVisibility(View.VISIBLE);
                try {
                    HfbApplication.getInstance().logAdsEvent(AdType.MREC + "_ad_load_start", "fetchAd", "用户开始拉取广告 " + DateUtils.formatTime(new Date().getTime()), HomeFragment.class.getName());
                    loadMrecAdForDialog(progressDialog, layoutMrecAd, dfAdLoadFlag, layoutMrecAdContainer, getActivity());
                } catch (Throwable e) {
                }
            } else {
                // Quota reached: cover image plus an analytics event.
                progressDialog.setCover(coverUrl);
                HfbApplication.getInstance().logAdsEvent(AdType.MREC + "not_onclick_num_mrec_ads", "not_onclick_num_mrec_ads", "点击次数超出矩形广告每日最大允许的配额 " + DateUtils.formatTime(new Date().getTime()), HomeFragment.class.getName());
            }
        } else {
            progressDialog.setCover(coverUrl);
        }
    }
    /**
     * 展示矩形广告
     */
    private void showMrecAd(LinearLayout layoutMrecAd, FrameLayout dfAdLoadFlag, LinearLayout layoutMrecAdContainer) {

        // Same rules as the dialog version, applied to the home layout; without an ad the layout
        // is hidden rather than showing a cover.
        if (!HfbApplication.getInstance().isSubscribed()) {
            LogUtils.logInfo("tiktok== show mrec ad ==== ");
            if (HfbApplication.getInstance().isMrecWithinLimit()) {
                try {
                    HfbApplication.getInstance().logAdsEvent(AdType.MREC + "_ad_load_start", "fetchAd", "用户开始拉取广告 " + DateUtils.formatTime(new Date().getTime()), HomeFragment.class.getName());
                    loadMrecAdInLayout(layoutMrecAd, dfAdLoadFlag, layoutMrecAdContainer, getActivity());
                } catch (Throwable e) {
                }
            } else {
                // The quota-reached case hides the ad views.
                hideAds(layoutMrecAd,dfAdLoadFlag,layoutMrecAdContainer);
                HfbApplication.getInstance().logAdsEvent(AdType.MREC + "not_onclick_num_mrec_ads", "not_onclick_num_mrec_ads", "点击次数超出矩形广告每日最大允许的配额 " + DateUtils.formatTime(new Date().getTime()), HomeFragment.class.getName());
            }
        } else {
            hideAds(layoutMrecAd,dfAdLoadFlag,layoutMrecAdContainer);
        }
    }

    /**
     * Hides the placeholder, empties and hides the container and hides the outer layout, then
     * hides the loader's current ad.
     */
    private void hideAds(ViewGroup layout, ViewGroup dfAdLoadFlag, ViewGroup adContainer) {
        if (ObjectUtils.isNotNull(dfAdLoadFlag)) {
            dfAdLoadFlag.setVisibility(View.GONE);
        }
        // The outer layout is hidden only together with a non-null container.
        if (ObjectUtils.isNotNull(adContainer)) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
        // The loader's hide runs even when the views are already gone.
        try {
            AdManager.getInstance().getMrecAdLoader().hide();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * For free users it logs a banner load start and reads the self-ads flag; no banner is loaded
     * here.
     */
    public void fetchBannerAd() throws Throwable {
        if (!HfbApplication.getInstance().isSubscribed()) {
            LogUtils.logInfo(TAG + "tiktok== show open ad ==== ");
            try {
                HfbApplication.getInstance().logAdsEvent(AdType.BANNER + "_ad_load_start", "fetchAd", "用户开始拉取广告 " + DateUtils.formatTime(new Date().getTime()), HomeFragment.class.getName());
                ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
                if (ObjectUtils.isNotNull(parseAuthority)) {
                    parseAuthority.getIsShowSelfAds().intValue();
                }
            } catch (Throwable e) {

            }
        }
    }
    public void preloadOpenAd() {
    }

    /**
     * 重置地址
     *
     * @param isClean
     */
    private void resetLinkInput(boolean isClean) throws Throwable {
        // Clears the clipboard, then link, and the field only when isClean is true. Error paths
        // pass false so the user can correct the typed text.
        AppInfoUtils.clearClipboard(getActivity());
        // link is emptied in every case; lastLink keeps the copy that the download handlers need.
        link = "";
        // Passing false keeps the field text, for example after a WebView or network error.
        if (isClean) {
            etTiktokVideoLink.setText("");
        }
    }

    /** 是否跳过页面onresume验证 */
    boolean skipResumeCheck =false;
    /** 是否拥有读写外部存储权限 */
    boolean hasStoragePermission =false;

    /**
     * Picks the ad plan, schedules the clipboard check after a return from background, and
     * refreshes the button.
     */
    @Override
    public void onResume() {
        LogUtils.logInfo("tiktok== HomeFragment_onResume");
        try {
            // The plan is read on every resume, so a configuration change takes effect on the next
            // resume.
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                String adPlanId = parseAuthority.getAdPlan();
                // Only "B" switches to plan B; any other or empty value means plan A.
                if (ObjectUtils.isNotEmpty(adPlanId) && "B".equals(adPlanId)) {
                    isAnalyticPriority = false;
                } else {
                    adPlanId = "A";
                    isAnalyticPriority = true;
                }
                LogUtils.logInfo("wdd== ParseAuthority_adPlan " + adPlanId + " isAnalyticPriority " + isAnalyticPriority);
            }
            // The foreground flag is consumed here, so only the first resume after coming back
            // posts message 1; a shared link sets skipResumeCheck to avoid a second post.
            if (HfbApplication.getInstance().foreground && !skipResumeCheck) {
                HfbApplication.getInstance().foreground = false;
                // 500 ms delay before the clipboard check.
                parseHandler.sendEmptyMessageDelayed(1, 500);
                LogUtils.logInfo("tiktok== HomeFragment==_前台");
            }
            // Reset each time, so a skip affects only one resume.
            skipResumeCheck = false;
            DeviceUtils.hideSoftKeyboard(getActivity(), tv_pb_size);
            // The super call sits inside the try after the checks, so an exception above skips it.
            super.onResume();
        }catch (Throwable e){}
        try {
            // While a parse runs, the checking text stays on the button.
            if (!isParsing){
                updateDownloadButton();
            }
        }catch (Throwable e){}


    }

    /**
     * Same validation as startParsing but stops before any parse; used by the paste button to fill
     * and check the link.
     */
    private void checkClipboardLink(boolean userInitiated) throws Throwable {

        // A true return means the clipboard was invalid or could not be read.
        if (fillLinkFromClipboard(userInitiated))
            return;
        if (ObjectUtils.isNotNull(etTiktokVideoLink)&&ObjectUtils.isNotNull(etTiktokVideoLink.getText())){
            link = etTiktokVideoLink.getText().toString().trim();
        }
        // An empty link toasts only for user taps.
        if (ObjectUtils.isEmpty(link)) {
            if (userInitiated) {
                ToastIos.getInstance().show(getString(R.string.link_null_str));
            }
            return;
        }
        if ((isDouyinLink(link) || isTiktokLink(link) || isMxTakatakLink(link)|| isTwitterLink(link)) && AppInfoUtils.countOccurrences(link, "http") <= 1) {

            if (!HfbApplication.getInstance().isDownloading) {

                // With userInitiated true, as from the paste button, this reset is skipped. Only
                // the invalid-link or downloading toasts can result.
                if (isAnalyticPriority && !userInitiated) {
                    if (!isParsing) {
                        updateDownloadButton();
                    }
                    if (ObjectUtils.isNotNull(ll_webView)) {
                        ll_webView.setVisibility(View.GONE);
                    }
                    try {
                        resetResultView();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastIos.getInstance().show(getString(R.string.downloading_size));
                AppInfoUtils.clearClipboard(getActivity());
            }
        } else {
            HfbApplication.getInstance().logAdsEvent("Check_Link_Format_Fail", "links", "链接格式错误 " + link, HomeFragment.class.getName());
            ToastIos.getInstance().show(getString(R.string.not_valid_link_text));
            AppInfoUtils.clearClipboard(getActivity());
        }
    }

    /**
     * Logs the retry or auto-download event and starts the download. standbyMode selects the event
     * name by parseType; type is not used.
     */
    private void autoDownloadVideo(boolean autoDownloadVideo, boolean standbyMode, boolean auto_download_video, int type) {
        LogUtils.logInfo("tiktok== KEY_AUTO_DOWNLOAD_VIDEO 自动下载");
        //备用方式收集埋点
        if (standbyMode) {
            // parseType below 6, equal to 6 or equal to 7 picks the standby event name; other
            // values log nothing.
            if (parseType < 6) {
                HfbApplication.getInstance().logAdsEvent("auto_download_video_standby_mode", "autoDownloadVideo  isStandbyMode " + standbyMode, "备用方式下载视频 autoDownloadVideo " + autoDownloadVideo, HomeFragment.class.getName());
            } else if (parseType == 6) {
                HfbApplication.getInstance().logAdsEvent("auto_download_video_standby_mode_tikmate", "auto_download_video_standby_mode_tikmate  isStandbyMode " + standbyMode, "备用方式下载视频 tikmate " + autoDownloadVideo, HomeFragment.class.getName());
            } else if (parseType == 7) {
                HfbApplication.getInstance().logAdsEvent("auto_download_video_standby_mode_musicaldown", "auto_download_video_standby_mode_musicaldown  isStandbyMode " + standbyMode, "备用方式下载视频 musicaldown " + autoDownloadVideo, HomeFragment.class.getName());
            }

        } else {
            HfbApplication.getInstance().logAdsEvent("Auto_download_video", "DownloadEvent  isStandbyMode " + standbyMode, "看完激励视频自动下载 DownloadEvent " + autoDownloadVideo, HomeFragment.class.getName());

        }
        // The third argument becomes auto_download_video, which lets free users skip the
        // interstitial check.
        startDownloadVideo(standbyMode, auto_download_video);
    }

    /**
     * False from the start of each parse until showParseResult sets it; the ShowParsing event
     * shows a result to free users only when it is true.
     */
    boolean adShown;
    /**
     * Starts a download after the storage permission check, choosing for free users between a
     * direct download, an interstitial first or the paywall.
     */
    private void startDownloadVideo(boolean standbyMode, boolean auto_download_video) {
        // The standby flag replaces the value showVideoInfo took from the configuration.
        useWebviewParse = standbyMode;
        // When permission is not yet known as granted this returns false, asks the user, and this
        // tap downloads nothing; the answer only helps the next tap.
        if (requestStoragePermission()) {
            // Subscribers download directly, cover and video, each only when its URL is set.
            if (HfbApplication.getInstance().isSubscribed()) {
                LogUtils.logInfo("tiktok== startDownloadVideo  isEffectiveSubscription  true  免费下载");

                try {
                    // The cover download runs in parallel and does not affect the video.
                    if (ObjectUtils.isNotEmpty(coverUrl)) {
                        downloadCover(coverUrl, useWebviewParse);
                    }
                    if (ObjectUtils.isNotEmpty(videoUrl)) {
                        downloadVideo(backupVideoUrl, videoUrl, useWebviewParse);
                    }
                } catch (Throwable e) {

                }
            } else {
                // Free users need the download allowance; without it the paywall event is posted.
                if (HfbApplication.getInstance().canDownloadVideo()) {
                    int downloadedNum = HfbApplication.getInstance().getDownloadedNum();
                    // Asks whether this download number should show an interstitial, e.g. the
                    // count after three earlier successes.
                    boolean isInterstitialAd = HfbApplication.getInstance().shouldShowInterstitialAtIndex(downloadedNum);
                    // Auto-downloads (rewarded or retry) and downloads without a scheduled ad
                    // start at once.
                    if (auto_download_video || !isInterstitialAd) {
                        downloadCoverAndVideo(useWebviewParse);

                    } else {
                        // If another ad is loading, the tap does nothing at all.
                        if (!HfbApplication.getInstance().isLoadingAds) {
                            LogUtils.logInfo("isLoadingAds time " + DateUtils.formatTime(new Date().getTime()) + " " + this.getClass().getName() + " " + HfbApplication.getInstance().isLoadingAds);
                            HfbApplication.getInstance().isLoadingAds = true;
                            isInterstitialLoading = true;
                            // isDownloading is set before the ad so other download taps get the
                            // downloading toast while the ad plays.
                            HfbApplication.getInstance().isDownloading = true;
                            // Trigger 4 makes continueAfterAd run downloadCoverAndVideo.
                            loadInterstitialAdAsync(getActivity(),4);
                        }
                    }
                } else {
                    // Out of allowance: a TikTokProEvent asks another screen to show the paid
                    // offer.
                    HfbApplication.getInstance().logAdsEvent("Screen_View_Layer_Pay_From_Downlaod", "showTikTokProDialog", "从解析链接进入付费层", HomeFragment.class.getName());
                    EventBus.getDefault().post(new TikTokProEvent(true));
                }
            }
        } else {
            // Only logged; the user has to tap again after granting.
            LogUtils.logInfo("tiktok== externalStorage  读写权限失败");
        }
    }
    /**
     * Downloads the cover when one exists, then the video; a failure to start the video is
     * swallowed.
     */
    final void downloadCoverAndVideo(boolean standbyMode) {
        if (ObjectUtils.isNotEmpty(coverUrl)) {
            downloadCover(coverUrl, standbyMode);
        }
        // downloadVideo throws only during setup; download failures come back through its
        // callback.
        try {
            downloadVideo(backupVideoUrl, videoUrl, standbyMode);
        }catch (Throwable e){

        }

    }
    /**
     * Saves the cover image under the app folder and, once done, stores its name and folder on
     * wmVideoInfo.
     */
    private void downloadCover(String coverUrl, boolean standbyMode) {
        // Covers go to "download/cover" and videos to "download/video" under the app folder.
        String filePath = CacheUtils.ensureAppDir() + "download/cover";
        // The file name comes from the platform and the cover URL, so the same cover always gets
        // the same name.
        String name = HfbApplication.getInstance().newVideoInfo.getPlatform() + "_" + FileNameUtils.toFileName(HfbApplication.getInstance().newVideoInfo.getCover()) + ".jpg";

        // The empty first argument means no backup address; the last false is the standby flag.
        Downloader.getInstance().download("", coverUrl, filePath, name, new Downloader.DownloadCallback() {
            @Override
            public void onSuccess(String filePath, String name, long fileSize, long downTime) {
                LogUtils.logInfo("download=== onDownloadSuccess");
                try {
                    if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
                        try {
                            // The media-scan broadcast makes the image appear in the gallery on
                            // older releases.
                            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + filePath + "/" + name)));
                        } catch (Throwable throwable) {
                        }
                        HfbApplication.getInstance().wmVideoInfo.setCoverName(name);
                        HfbApplication.getInstance().wmVideoInfo.setCoverPath(filePath);
                        // When the video finished first, its saved row gets the cover as well.
                        if (HfbApplication.getInstance().wmVideoInfo.getId() != null) {
                            HfbApplication.getInstance().wmVideoInfo.save();
                        }
                        // On releases above Q the image is also inserted into the gallery through
                        // FileUtils.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            try {
                                FileUtils.insertImageToGallery(getActivity(), filePath + "/" + name);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                } catch (Throwable throwable) {
                }

            }

            @Override
            public void onFailed(String error, int downloadType) {
                // Cover failures are only logged; the video download is not affected.
                LogUtils.logInfo("download=== onDownloadFailed");
            }

            @Override
            public void onProgress(int pb, long fileSize, long downloadingSize) {
                LogUtils.logInfo("download=== onDownloading");
            }

            @Override
            public void onStart() {
            }
        }, false);
    }

    /**
     * Starts the video download with its progress dialog. Callbacks go through downloadHandler:
     * start 6665, progress 6668, success 6666, failure 6667 or 6669.
     */
    public void downloadVideo(String backupUrl, @NonNull String url, boolean standbyMode) throws Throwable {
        dialogMrecShown = false;
        downloadHandler.removeCallbacks(dismissProgressTask);
        // The dialog and its ad are prepared before the URL check, so an empty URL still builds
        // them.
        initProgressDialog();
        // An empty URL shows a toast and starts nothing.
        if (ObjectUtils.isEmpty(url)) {
            ToastIos.getInstance().show(getString(R.string.link_null_str));
            return;
        }
        // A fresh progress record, so 6668 never shows values from the previous download.
        HfbApplication.getInstance().setDownloadFileInfo(new DownloadFileInfo());
        String filePath = CacheUtils.ensureAppDir() + "download/video";
        // Named from the platform and the video URL; the same URL maps to the same file.
        String fileName = HfbApplication.getInstance().newVideoInfo.getPlatform() + "_" + FileNameUtils.toFileName(url) + ".mp4";

        LogUtils.logDebug("download=== download path " + filePath);
        LogUtils.logInfo("download=== url " + url);


        // Both download buttons are hidden while downloading; 6666 and 6667 show them again.
        tvVideoDownload.setVisibility(View.GONE);
        mp3Download.setVisibility(View.GONE);

        // Set before the download starts; onSuccess and onFailed both clear it.
        HfbApplication.getInstance().isDownloading = true;

        // The backup URL and standby flag go to the Downloader, which decides how to use them.
        Downloader.getInstance().download(backupUrl, url, filePath, fileName, new Downloader.DownloadCallback() {
            @Override
            public void onStart() {
                // Uptime 10 is already past, so 6665 is handled as soon as the looper gets to it.
                downloadHandler.sendEmptyMessageAtTime(6665, 10);
            }

            @Override
            public void onSuccess(String filePath, String fileName, long fileSize, long downTime) {
                // Cleared first so a new download is allowed even if the steps below throw.
                HfbApplication.getInstance().isDownloading = false;
                LogUtils.logInfo("download=== onDownloadSuccess");
                try {
                    if (HfbApplication.getInstance().wmVideoInfo != null) {
                        try {
                            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + filePath + "/" + fileName)));
                        } catch (Throwable throwable) {
                        }
                        HfbApplication.getInstance().wmVideoInfo.setFilePath(filePath);
                        HfbApplication.getInstance().wmVideoInfo.setFileName(fileName);
                        HfbApplication.getInstance().wmVideoInfo.setFileSize(fileSize);
                        HfbApplication.getInstance().wmVideoInfo.setDownloadSuccess(1);
                        HfbApplication.getInstance().wmVideoInfo.setCreateTime(new Date().getTime());
                        // The duration is read from the saved file and stored as the download
                        // time.
                        long videoDuration = FileUtils.getVideoDuration(filePath + "/" + fileName);
                        HfbApplication.getInstance().wmVideoInfo.setDownloadTime(videoDuration);
                        // Marks the progress record finished so initDownloadState can restore the
                        // finished look.
                        HfbApplication.getInstance().downloadFileInfo.setDownloaded(true);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            FileUtils.insertVideoToGallery(getActivity(), filePath + "/" + fileName, videoDuration);
                        }
                    }
                } catch (Throwable throwable) {

                }
                // Posted even when the record steps threw, so the success message always follows a
                // successful download.
                downloadHandler.sendEmptyMessageAtTime(6666, 100);

            }

            @Override
            public void onFailed(String error, int downloadType) {
                // Cleared first so the user may start a new download.
                HfbApplication.getInstance().isDownloading = false;
                Message message = new Message();
                try {
                    // The record is marked failed (2) with the original link as its URL before the
                    // message decides what happens next.
                    HfbApplication.getInstance().wmVideoInfo.setUrl(HfbApplication.getInstance().newVideoInfo.getOldUrl());
                    HfbApplication.getInstance().wmVideoInfo.setDownloadSuccess(2);
                    HfbApplication.getInstance().wmVideoInfo.setCreateTime(new Date().getTime());
                    int autoRetryDownload;
                    try {
                        // A missing configuration counts as retry enabled (1).
                        autoRetryDownload = HfbApplication.getInstance().getParseAuthority().getAutoDownloadRetry();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        autoRetryDownload = 1;
                    }

                    // Retry rule: retry must be enabled and the error must not contain "403".
                    // Example: "HTTP 403" goes straight to 6667, while a timeout on the first
                    // attempt gives 6669.
                    if (autoRetryDownload == 1 && !(error.contains("403"))) {
                        // A standby attempt never retries, which limits retries to one.
                        if (standbyMode) {
                            message.what = 6667;
                        } else {
                            message.what = 6669;
                        }
                    } else {
                        message.what = 6667;
                    }

                } catch (Throwable e) {
                    // Any exception above, for example a null error text, ends as a final failure.
                    message.what = 6667;
                }
                message.obj = error;
                // Uptime 100 is already past, so the message is handled as soon as the looper gets
                // to it.
                downloadHandler.sendMessageAtTime(message, 100);

                LogUtils.logInfo("download=== onDownloadFailed");
            }

            @Override
            public void onProgress(int pb, long fileSize, long downloadingSize) {
                LogUtils.logInfo("download=== onDownloading");
                // Values are stored first and the message then reads them on the handler's thread.
                if (ObjectUtils.isNotNull(HfbApplication.getInstance().downloadFileInfo)) {
                    HfbApplication.getInstance().downloadFileInfo.setDownloadingPb(pb);
                    HfbApplication.getInstance().downloadFileInfo.setFileSize(fileSize);
                    HfbApplication.getInstance().downloadFileInfo.setDownloadingFileSize(downloadingSize);
                    downloadHandler.sendEmptyMessageAtTime(6668, 10);
                }
            }
        }, standbyMode);
        // The dialog is shown only after the download has been started and a record exists.
        if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
            try {
                showDownloadProgress();
            } catch (Throwable e) {

            }
        }
    }
    /**
     * Sends the address and the device info joined to the error text through the presenter.
     */
    public void reportDownloadError(String error,String videoUrl) throws Throwable {
        String deviceInfo = "";
        try {
            deviceInfo = DeviceInfoUtils.getDeviceInfo();
        }catch (Throwable e){
        }
        JSONObject map = new JSONObject();
        map.put("url", videoUrl);
        // Device info is joined directly before the error with no separator; it is empty when
        // reading it failed.
        map.put("exceptionMsg", deviceInfo+error);
        mPresenter.uploadException(getActivity(),map);
    }
    /**
     * Failed-download dialog with retry and open-in-browser buttons; it uses its own dialog
     * instance, not the shared one.
     */
    public void showDownloadFailedDialog(String error) throws Throwable {
        HfbApplication.getInstance().logAdsEvent("Screen_View_DownloadFail", "videoDownloadErrorDialog", "下载失败弹层", HomeFragment.class.getName());
        String exception = getString(R.string.download_video_failed_mst_text);
        try {
            // Out-of-space errors, recognised by two message texts, get the no-space text instead
            // of the generic one.
            if (error.contains("No space left on device") || error.contains("The file is too large to store")) {
                exception = getString(R.string.noSpace);
            }
        }catch (Throwable e){}
        // A new dialog each time, so its listeners cannot mix with the shared dialog's.
        DownloadFailedDialog messageDialog = new DownloadFailedDialog(getActivity());
        messageDialog.setTitle(getString(R.string.download_video_failed_text)).setMessage(exception).setLeftText(getString(R.string.try_again_btn_text)).setRightText(getString(R.string.open_in_browser)).setRightVisible(true).setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    messageDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_DownloadFailed_TryAgain", "setRightBtnOnClickListener", "下载弹层，重试一次按钮", HomeFragment.class.getName());

                    // Retries in normal mode with auto true, so a free user skips the
                    // interstitial.
                    autoDownloadVideo(true, false, true,downloadType);
                } catch (Throwable throwable) {
                }
            }
        }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    messageDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("download_from_browser", "setLeftBtnOnClickListener", "下载弹层，浏览器中打开视频", HomeFragment.class.getName());

                    // Opens the parsed video address in a browser so the user can save it there.
                    AppUtils.openInBrowser(getActivity(), videoUrl);
                } catch (Throwable throwable) {

                }
            }
        });
        // Outside taps may close it without retrying.
        messageDialog.setCanceledOnTouchOutside(true);
        if (isActivityAlive())
            messageDialog.show();

    }
    /**
     * Returns the permission state known right now; a new request answers later and only updates
     * hasStoragePermission for the next call.
     */
    public boolean requestStoragePermission() {
        try {
            FragmentActivity activity = getActivity();
            String[] groups = Permission.Group.STORAGE;
            // Already granted: true at once.
            if (XXPermissions.isGranted(activity, groups)) {
                hasStoragePermission = true;
            } else {
                // The request is asynchronous; the return below does not wait for it.
                XXPermissions.with(getActivity())
                        .permission(groups)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant is treated like a full one.
                                if (all) {
                                    LogUtils.logInfo("tiktok== XXPermissions 授权成功");
                                    hasStoragePermission = true;
                                } else {
                                    hasStoragePermission = true;
                                    LogUtils.logInfo("tiktok== XXPermissions 获取部分权限成功，但部分权限未正常授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent denial sends the user to the app's permission
                                // settings.
                                if (never) {
                                    hasStoragePermission = false;
                                    LogUtils.logInfo("tiktok== XXPermissions 被永久拒绝授权，请手动授予外部存储权限权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                } else {
                                    LogUtils.logInfo("tiktok== XXPermissions 获取外部存储权限失败");
                                    hasStoragePermission = false;
                                }
                            }
                        });
            }
        } catch (Throwable throwable) {
        }

        // Stays false while the request dialog is open.
        return hasStoragePermission;
    }

    /**
     * Checks only the write permission and requests both storage permissions when it is missing.
     */
    public boolean checkStoragePermission(Activity activity) {
        try {
            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            int write = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            // Anything but PERMISSION_GRANTED requests both storage permissions with request code
            // REQUEST_CODE_STORAGE_PERMISSION and returns false until the answer.
            if (write != PackageManager.PERMISSION_GRANTED) {
                hasStoragePermission = false;
                ActivityCompat.requestPermissions(activity, permissions, AppConstants.REQUEST_CODE_STORAGE_PERMISSION);
                HfbApplication.getInstance().logAdsEvent("XXPermissions_Start", "requestPermissions", "弹出授权请求", HomeFragment.class.getName());
            } else {
                hasStoragePermission = true;
            }
        } catch (Throwable throwable) {
        }
        return hasStoragePermission;
    }
    /**
     * Rating dialog with a rate button and a cancel button.
     */
    public void showRateDialog() throws Throwable {
        HfbApplication.getInstance().logAdsEvent("Screen_View_5Star", "firstVideoDownloadSuccessDialog", "第一次下载成功，APP评价弹层", HomeFragment.class.getName());

        RateDialog rateDialog = new RateDialog(getActivity());
        // The left button opens the app rating page; the right one only closes.
        rateDialog.setTitle(getString(R.string.download_video_success)).setMessage(getString(R.string.download_video_success_msg)).setLeftText(getString(R.string.stars_text)).setRightText(getString(R.string.cancel_text)).setRightVisible(true).setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    rateDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_5Star_5Star", "setLeftBtnOnClickListener", "第一次下载成功，APP评价弹层,5星评价按钮", HomeFragment.class.getName());

                    AppUtils.rateApp(getActivity());
                } catch (Throwable e) {

                }
            }
        }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    rateDialog.dismiss();
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_5Star_Cancel", "setRightBtnOnClickListener", "第一次下载成功，APP评价弹层,关闭按钮", HomeFragment.class.getName());
                } catch (Throwable e) {
                }
            }
        });
        if (isActivityAlive())
            rateDialog.show();
    }

    /**
     * Shown when parses exceed the allowed frequency; it has only a close button.
     */
    public void showFrequencyExceededDialog() throws Throwable {
        if (messageDialog == null) {
            messageDialog = new DownloadFailedDialog(getActivity());
        }

        // The empty title and hidden right button replace whatever the shared dialog showed
        // before.
        messageDialog.setTitle("").setMessage(getString(R.string.frequency_exceeds_str)).setLeftText(getString(R.string.closure_btn_str)).setRightVisible(false).setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    messageDialog.dismiss();

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
        // Only the button can close it.
        messageDialog.setCanceledOnTouchOutside(false);
        if (isActivityAlive())
            messageDialog.show();
    }

    /**
     * 展示下载进度弹框
     */
    public void showDownloadProgress() throws Throwable {
        // Opens only once per download; a dialog already showing is left as it is.
        if (isActivityAlive() && ObjectUtils.isNotNull(progressDialog) && !progressDialog.isShowing()) {
            try {
                // Shows the MREC ad loaded by loadMrecAdForDialog.
                AdManager.getInstance().getMrecAdLoader().show();
            }catch (Throwable e){
                e.printStackTrace();
            }
            // State 1 is the dialog's state for a running download.
            progressDialog.setState(1);
            progressDialog.show();
            // 计算广告时长
            try {
                // The home request time is moved forward and a display event is logged with the
                // dialog's session.
                long showTime = adRequestTime = new Date().getTime();
                mPresenter.logAdsEvent(AdType.MREC.value, 10, 0, 6, showTime, "", 0L, dialogMrecSessionTime);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the progress dialog once, then for each download sets up its ad or cover again and
     * makes the back key do nothing.
     */
    private void initProgressDialog() throws Throwable {
        // Reused across downloads; only its content is renewed.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        LinearLayout layoutMrecAd = progressDialog.getMrecLayout();
        FrameLayout dfAdLoadFlag = progressDialog.getAdLoadFlag();
        LinearLayout layoutMrecAdContainer = progressDialog.getMrecContainer();
        // The ad or cover depends on the current subscription and quota.
        setupProgressAds(progressDialog, layoutMrecAd, dfAdLoadFlag, layoutMrecAdContainer);
        // Consumes only the back key and lets other keys through.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyCode == KeyEvent.KEYCODE_BACK; //拦截返回键，不让对话框消失
            }
        });
    }

    /**
     * Hides the ad, closes the dialog and opens the success screen for the downloaded file.
     */
    private void finishDownloadDialog() {
        try {
            // Hidden first so the ad does not remain after its dialog closes.
            AdManager.getInstance().getMrecAdLoader().hide();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (ObjectUtils.isNotNull(progressDialog)) {
                progressDialog.dismiss();
            }
        } catch (Throwable e) {
        }
        // Without a record there is nothing to show, and only the dialog closes.
        if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
            String title = HfbApplication.getInstance().wmVideoInfo.getText();
            String wmVideoUrl = HfbApplication.getInstance().wmVideoInfo.getWmVideoUrl();
            try {
                // An extracted MP3 goes with its own record (saveAudioInfo's), so the screen shares
                // and plays the audio file, not the video it came from.
                WmVideoInfo audioInfo = downloadType == AUDIO_TYPE ? HfbApplication.getInstance().findWmVideoInfoByUrl(HfbApplication.getInstance().wmVideoInfo.getUrl() + "mp3") : null;
                ActivityNavigator.getInstance().startVideoDownloadSuccessActivity(getActivity(), wmVideoUrl, title, coverUrl, downloadType, audioInfo);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Plays the downloaded file and counts the tap for the ad rules.
     */
    final void playVideo() {
        // Raised before playback, so the next tap's ad check sees this tap.
        HfbApplication.getInstance().addTapCount(1);
        // The tap guard is released 1 s later, whether or not playback starts.
        resetClickPlayerDelayed();
        if (ObjectUtils.isNotNull(HfbApplication.getInstance().wmVideoInfo)) {
            try {
                // Path built like the share path; the download status is passed so the player
                // knows whether the file finished.
                ActivityNavigator.getInstance().startSuperVideoPlayerActivity(getActivity(), HfbApplication.getInstance().wmVideoInfo.getFilePath() + "/" + HfbApplication.getInstance().wmVideoInfo.getFileName(),
                        HfbApplication.getInstance().wmVideoInfo.getText(), HfbApplication.getInstance().wmVideoInfo.getCover(),
                        HfbApplication.getInstance().wmVideoInfo.getDownloadSuccess());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles every play request. Free users may see an interstitial first, depending on today's
     * count, the tap count and the configuration.
     */
    private void onPlayVideoClicked() {
        HfbApplication.getInstance().logAdsEvent("Click_History_Play", "ll_player", "历史播放按钮", HomeFragment.class.getName());
        // isClickPlayer blocks repeated taps. playVideo and the ad flow clear it 1 s later through
        // resetClickPlayerDelayed.
        if (!HfbApplication.getInstance().isClickPlayer) {
            HfbApplication.getInstance().isClickPlayer = true;
            LogUtils.logInfo("isLoadingAds isClickPlayer time " + DateUtils.formatTime(new Date().getTime()) + " " + this.getClass().getName() + " " + HfbApplication.getInstance().isClickPlayer);
            // Defaults: an ad every 2 taps; the tap count as stored.
            int watchAdsSeq = 2;
            int playNum = HfbApplication.getInstance().getTapCount();
            // A missing configuration throws here and keeps the defaults, while forceLoadAds keeps
            // its last value.
            try {
                ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
                forceLoadAds = parseAuthority.getIsForceLoadAds();
                watchAdsSeq = parseAuthority.getWatchAdsSeq();
            } catch (Throwable e) {
            }
            // Subscribers play without ads.
            if (!HfbApplication.getInstance().isSubscribed()) {
                // With no interstitial allowed, playback starts at once.
                if (HfbApplication.getInstance().canShowInterstitialAd()) {
                    // Number of interstitials shown today.
                    int adsSeq = HfbApplication.getInstance().getDailyInterstitialShownCount();
                    // Before the first ad of the day, ads start only once enough taps have been
                    // counted.
                    if (adsSeq == 0) {
                        // Example: with 3 as the start count, taps counted as 0 to 2 play directly
                        // and the fourth tap, with count 3, loads an ad.
                        int interstitialAdsStartTimes = HfbApplication.getInstance().getInterstitialStartTimes();
                        if (playNum >= interstitialAdsStartTimes) {
                            LogUtils.logInfo(TAG + "tiktok== show interstitialAd ====  playNum " + playNum + " interstitialAdsStartTimes " + interstitialAdsStartTimes);
                            LogUtils.logInfo(TAG + "interstitialAd_loadInterstitialAdSynchronization 播放第n次拉取插页广告 ==== playNum " + playNum + " watchAdsSeq " + watchAdsSeq);
                            // While another ad is loading, neither an ad nor playback starts from
                            // this tap, and the tap guard is released.
                            if (!HfbApplication.getInstance().isLoadingAds) {
                                LogUtils.logInfo("isLoadingAds time " + DateUtils.formatTime(new Date().getTime()) + " " + this.getClass().getName() + " " + HfbApplication.getInstance().isLoadingAds);
                                HfbApplication.getInstance().isLoadingAds = true;
                                isInterstitialLoading = true;
                                loadInterstitialAdAsync(getActivity(), 1);
                            } else {
                                resetClickPlayerDelayed();
                            }
                        } else {
                            playVideo();
                        }
                    } else if (adsSeq >= 1) {
                        // After that, an ad comes on every watchAdsSeq-th tap. With 2, taps 2, 4
                        // and 6 load an ad and the others play at once; 0 shows none.
                        if (watchAdsSeq > 0 && playNum % watchAdsSeq == 0) {
                            LogUtils.logInfo(TAG + "interstitialAd_loadInterstitialAdSynchronization 每隔n次播放行为展示广告 ==== playNum " + playNum + " watchAdsSeq " + watchAdsSeq);
                            LogUtils.logInfo(TAG + "tiktok== show interstitialAd  ==== playNum " + playNum + " watchAdsSeq " + watchAdsSeq);
                            if (!HfbApplication.getInstance().isLoadingAds) {
                                HfbApplication.getInstance().isLoadingAds = true;
                                LogUtils.logInfo("isLoadingAds time " + DateUtils.formatTime(new Date().getTime()) + " " + this.getClass().getName() + " " + HfbApplication.getInstance().isLoadingAds);
                                isInterstitialLoading = true;
                                loadInterstitialAdAsync(getActivity(), 1);
                            } else {
                                resetClickPlayerDelayed();
                            }
                        } else {
                            playVideo();
                        }
                    }
                } else {
                    playVideo();
                }
            } else {
                playVideo();
            }
        }
    }

    /**
     * Injects this fragment through the component; the presenter calls elsewhere rely on that
     * having run.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        FragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void showUpdate(UpdateInfo updateInfo) {

    }

    @Override
    public void launchActivity(Intent intent) {
        VideoParseContract.VideoParseView.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        VideoParseContract.VideoParseView.super.showLoading();
    }

    /**
     * Ends a parse with a server message. It clears the parse state, resets the result and input,
     * and shows the message in the shared dialog.
     */
    @Override
    public void showReportResult(boolean success, int code, String desc) {
        try {
            hideLoading();
            // The parse is over, so the download button is active again.
            isParsing = false;
            adShown = false;
            try {

                // Both steps share one catch, so a failed reset also skips the button text.
                resetResultView();
                updateDownloadButton();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                // The field is cleared too.
                resetLinkInput(true);
            }catch (Throwable e){
                e.printStackTrace();
            }
            // Code 9999 with no message shows the network-failure text; other empty messages stay
            // empty.
            if (code == 9999&&ObjectUtils.isEmpty(desc)) {
                desc = getString(R.string.net_failure);
            }
            // The shared dialog with only a close button.
            if (messageDialog == null) {
                messageDialog = new DownloadFailedDialog(getActivity());
            }
            messageDialog.setTitle("").setMessage(desc).setLeftText(getString(R.string.closure_btn_str)).setRightVisible(false).setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        messageDialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Only the button closes it.
            messageDialog.setCanceledOnTouchOutside(false);
            if (isActivityAlive())
                messageDialog.show();

        } catch (Throwable e) {

        }
    }

    /**
     * Successful parse. It records the link, logs, caches the link, stores the result in
     * HfbApplication, and shows it now or after the reward. Finally it clears the input.
     */
    @Override
    public void showParseResult(int platform, boolean success, int code, NewVideoInfo newVideoInfo, String desc) {
        // Home ads are hidden so the result takes their place.
        hideAds(fl_ads, fl_df_ad_load_flag, adContainerView);
        isParsing = false;
        // From here on a ShowParsing event may show the result to a free user.
        adShown = true;
        parseType = platform;

        // Saved before resetLinkInput clears link. The 6666 and 6667 handlers use it to delete the
        // old record.
        lastLink = link;
        LogUtils.logInfo("wdd== isRewarded "+isRewarded);
        // A null result skips everything but the input reset at the end.
        if (ObjectUtils.isNotNull(newVideoInfo)) {
            try {
                // Earlier rows for the current link are removed so it has one record; this happens
                // only when the result carries an original URL.
                if (ObjectUtils.isNotEmpty(newVideoInfo.getOldUrl())) {
                    List<ParsingLink> parsingLinks = SugarRecord.find(ParsingLink.class, "url = ?", link.trim());
                    if (ObjectUtils.isNotEmpty(parsingLinks)) {
                        for (int i = 0; i < parsingLinks.size(); i++) {
                            SugarRecord.delete(parsingLinks.get(i));
                        }
                        LogUtils.logInfo("wdd== parsingLinks delete ");
                    }
                }
            } catch (Throwable throwable) {
            }
            try {
                // The row records the original URL, status 1 for success, the time, the platform,
                // the cover and the video address.
                ParsingLink parsingLink = new ParsingLink();
                if (ObjectUtils.isNotEmpty(newVideoInfo.getOldUrl())) {
                    parsingLink.setUrl(newVideoInfo.getOldUrl());
                }
                // Status 1 here; the failure paths write 2.
                parsingLink.setParsingStatus(1);
                parsingLink.setParsingTime(new Date().getTime());
                parsingLink.setPlatform(newVideoInfo.getPlatform());
                NewVideoInfo.VideoInfo videoInfo = newVideoInfo.getVideoInfo();
                if (ObjectUtils.isNotNull(videoInfo)) {
                    parsingLink.setCoverPath(videoInfo.getCover());
                    parsingLink.setWmVideoUrl(videoInfo.getUrl());
                }
                parsingLink.save();
            } catch (Throwable e) {
            }
            HfbApplication.getInstance().logAdsEvent("Check_Link_Success", "checkingVideoLinkSuccess", "解析链接成功", HomeFragment.class.getName());

            if (HfbApplication.getInstance().isSubscribed()) {
                HfbApplication.getInstance().logAdsEvent("Check_Link_Success_Pro", "checkingVideoLinkSuccess", "解析链接成功", HomeFragment.class.getName());
            } else {
                HfbApplication.getInstance().logAdsEvent("Check_Link_Success_Free", "checkingVideoLinkSuccess", "解析链接成功", HomeFragment.class.getName());

            }
            // Platforms 6 and 7 also report the success to the presenter with status 1.
            if (platform == 6) {
                HfbApplication.getInstance().logAdsEvent("check_video_link_by_tikmate_success", "check_video_link_by_tikmate_success", "tikmate方案链接解析成功", HomeFragment.class.getName());
                try {
                    mPresenter.reportParseResult(platform, newVideoInfo.getOldUrl(), 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (platform == 7) {
                HfbApplication.getInstance().logAdsEvent("check_video_link_by_musicaldown_success", "check_video_link_by_musicaldown_success", "musicaldown  方案链接解析成功", HomeFragment.class.getName());
                try {
                    mPresenter.reportParseResult(platform, newVideoInfo.getOldUrl(), 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Checked twice, before and after nothing changed, so the event and the cache update
            // see the same answer; a link is counted once until another link is cached.
            if (isNewLink(newVideoInfo.getOldUrl())) {
                HfbApplication.getInstance().logAdsEvent("CheckLink_Sucess_User", "checkingVideoLinkSuccess", "解析链接成功，同一个链接算一次", HomeFragment.class.getName());

            }
            // Caching it makes the same link count as old for the next success or failure.
            if (isNewLink(newVideoInfo.getOldUrl())) {
                linkCache.put("videoLink", newVideoInfo.getOldUrl());
            }
            updateDownloadButton();
            // The parse result becomes shared state that showVideoInfo and the download paths
            // read.
            HfbApplication.getInstance().newVideoInfo = newVideoInfo;

            if (ObjectUtils.isNotEmpty(newVideoInfo.getOldUrl())) {
                HfbApplication.getInstance().newVideoInfo.setOldUrl(newVideoInfo.getOldUrl());
            }
            // New progress and record objects drop the previous download, so share, play and save
            // refer to this video.
            HfbApplication.getInstance().downloadFileInfo = new DownloadFileInfo();
            HfbApplication.getInstance().wmVideoInfo = new WmVideoInfo();
            // Subscribers see the result at once.
            if (HfbApplication.getInstance().isSubscribed()) {
                try {
                    showVideoInfo();
                }catch (Throwable e){}

            }else {
                // Free users see it now only when no rewarded ad is pending; otherwise a
                // ShowParsing event shows it later.
                if (HfbApplication.getInstance().showParsingResult) {
                    try {
                        showVideoInfo();
                    }catch (Throwable e){}
                }
            }
            // Default 2 means no preload when the configuration is missing.
            Integer isPreLoadAds = 2;
            try {
                isPreLoadAds = HfbApplication.getInstance().getParseAuthority().getIsPreLoadAds();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            try {
                // Preloads an interstitial when the configuration asks for it and the current tap
                // count would show one.
                if (1 == isPreLoadAds.intValue()) {
                    int tapCount = HfbApplication.getInstance().getTapCount();
                    if (HfbApplication.getInstance().shouldShowInterstitialAtIndex(tapCount)){
                        HfbApplication.getInstance().preloadInterstitialAd(getActivity(),true);
                    }
                }

            }catch (Throwable e){}
        }
        // Clears the field even for a null result.
        try {
            resetLinkInput(true);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Sent after a rewarded ad when an automatic download is wanted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(DownloadEvent downloadEvent) {
        // Only plan B downloads automatically; under plan A the event is ignored.
        if (!isAnalyticPriority) {
            LogUtils.logInfo("tiktok== KEY_AUTO_DOWNLOAD_VIDEO DownloadEvent 自动下载");
            HfbApplication.getInstance().logAdsEvent("auto_download_wm_video", "DownloadEvent", "看完激励视频，自动下载", HomeFragment.class.getName());

            autoDownloadVideo(downloadEvent.isAutoDownload(), false, false,downloadEvent.getType());
        }
    }
    /**
     * Link shared from another app. The sticky event is removed at once so it is handled only
     * once; the link is then put on the clipboard and message 1 parses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEvent(OtherAppShareLink event) {
        // Without removal, every later registration would receive the same share again.
        EventBus.getDefault().removeStickyEvent(event);
        // Reset first so an empty link does not block the next resume check.
        skipResumeCheck = false;
        String newLink = event.getLink();
        try {
            LogUtils.logInfo("tiktok== HomeFragment==  OtherAppShareLink 接收第三方APP分享的link "+newLink);
            if (ObjectUtils.isNotEmpty(newLink)) {
                // Stops the next onResume from posting a second message 1 for the same link.
                skipResumeCheck = true;
                // Goes through the clipboard so startParsing reads and validates it like a paste.
                AppInfoUtils.copyToClipboard(getContext(), newLink);
                // The 500 ms delay gives the clipboard write and the screen time to settle.
                parseHandler.sendEmptyMessageDelayed(1,500);
            }
        }catch (Throwable e){}


    }
    /**
     * Result of a verification step. Code 600 opens the WebView panel with a toolbar for the user
     * to verify; any other code closes it. Both cases then try the parse again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(videoWorksEvent videoWorksEvent) {
        try {
            // The panel, toolbar, title, back button and container all become visible.
            if (ObjectUtils.isNotNull(videoWorksEvent) && videoWorksEvent.getRosCode() == 600) {
                HfbApplication.getInstance().logAdsEvent("account_security_verification", "account_security_verification", "Tiktok安全验证", HomeFragment.class.getName());

                if (ObjectUtils.isNotNull(iv_left)) {
                    iv_left.setVisibility(View.VISIBLE);
                }
                if (ObjectUtils.isNotNull(toolbar_title)) {
                    toolbar_title.setVisibility(View.VISIBLE);
                    toolbar_title.setText(getString(R.string.security_verification_prompt));
                }
                if (ObjectUtils.isNotNull(rl_toolbar)) {
                    rl_toolbar.setVisibility(View.VISIBLE);
                }
                if (ObjectUtils.isNotNull(web_container)) {
                    web_container.setVisibility(View.VISIBLE);
                }
                if (ObjectUtils.isNotNull(ll_webView)) {
                    ll_webView.setVisibility(View.VISIBLE);
                }
            }else {
                // The title is cleared only when the panel exists.
                if (ObjectUtils.isNotNull(ll_webView)) {
                    ll_webView.setVisibility(View.GONE);
                    if (ObjectUtils.isNotNull(toolbar_title)) {
                        toolbar_title.setText("");
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        // A null link throws here and is caught, so there is no retry.
        try {
            if (ObjectUtils.isNotEmpty(link.trim())){
                mPresenter.parseVideoLink(link.trim());
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * webview 解析出错
     * @param errorEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(WebViewErrorEvent errorEvent) {
        // Ends the parse and shows the error in the WebView panel.
        LogUtils.logDebug("WebViewErrorEvent 终止解析");
        isParsing = false;
        adShown = false;
        // The panel stays visible so the error title can be read.
        if (ObjectUtils.isNotNull(ll_webView)) {
            ll_webView.setVisibility(View.VISIBLE);
        }
        try {
            // Without a description only the bookkeeping below runs.
            if (ObjectUtils.isNotNull(errorEvent) && ObjectUtils.isNotEmpty(errorEvent.getDescription())) {
                if (ObjectUtils.isNotNull(toolbar_title)) {
                    toolbar_title.setVisibility(View.VISIBLE);
                }
                if (ObjectUtils.isNotNull(rl_toolbar)) {
                    rl_toolbar.setVisibility(View.VISIBLE);
                }
                // Codes 1000 and 1001 show the given description; 1001 also logs a not-found
                // event.
                if (errorEvent.getErrorCode() == 1001 || errorEvent.getErrorCode() == 1000) {
                    String description = errorEvent.getDescription();
                    toolbar_title.setText(description);
                    if (errorEvent.getErrorCode() == 1001) {
                        HfbApplication.getInstance().logAdsEvent("tiktok_video_link_not_found", "tiktok_video_link_not_found", "原始视频notFound，暂时无法访问", HomeFragment.class.getName());
                    }
                    // Task types below 6 keep the web container visible so its page stays
                    // readable; types 6 and up hide it.
                    if (errorEvent.getTaskType() < 6) {
                        if (ObjectUtils.isNotNull(iv_left)) {
                            iv_left.setVisibility(View.GONE);
                        }
                        if (ObjectUtils.isNotNull(web_container)) {
                            web_container.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The page is hidden for these task types, and type 6 logs its own failure
                        // event.
                        if (ObjectUtils.isNotNull(web_container)) {
                            web_container.setVisibility(View.GONE);
                        }
                        if (ObjectUtils.isNotNull(iv_left)) {
                            iv_left.setVisibility(View.GONE);
                        }
                        if (errorEvent.getTaskType() == 6) {
                            HfbApplication.getInstance().logAdsEvent("check_video_link_by_tikmate_fail", "check_video_link_by_tikmate_fail", "tikmate方案链接解析解析失败", HomeFragment.class.getName());

                        }
                    }

                    LogUtils.logInfo("share=== onError" +
                            getString(R.string.checking_fail));
                    updateDownloadButton();

                } else if (errorEvent.getErrorCode() == 1002) {
                    // Code 1002 shows the invalid-link text and hides the page.
                    if (ObjectUtils.isNotNull(iv_left)) {
                        iv_left.setVisibility(View.GONE);
                    }
                    toolbar_title.setText(getString(R.string.not_valid_link_text));
                    if (ObjectUtils.isNotNull(web_container)) {
                        web_container.setVisibility(View.GONE);
                    }

                }
            }
            // Earlier rows for this link are removed so only the failure below remains.
            try {
                if (ObjectUtils.isNotEmpty(link)) {
                    List<ParsingLink> parsingLinks = SugarRecord.find(ParsingLink.class, "url = ?", link.trim());
                    if (ObjectUtils.isNotEmpty(parsingLinks)) {
                        for (int i = 0; i < parsingLinks.size(); i++) {
                            SugarRecord.delete(parsingLinks.get(i));
                        }
                        LogUtils.logInfo("wdd== WmVideoInfo delete ");
                    }
                }
            } catch (Throwable throwable) {
            }
            // The failure row has status 2 and a fixed platform string.
            try {
                ParsingLink parsingLink = new ParsingLink();
                if (ObjectUtils.isNotEmpty(link)) {
                    parsingLink.setUrl(link.trim());
                }
                // 2 marks a failed parse, as in showAdsResult.
                parsingLink.setParsingStatus(2);
                parsingLink.setParsingTime(new Date().getTime());
                parsingLink.setPlatform("tiktok");
                parsingLink.save();
            } catch (Throwable e) {
            }
            try {
                // Keeps the field text so the user can edit the link after a WebView error.
                resetLinkInput(false);
            }catch (Throwable e){
                e.printStackTrace();
            }
            LogUtils.logInfo("share=== onError" +
                    getString(R.string.checking_fail));
            updateDownloadButton();
            try {
                resetResultView();
            }catch (Throwable e){
                e.printStackTrace();
            }
        }catch (Throwable e){

        }

    }


    /**
     * Shows a held-back result. Subscribers see it at once; free users only after the parse result
     * arrived (adShown) and showing was allowed (showParsingResult).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ShowParsing showParsing) {
        // The input is cleared before showing the result.
        if (HfbApplication.getInstance().isSubscribed()) {
            try {
                resetLinkInput(true);
                showVideoInfo();
            }catch (Throwable e){}

        }else {
            // adShown is true only after showParseResult, so an event that comes before the result
            // does nothing.
            if (HfbApplication.getInstance().showParsingResult && adShown) {
                try {
                    resetLinkInput(true);
                    showVideoInfo();
                }catch (Throwable e){}
            }
        }
    }
    /**
     * Subscription changes switch the button between the plain and the watch-ad text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(UpdateVipInfoEvent event) {
        updateDownloadButton();

    }
    /**
     * Another screen asks to close the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CloseDialogEvent event) {
        hideLoading();

    }
    /**
     * Network or parse error: the parse ends and the result area resets, while the field text is
     * kept.
     */
    @Override
    public void showError(@NonNull @NotNull Throwable throwable) {
        isParsing = false;
        adShown = false;

        try {
            updateDownloadButton();
            resetResultView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // false keeps the text so the user can try again.
            resetLinkInput(false);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Tab change: refreshes the button, forgets the cached link and logs the first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MoreWallet wallet) {
        updateDownloadButton();
        // Clearing the cache makes the next parse of any link count as new.
        linkCache.clear();
        // Position 0 is the tab this event logs as the download tab.
        if (wallet.getCurrentPosition() == 0) {
            HfbApplication.getInstance().logAdsEvent("Click_Tag_Download", "MoreWallet", "切换到下载导航标签", HomeFragment.class.getName());

        }
        try {
            fetchBannerAd();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Play request from another screen, handled like a tap on the play button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MyPlayVideoEvent myPlayVideoEvent) {
        LogUtils.logInfo("MyPlayVideoEvent 播放视频 ");

        onPlayVideoClicked();


    }
    @Override
    public void showAuthResult(boolean success, int code, String message) {
    }
    /**
     * IP check failed: the parse ends and the server dialog appears, or the check-failed dialog
     * when none is given.
     */
    @Override
    public void showDialog(boolean success, int code, String message, DialogMsgInfo dialogMsgInfo) {
        hideLoading();
        HfbApplication.getInstance().logAdsEvent("check_DailyIpLimit_ipRestricted_fail", "checkDailyIpLimit", "ip验证未通过", HomeFragment.class.getName());

        // The parse is over, so the download button works again.
        isParsing = false;
        adShown = false;
        try {

            resetResultView();
            updateDownloadButton();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The right button of the IP-limit dialog uses the configured address; it is hidden when
        // that is null or empty.
        String apkUrl = null;
        ParseAuthority parseAuthority = null;
        try {
            parseAuthority = HfbApplication.getInstance().getParseAuthority();
        } catch (Throwable e) {
        }
        if (ObjectUtils.isNotNull(parseAuthority)) {
            apkUrl = parseAuthority.getApkUrl();
        }
        // Server text takes priority over the generic invalid-link dialog.
        if (ObjectUtils.isNotNull(dialogMsgInfo)) {
            try {
                showIpRestrictedDialog(dialogMsgInfo, apkUrl);
            }catch (Throwable e){
                e.printStackTrace();
            }
        } else {
            try {
                showCheckFailDialog();
            }catch (Throwable e){}
        }
        // The field and the clipboard are cleared.
        try {
            resetLinkInput(true);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Parse failed. It records the failed link, logs, reports platforms 6 and 7, resets the view
     * and shows the check-failed dialog.
     */
    @Override
    public void showAdsResult(int platform, boolean success, int code, String desc) {
        parseType = platform;
        // A ShowParsing event arriving after a failure shows nothing.
        adShown = false;
        // Saved before the input is cleared below, as in showParseResult.
        lastLink = link;
        // Earlier rows for this link are removed so only the new failure row remains.
        try {
            if (ObjectUtils.isNotEmpty(link)) {
                List<ParsingLink> parsingLinks = SugarRecord.find(ParsingLink.class, "url = ?", link.trim());
                if (ObjectUtils.isNotEmpty(parsingLinks)) {
                    for (int i = 0; i < parsingLinks.size(); i++) {
                        SugarRecord.delete(parsingLinks.get(i));
                    }
                    LogUtils.logInfo("wdd== WmVideoInfo delete ");
                }
            }
        } catch (Throwable throwable) {
        }
        try {
            ParsingLink parsingLink = new ParsingLink();
            if (ObjectUtils.isNotEmpty(link)) {
                parsingLink.setUrl(link.trim());
            }
            // 2 marks a failure; the success path writes 1.
            parsingLink.setParsingStatus(2);
            parsingLink.setParsingTime(new Date().getTime());
            parsingLink.setPlatform("tiktok");
            parsingLink.save();
        } catch (Throwable e) {
        }
        isParsing = false;
        HfbApplication.getInstance().logAdsEvent("CheckLink_Fail", "checkingVideoLinkError", "解析链接失败", HomeFragment.class.getName());
        if (HfbApplication.getInstance().isSubscribed()) {
            HfbApplication.getInstance().logAdsEvent("CheckLink_Fail_Pro", "checkingVideoLinkSuccess", "订阅用户解析链接失败", HomeFragment.class.getName());
        } else {
            HfbApplication.getInstance().logAdsEvent("CheckLink_Fail_Free", "checkingVideoLinkSuccess", "非订阅用户解析链接失败", HomeFragment.class.getName());

        }
        // Platforms 6 and 7 report the failure to the presenter with status 0.
        if (platform == 6) {
            HfbApplication.getInstance().logAdsEvent("check_video_link_by_tikmate_fail", "check_video_link_by_tikmate_fail", "tikmate方案链接解析解析失败", HomeFragment.class.getName());
            try {
                mPresenter.reportParseResult(platform, link, 0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (platform == 7) {
            HfbApplication.getInstance().logAdsEvent("check_video_link_by_musicaldown_fail", "check_video_link_by_musicaldown_fail", "musicaldown 方案链接解析解析失败", HomeFragment.class.getName());
            try {
                mPresenter.reportParseResult(platform, link, 0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        //同一个链接算一次
        if (isNewLink(link)) {
            HfbApplication.getInstance().logAdsEvent("CheckLink_Fail_User", "checkingVideoLinkError", "解析链接失败，同一个链接算一次", HomeFragment.class.getName());

        }
        // Same caching as in showParseResult. A repeated failure of the same link is counted once.
        if (isNewLink(link)) {
            linkCache.put("videoLink", link);
        }

        LogUtils.logInfo("share=== onError" +
                getString(R.string.checking_fail));
        try {
            updateDownloadButton();
            resetResultView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Shown for every failure reaching this method.
        try {
            showCheckFailDialog();
        }catch (Throwable e){}
        try {
            resetLinkInput(true);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Too many parses: the parse ends and the frequency dialog appears.
     */
    @Override
    public void showTrackResult(boolean success, int code, String message) {
        isParsing = false;
        hideLoading();
        // Logged before the views reset.
        HfbApplication.getInstance().logAdsEvent("check_link_over_frequency_error", "check_link_over_frequency_error", "解析超过调用频率", HomeFragment.class.getName());

        // A ShowParsing event after this shows nothing.
        adShown = false;
        try {
            resetResultView();
            updateDownloadButton();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // The field is cleared too.
            resetLinkInput(true);
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Dialog with only a close button.
        try {
            //显示解析频率
            showFrequencyExceededDialog();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * IP check passed: the counter is raised and the parse continues with the reward gating.
     */
    @Override
    public void showParseState(boolean success, int code, String message) {
        HfbApplication.getInstance().logAdsEvent("check_DailyIpLimit_ipRestricted_success", "checkDailyIpLimit", "ip验证通过", HomeFragment.class.getName());

        try {
            // The count is raised before the gating reads it, so this check already counts toward
            // rewardStartTimes.
            HfbApplication.getInstance().addIpVerifyCount(1);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Starts the parse of link, which was read when the check began.
        showCheckingLinkForPaste();
    }


    @Override
    public void showAuthority(boolean success, int code, ParseAuthority parseAuthority, String message) {
    }
    /**
     * The IP check request itself failed: the parse ends with the check-failed dialog, and the
     * input and result area are left as they are.
     */
    @Override
    public void showTrackError(@NonNull @NotNull Throwable throwable) {
        // The download button works again.
        isParsing = false;
        try {
            // Any error showing the dialog is swallowed.
            showCheckFailDialog();
        }catch (Throwable e){}

        LogUtils.logInfo("share=== onError" +
                getString(R.string.net_failure));
        updateDownloadButton();

    }

    /**
     * Only logs; the base class does the cleanup.
     */
    @Override
    public void onDestroy() {
        LogUtils.logInfo("wdd_onDestroy homefragemt");
        super.onDestroy();
    }


}

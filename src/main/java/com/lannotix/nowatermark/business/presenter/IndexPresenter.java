/*
 * Presenter for the video-link screen: it asks the backend for parse settings, IP and device
 * limits and video data, and sends ad and error reports, turning each response code into a call on
 * the view. Network calls are made through the injected model on the io scheduler, and their
 * results come back on the main thread. Video links are parsed in one of two ways. The server path
 * calls the model directly. The WebView path posts a NativeCheckVideoLinkEvent on EventBus, and
 * the matching NativeCheckVideoLinkResEvent comes back through getEvent. Shared state is the
 * checkLinkNum counter, the application-wide ParseAuthority and dialog message, and the
 * ACCESS_RESTRICTED_FLAG preference.
 */
package com.lannotix.nowatermark.business.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.LogAdsBean;
import com.lannotix.nowatermark.business.bean.AccessRestrictedEvent;
import com.lannotix.nowatermark.business.bean.AppUpdateEvent;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.NativeCheckVideoLinkEvent;
import com.lannotix.nowatermark.business.bean.NativeCheckVideoLinkResEvent;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.manager.ResponseObserver;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.lannotix.nowatermark.view.ToastIos;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.ObjectUtils;

import scope.PresenterScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.VideoParseContract.VideoParseModel;
import app.mvp.VideoParseContract.VideoParseView;

import bus.RxBus;

/**
 * Scoped presenter that Dagger builds through IndexPresenterFactory. The constructor runs first,
 * and mErrorHandler is injected afterwards.
 */
@PresenterScope
public class IndexPresenter extends BasePresenter<VideoParseModel, VideoParseView> {
    /**
     * Passed to every ResponseObserver as its error handler. It is filled in after construction by
     * IndexPresenterMembersInjector and set to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Number of WebView link checks posted so far. Its parity picks which checker runs next, and
     * the two checkLinkBy methods are the only places it changes.
     */
    private long checkLinkNum = 0;

    @Inject
    public IndexPresenter(VideoParseModel model, VideoParseView rootView) {
        super(model, rootView);
    }

    /**
     * Chooses the parse route from the cached ParseAuthority. Only the value 1 selects the WebView
     * route; any other value, a missing authority or a failure reading it falls through to the
     * server request.
     */
    public void parseVideoLink(final String videoPath) {
        // The starting value is anything but 1, so without a usable setting the server route is
        // used.
        int checkVideoMethod = 2;
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                //是否使用WebView解析 0 1
                checkVideoMethod = parseAuthority.getIsUseWebviewParse();
            }
        } catch (Throwable throwable) {
        }
        if (checkVideoMethod == 1) {//WebView 中解析
            checkVideoLinkByWebView(videoPath);
        } else {
            requestVideoInfo(videoPath);
        }
    }

    /**
     * 获取ip限制  并获取解析权限限制
     */
    public void checkDailyIpLimit(final String videoPath) throws Exception {
        // The first subscribeOn runs the request on io. The later subscribeOn(mainThread) makes
        // doOnSubscribe show the loading view on the main thread. The chain is bound to the view
        // lifecycle, so it stops when the view goes away.
        mModel.checkDailyIpLimit()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingBeforeIpCheck(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserver<JSONObject>(mErrorHandler) {
                    @Override
                    public void onResult(boolean isSuccess, int code, JSONObject data, String responseMsg) {
                        // The loading view shown at subscribe time is hidden first, whichever code
                        // came back.
                        mRootView.hideLoading();
                        LogUtils.logInfo("tiktok== checkDailyIpLimit success  " + isSuccess + " 请求解析配置信息 ");

                        DialogMsgInfo dialogMsgInfo = null;
                        try {
                             dialogMsgInfo = HfbApplication.getInstance().getDialogMessage();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        ParseAuthority parseAuthority = null;
                        try {
                            parseAuthority = HfbApplication.getInstance().getParseAuthority();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Stays 0 when no authority is cached. A 3038 response then fails the
                        // force-update test and ends in the final else, which calls
                        // showReportResult.
                        Integer isForceUpdate = 0;//是否强制更新 0 不强制   1 强制
                        if (ObjectUtils.isNotNull(parseAuthority)) {
                            isForceUpdate = parseAuthority.getIsForceUpdate();
                        }
                        // Codes are checked in order, and the first match wins. For example, code
                        // 1006 shows the dialog only when a dialog message with a non-empty title
                        // is cached; otherwise it falls to the final else, which calls
                        // showReportResult(false).
                        if (code == 3038 && isForceUpdate.intValue() == 1) {
                            try {
                                //升级对话框
                                EventBus.getDefault().post(new AppUpdateEvent(false, responseMsg));
                                LogUtils.logInfo("tiktok==updateUrl  " + responseMsg);
                            } catch (Throwable throwable) {
                                // Runs only if posting the update event throws. Parsing then
                                // continues as if the check had passed.
                                mRootView.showParseState(true, code, responseMsg);
                            }

                        } else if (code == 1006 && ObjectUtils.isNotNull(dialogMsgInfo) && ObjectUtils.isNotEmpty(dialogMsgInfo.getTitle())) {//提示信息
                            mRootView.showDialog(false, code, responseMsg, dialogMsgInfo);

                        } else if (code == 3039) {
                            mRootView.showTrackResult(false, code, responseMsg);

                        } else if (code == 3040) {
                            mRootView.showReportResult(false, code, responseMsg);

                        } else if (code == 0) {
                            // Code 0 is the only code that tells the view the limit check passed.
                            mRootView.showParseState(true, code, responseMsg);

                        } else {
                            mRootView.showReportResult(false, code, responseMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);

                        try {
                            mRootView.hideLoading();
                            // 9999 with an empty message is the value sent to the view when the
                            // request itself fails.
                            mRootView.showReportResult(false, 9999, "");
                        } catch (Throwable ignored) {
                        }
                    }
                });
    }

    /**
     * Loads the parse configuration and caches it application-wide. parseVideoLink and
     * checkDailyIpLimit later read that cache. This chain is not bound to the view lifecycle, so
     * mRootView is null-checked before use.
     */
    public void fetchParseConfig() throws Exception {
        mModel.fetchParseConfig()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ParseAuthority>(mErrorHandler) {
                    @Override
                    public void onResult(boolean isSuccess, int code, ParseAuthority data, String responseMsg) {
                        LogUtils.logInfo("tiktok== getParseConfig success  " + isSuccess + " 请求解析配置信息 ");
                        if (isSuccess) {
                            try {
                                // The result is stored whenever the call succeeds, even if data is
                                // null. This replaces any earlier cached value.
                                HfbApplication.getInstance().setParseAuthority(data);
                            } catch (Throwable throwable) {
                            }
                            if (ObjectUtils.isNotNull(data)) {
                                try {
                                    HfbApplication.getInstance().applyCheckVideoLinkConfigs(data);
                                } catch (Throwable throwable) {
                                }

                                try {
                                    Integer isIpBan = data.getIsIpBan();//是否ip禁止  0 不禁止   1 禁止
                                    Integer isDeviceBan = data.getIsDeviceBan();//是否设备禁止  0 不禁止   1 禁止
                                    // Either ban flag equal to 1 sets the restricted preference,
                                    // and both at 0 clear it. If reading the flags throws, the
                                    // exception is swallowed and the preference keeps its old
                                    // value.
                                    if ((1 == isIpBan || 1 == isDeviceBan)) {
                                        PrefsManager.getInstance().putBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, true);
                                    } else {
                                        PrefsManager.getInstance().putBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false);
                                    }
                                } catch (Throwable throwable) {
                                }
                            }
                            if (mRootView != null) {
                                mRootView.showAuthority(true, code, data, responseMsg);
                            }
                        } else {
                            if (mRootView != null) {
                                // A failed response goes to showAuthResult and no config is
                                // cached. A transport error goes to showError below.
                                mRootView.showAuthResult(false, code, responseMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.showError(t);
                        }
                    }
                });
    }

    /**
     * @param adId       广告 id
     * @param action     行为
     * @param isSuccess  是否成功 1成功  2 失败
     * @param slotId     广告位子 1横幅 2插页 3激励视频 5开屏 6矩形
     * @param currentTs  时间戳
     * @param channel    渠道来源商
     * @param loadTime   加载耗时
     * @param sessionKey 请求Id
     */
    public void logAdsEvent(String adId, int action, int isSuccess, int slotId, long currentTs, String channel, long loadTime, long sessionKey) throws Throwable {
        // The action, success and slot labels are used only in the log line. Values outside the
        // known ranges give empty labels, and the raw numbers are still sent.
        String actionName = "";
        if (1 == action) {
            actionName = " 加载广告 ";
        } else if (2 == action) {
            actionName = " 展示广告 ";
        } else if (3 == action) {
            actionName = " 关闭广告 ";
        } else if (4 == action) {
            actionName = " 激励视频获取奖励 ";
        } else if (5 == action) {
            actionName = " 点击广告 ";
        } else if (6 == action) {
            actionName = " 广告价值 ";
        } else if (7 == action) {
            actionName = " 预加载 ";
        } else if (8 == action) {
            actionName = " GMS错误 ";
        } else if (9 == action) {
            actionName = " 用户请求广告 ";
        } else if (10 == action) {
            actionName = " 业务尝试展示广告 ";
        }

        String successName = "";
        if (1 == isSuccess) {
            successName = " 成功 ";
        } else if (2 == isSuccess) {
            successName = " 失败 ";
        }


        String slotName = "";
        // Set only for interstitial slot 2 (the application tap count) and rewarded slot 3
        // (today's rewarded show count). Every other slot logs 0. The value is written to the log
        // and is not passed to the model.
        int actionNum = 0;
        if (1 == slotId) {//横幅 actionNum
            slotName = " 横幅 ";
        } else if (2 == slotId) {//插页  actionNum
            actionNum = HfbApplication.getInstance().getTapCount();
            slotName = " 插页 ";

        } else if (3 == slotId) {//激励视频 actionNum
            actionNum = HfbApplication.getInstance().getDailyRewardedShownCount();
            slotName = " 激励视频 ";
        } else if (5 == slotId) {//开屏 actionNum
            slotName = " 开屏 ";
        } else if (6 == slotId) {//矩形 actionNum
            slotName = " 矩形 ";
        }

        LogUtils.logInfo("logAds_logAds " + adId + actionName + " " + action + " "
                + successName + isSuccess + " " + slotName + slotId + " "
                + DateUtils.formatTime(currentTs)
                + " actionNum " + actionNum
                + " 渠道商 " + channel
                + " 耗时 " + loadTime + " 请求Id " + sessionKey);
        // The response is used only for its ban flags. A transport error goes to the error handler
        // alone.
        mModel.logAdsShowHistory(adId, action, isSuccess, slotId, currentTs, channel, loadTime, sessionKey)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<LogAdsBean>(mErrorHandler) {
                    @Override
                    public void onResult(boolean responseSuccess, int code, LogAdsBean data, String responseMsg) {
                        try {
                            // The ban check runs only when the call succeeded and data is not
                            // null. Otherwise the restricted preference is left as it was.
                            if (responseSuccess && null != data) {
                                Integer isIpBan = data.getIsIpBan();//是否ip禁止  0 不禁止   1 禁止
                                Integer isDeviceBan = data.getIsDeviceBan();//是否设备禁止  0 不禁止   1 禁止
                                if ((1 == isIpBan || 1 == isDeviceBan)) {

                                    LogUtils.logInfo("logAds  AccessRestrictedEvent code " + "跳转访问受限制 ");
                                    PrefsManager.getInstance().putBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, true);
                                    // Besides setting the preference, it notifies listeners on the
                                    // named RxBus channel with both ban values.
                                    RxBus.channel("google_admob_ad_log_event_code")
                                            .post(new AccessRestrictedEvent(isIpBan, isDeviceBan));
                                } else {
                                    PrefsManager.getInstance().putBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false);
                                }
                            }
                            LogUtils.logInfo("logAds  onResponse code  " + code + " responseMsg " + responseMsg);
                        } catch (Throwable throwable) {
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * Server-side parse. The result is always reported to the view as task type 5, the same type
     * used on failure.
     */
    private void requestVideoInfo(final String videoPath) {
        mModel.parseVideo(videoPath).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<NewVideoInfo>(mErrorHandler) {
                    @Override
                    public void onResult(boolean isSuccess, int code, NewVideoInfo data, String responseMsg) {
                        //请求服务器解析次数+1
                        HfbApplication.getInstance().addDownloadAttempts(1);
                        // The attempt counter above goes up for every response, whether or not it
                        // succeeded and even when the view is gone. Transport errors do not count.
                        if (mRootView != null) {
                            if (isSuccess) {

                                // Adds a backup download URL and the original link to the result.
                                // If data or its inner video info is null, the exception is
                                // swallowed and the result is still sent to the view.
                                try {
                                    NewVideoInfo.VideoInfo videoInfo = data.getVideoInfo();
                                    //设置备份下载地址
                                    videoInfo.setBackupVideoUrl("https://files.example/downloadFile");
                                    data.setOldUrl(videoPath);
                                } catch (Throwable ignore) {

                                }

                                mRootView.showParseResult(5, true, code, data, responseMsg);

                            } else {
                                DialogMsgInfo dialogMsgInfo = null;
                                try {
                                    dialogMsgInfo = HfbApplication.getInstance().getDialogMessage();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                // This failure dispatch matches checkDailyIpLimit for codes 1006,
                                // 3039 and 3040. Any other code goes to showAdsResult as type 5.
                                if (code == 1006 && ObjectUtils.isNotNull(dialogMsgInfo) && ObjectUtils.isNotEmpty(dialogMsgInfo.getTitle())) {//提示信息
                                    mRootView.showDialog(false, code, responseMsg, dialogMsgInfo);

                                } else if (code == 3039) {
                                    mRootView.showTrackResult(false, code, responseMsg);

                                } else if (code == 3040) {
                                    mRootView.showReportResult(false, code, responseMsg);

                                } else {
                                    mRootView.showAdsResult(5, false, code, responseMsg);

                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (mRootView != null) {
                            // Transport errors go to showTrackError, and the attempt counter is
                            // not changed.
                            mRootView.showTrackError(t);
                        }
                    }
                });
    }

    /**
     * 上报广告 达到每天限制事件
     *
     * @param adsType 1激励视频 2插页 3下载次数 4开屏广告
     */
    public void reportAdsDailyLimit(int adsType) {

        // The label only affects the log. adsType is sent as given, even outside 1 to 4.
        LogUtils.logInfo("logAds_reachAdsDailyLimit  adsType"
                + (1 == adsType ? " 1激励视频 " :
                (2 == adsType ? " 2插页 " : (3 == adsType ? " 3下载次数 " :
                        (4 == adsType ? " 4开屏广告 " : ""))))
        );
        // Fire-and-forget report. The response is only logged.
        mModel.logAdsShow(adsType)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<JSONObject>(mErrorHandler) {
                    @Override
                    public void onResult(boolean isSuccess, int code, JSONObject data, String responseMsg) {
                        try {
                            LogUtils.logInfo("logAds  onResponse code  " + code + " responseMsg " + responseMsg);
                        } catch (Throwable throwable) {
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 上报Tikmate Musicaldown  解析视频类型  link
     */
    public void reportParseResult(int platform, String link, int isSuccess) throws Throwable {
        // Only platform 6 (Tikmate) and 7 (Musicaldown) get a base URL; any other value sends an
        // empty one. The response is ignored.
        String baseUrl = "";
        if (platform == 6) {
            baseUrl = AppConstants.TIKMATE_BASE_URL;
        } else if (platform == 7) {
            baseUrl = AppConstants.MUSICALDOWN_BASE_URL;
        }

        // The backend result is not used; only transport errors reach the error handler.
        mModel.reportParseResult(platform, link, baseUrl, isSuccess)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<JSONObject>(mErrorHandler) {
                    @Override
                    public void onResult(boolean isSuccess, int code, JSONObject data, String responseMsg) {
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 上传异常
     */
    public void uploadException(final Context context, JSONObject jsonObject) throws Throwable {
        // Silent upload through trackEvent. The context parameter is not used, and no loading view
        // or toast is shown.
        mModel.trackEvent(jsonObject)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<JSONObject>(mErrorHandler) {
                    @Override
                    public void onResult(boolean isSuccess, int code, JSONObject data, String responseMsg) {

                        LogUtils.logInfo("wdd== uploadException  isSuccess " + isSuccess);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);

                    }
                });
    }

    public void uploadExceptionWithToast(final Context context, JSONObject jsonObject) {
        // Visible upload through the model's uploadException. Loading is shown on the main thread
        // at subscribe time, the chain is bound to the view lifecycle, and loading is hidden in
        // both result paths.
        mModel.uploadException(jsonObject)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingBeforeUpload(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseObserver<JSONObject>(mErrorHandler) {
                    @Override
                    public void onResult(boolean isSuccess, int code, JSONObject data, String responseMsg) {
                        mRootView.hideLoading();
                        // Code 2002 shows the server message and asks ActivityNavigator to prepare
                        // a launch from the given context. A failure in that call is only printed.
                        if (code == 2002) {
                            ToastIos.getInstance().show(responseMsg);
                            try {
                                ActivityNavigator.getInstance().prepareLaunch(context);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        if (null != data) {
                            String callback = data.toJSONString();
                            LogUtils.logInfo("Callback - -- " + callback);
                        }
                        // Any unsuccessful response also shows the server message as a toast.
                        if (!isSuccess)
                            ToastIos.getInstance().show(responseMsg);

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Receives the WebView check result on the main thread. It builds a NewVideoInfo for the same
     * view callbacks the server route uses, passing the event's task type through. A failed event,
     * or any exception while building, ends in showAdsResult(false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NativeCheckVideoLinkResEvent event) {
        if (event.isSuccess()) {
            try {
                String cover = event.getCover();
                String text = event.getText();
                String oldVideoUrl = event.getOldVideoUrl();
                int taskType = event.getTaskType();
                String backupVideoUrl = event.getBackupVideoUrl();
                List<String> videoUrlList = event.getVideoUrlList();

                NewVideoInfo videoInfo = new NewVideoInfo();
                videoInfo.setCover(cover);
                videoInfo.setText(text);
                videoInfo.setType(taskType);
                videoInfo.setOldUrl(oldVideoUrl);
                videoInfo.setPlatform("Tik tok ");
                NewVideoInfo.VideoInfo innerVideoInfo = new NewVideoInfo.VideoInfo();

                // With an empty or null URL list, no inner video info is attached, but
                // showParseResult is still called as a success.
                if (ObjectUtils.isNotEmpty(videoUrlList)) {
                    innerVideoInfo.setCover(cover);
                    // For type 7 the third URL is used when there are at least three, otherwise
                    // the first. For example, a list of two URLs gives the first one.
                    if (taskType == 7) {
                        if (videoUrlList.size() >= 3) {
                            innerVideoInfo.setUrl(videoUrlList.get(2));
                        } else {
                            innerVideoInfo.setUrl(videoUrlList.get(0));
                        }
                    } else if (taskType == 6) {
                        // For type 6 with two or more URLs, the last one that does not contain
                        // TIKMATE_BASE_URL wins. For example, [base-link, a, b] gives b. If every
                        // URL contains it, no URL is set. A single-item list uses that item. Other
                        // task types get no URL but still get the cover and backup URL.
                        for (String item : videoUrlList) {
                            if (videoUrlList.size() >= 2) {
                                if (!item.contains(AppConstants.TIKMATE_BASE_URL)) {
                                    innerVideoInfo.setUrl(item);
                                }
                            } else {
                                innerVideoInfo.setUrl(videoUrlList.get(0));
                            }
                        }
                    }
                    innerVideoInfo.setBackupVideoUrl(backupVideoUrl);
                    videoInfo.setVideoInfo(innerVideoInfo);
                }
                // The event's error code and description are passed through unchanged as the
                // success code and message.
                mRootView.showParseResult(taskType, true, event.getErrorCode(), videoInfo, event.getDescription());

            } catch (Throwable throwable) {
                mRootView.showAdsResult(event.getTaskType(), false, event.getErrorCode(), event.getDescription());
            }

        } else {
            mRootView.showAdsResult(event.getTaskType(), false, event.getErrorCode(), event.getDescription());
        }
    }

    /**
     * 按检测次数交替使用 Musicaldown  Tikmate 检测视频链接
     */
    private void checkVideoLinkByWebView(String videoPath) {
        LogUtils.logInfo("WebViewManager  checkLinkNum " + checkLinkNum);
        // Alternates by parity. The counter starts at 0, so the first check uses type 6, the
        // second type 7, and so on. Direct calls to the public checkLinkBy methods also move the
        // counter and so change which checker comes next.
        if (checkLinkNum % 2 == 1) {
            checkLinkByMusicaldown(videoPath);
        } else {
            checkLinkByTikmate(videoPath);
        }
    }


    /**
     * Posts a check request with task type 7, the type that reportParseResult and getEvent treat as
     * Musicaldown. The counter is incremented before posting.
     */
    public void checkLinkByMusicaldown(String videoPath) {
        // The counter goes up before the event is posted, so the logged value already includes
        // this check.
        checkLinkNum++;
        NativeCheckVideoLinkEvent event = new NativeCheckVideoLinkEvent();
        event.setOldVideoUrl(videoPath);
        event.setTaskType(7);
        EventBus.getDefault().post(event);
        LogUtils.logInfo("WebViewManager  nativeCheckingVideoLinkByMusicaldown " + "  checkLinkNum " + checkLinkNum);
    }

    /**
     * Posts a check request with task type 6, the type that reportParseResult and getEvent treat as
     * Tikmate.
     */
    public void checkLinkByTikmate(String videoPath) {
        checkLinkNum++;
        NativeCheckVideoLinkEvent event = new NativeCheckVideoLinkEvent();
        event.setOldVideoUrl(videoPath);
        event.setTaskType(6);
        EventBus.getDefault().post(event);
        LogUtils.logInfo("WebViewManager  nativeCheckingVideoLinkByTikmate " + "  checkLinkNum " + checkLinkNum);
    }

    /**
     * The Disposable argument only matches the doOnSubscribe consumer signature.
     */
    private void showLoadingBeforeIpCheck(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showLoadingBeforeUpload(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }


    /**
     * Drops the error handler after the base cleanup. Observers already created keep their own
     * reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }
}

/*
 * Runs the launch screen: it decides whether to hold the user for a full-screen interstitial ad
 * before opening the welcome flow or the main screen. initData sizes a countdown from the remote
 * ads config and starts it. Non-subscribers then get an ad load scheduled 3 s later, while
 * subscribers move on at once. Ad callbacks and the countdown's end post messages to one shared
 * Handler: 21 shows a loaded ad, 20 retries while the load window is still open, and 19 navigates.
 * The fields waitingForAd and isLoadingAd gate which of these outcomes still applies. The
 * presenter's view callbacks are left empty; the presenter is used only to fetch config and to log
 * ad events.
 */
package com.lannotix.nowatermark.business.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.LogAdsEvent;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.componet.FragmentComponent;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.ads.applovin.manager.AdManager;
import com.elmelio.library.ads.applovin.manager.InterstitialAdManager;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mvp.VideoParseContract;

public class SplashActivity extends BaseActivity<IndexPresenter> implements VideoParseContract.VideoParseView {

    private static final String logTag = "AppOpenManager";

    /**
     * Default ad wait window of 15 s; initData replaces it with the config's load time only when
     * that value is positive.
     */
    private long loadTimeSeconds = 15L;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBarHorizontal;
    /**
     * Started by startCountDown from initData. It is cancelled in goToNextScreen, in message 21
     * and in onDestroy, so that its onFinish cannot post another 19 once the splash has moved on.
     */
    CountDownTimer countDownTimer;//倒计时

    /**
     * Stays true until a message 19 is handled; a 21 that arrives after that only logs, so an ad
     * that finishes loading after the splash gave up is not shown.
     */
    private boolean waitingForAd = true;

    boolean isActive = true;

    /**
     * Retries already made by message 20 for this launch; reset to 0 in initData and compared
     * against the configured retry count.
     */
    int retryCount = 0;

    private int maxRetryTimes = 10;

    /**
     * FIRST_USE_FLAG preference, where an empty value marks a first launch. It is read here for
     * logging and read again in navigateToNextActivity.
     */
    String savedFirstLaunchValue = null;


    /**
     * True from initData until the countdown finishes or onDestroy runs; only while it is true can
     * a failure (message 20) start another load.
     */
    private boolean isLoadingAd = false;

    /**
     * Millisecond timestamp reset when a load starts and again in onAdLoaded, so the show and
     * show-failure durations measure from load completion.
     */
    long adRequestTime = new Date().getTime();

    /**
     * Set once per load attempt and passed with every presenter ad log, tying all events of one
     * attempt together.
     */
    long adLaunchTime = new Date().getTime();


    @Override
    public void setupActivityComponent(@NonNull @org.jetbrains.annotations.NotNull AppComponent appComponent) {
        FragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void killMyself() {
        VideoParseContract.VideoParseView.super.killMyself();
    }

    @Override
    public void showAdsResult(int type, boolean success, int code, String message) {

    }

    @Override
    public void showParseResult(int type, boolean success, int code, NewVideoInfo videoInfo, String message) {

    }

    @Override
    public void showParseState(boolean success, int code, String message) {

    }

    @Override
    public void showDialog(boolean success, int code, String message, DialogMsgInfo dialogMsgInfo) {

    }

    @Override
    public void showReportResult(boolean success, int code, String message) {

    }

    @Override
    public void showAuthResult(boolean success, int code, String message) {

    }

    @Override
    public void showAuthority(boolean success, int code, ParseAuthority authority, String message) {

    }

    @Override
    public void showUpdate(UpdateInfo info) {

    }


    @Override
    public void showTrackResult(boolean success, int code, String message) {

    }

    @Override
    public void showTrackError(@NonNull @org.jetbrains.annotations.NotNull Throwable throwable) {

    }

    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * the main thread; ad callbacks and the countdown all funnel through this one queue.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Typical failure path: onAdLoadFailed posts 20 after 100 ms, which either starts
            // another load or posts 19 after 50 ms, and 19 navigates.
            switch (msg.what) {
                // 不再等待广告，进入下一页
                case 19:
                    waitingForAd = false;
                    goToNextScreen();
                    break;

                // 展示已加载的广告
                case 21:
                    // Once an ad is ready, the countdown must not end and navigate while the ad is
                    // on screen; the splash leaves through onAdClosed's 19 or a show failure's 20
                    // instead.
                    if (com.jess.arms.utils.ObjectUtils.isNotNull(countDownTimer)) {
                        countDownTimer.cancel();
                    }
                    // False means a 19 was already handled and navigation has begun, so the late
                    // ad is not shown.
                    if (waitingForAd) {
                        if (com.jess.arms.utils.ObjectUtils.isNotNull(mProgressBarHorizontal)) {
                            mProgressBarHorizontal.setVisibility(View.GONE);
                        }
                        // Read again at show time, so a flag stored after initData's check still
                        // blocks the ad and routes to the access-forbidden screen.
                        boolean isAccessRestricted = PrefsManager.getInstance().getBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false);
                        LogUtils.logInfo(logTag + "tiktok== SplashActivity " + logTag + "   " + "开始展示广告" + " tryAgain " + retryCount + " time " + DateUtils.formatDate(new Date().getTime()));
                        if (!isAccessRestricted) {
                            AdManager.getInstance().getInterstitialAdManager().showAd(SplashActivity.this);
                        } else {
                            // If starting that screen throws, finish is skipped and the splash
                            // stays open.
                            try {
                                ActivityNavigator.getInstance().startAccessForbiddenActivity(SplashActivity.this);
                                finish();
                            } catch (Throwable exception) {
                                exception.printStackTrace();
                            }
                        }
                    } else {
                        Log.e(TAG, "tiktok==  SplashActivity " + logTag + "      超过最大等待时间拉取成功广告     time " + DateUtils.formatDate(new Date().getTime()));
                    }

                    break;

                // 广告加载或展示失败，按配置重试
                case 20:
                    // While the window is open a failure may retry; after the countdown ends or
                    // the activity is destroyed it goes straight to navigation.
                    if (isLoadingAd) {
                        HfbApplication.getInstance().logAdsEvent(AdType.OPEN + "_ad_load_start", "fetchAd", "用户开始拉取广告 " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
                        // Stays 0 if reading the config throws at any step, which turns retries
                        // off.
                        int failTryAgain = 0;
                        try {
                            failTryAgain = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getOpenAdsRetryTimes();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Example with a configured count of 2: the first failure retries (0 < 2,
                        // count becomes 1), the second retries (1 < 2, count becomes 2), and the
                        // third (2 < 2 is false) posts 19.
                        if (failTryAgain > 0 && retryCount < failTryAgain) {
                            // tryLoadOpenAd may itself navigate if the view-count check declines
                            // an ad for this launch.
                            tryLoadOpenAd();
                            retryCount++;
                            LogUtils.logInfo(logTag + "tiktok== SplashActivity " + logTag + "   " + "开始重试拉取广告" + "  tryAgain " + retryCount + " time " + DateUtils.formatDate(new Date().getTime()));

                        } else {
                            handler.sendEmptyMessageDelayed(19, 50);
                        }

                    } else {
                        handler.sendEmptyMessageDelayed(19, 50);
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Set before anything else so that retries are allowed for the whole load window; the
        // countdown's onFinish clears it.
        isLoadingAd = true;
        if (com.jess.arms.utils.ObjectUtils.isNotNull(mProgressBarHorizontal)) {
            mProgressBarHorizontal.setVisibility(View.VISIBLE);
        }

        try {
            // A failed SDK init is swallowed; if the later load throws, loadInterstitialAd's catch
            // navigates instead.
            HfbApplication.getInstance().initAppLovinSdk(this);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

        // A new day's reset comes first, so this launch is counted in the new day.
        HfbApplication.getInstance().resetDailyCountersIfNewDay();
        // The incremented count is what tryLoadOpenAd passes to shouldShowInterstitialAtIndex to
        // decide whether this launch gets an ad.
        HfbApplication.getInstance().addFaqViewCount(1);


        try {
            // Any throw is ignored and startup goes on; each config read below falls back to a
            // local default if it throws.
            mPresenter.fetchParseConfig();
        } catch (Throwable exception) {

        }

        // Restricted users go to the access-forbidden screen before any countdown or ad load
        // starts.
        if (PrefsManager.getInstance().getBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false)) {
            try {
                ActivityNavigator.getInstance().startAccessForbiddenActivity(this);
                finish();
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
            if (com.jess.arms.utils.ObjectUtils.isNotNull(countDownTimer)) {
                countDownTimer.cancel();
            }
            return;
        }

        savedFirstLaunchValue = PrefsManager.getInstance().getStringPref(AppConstants.FIRST_USE_FLAG, "");
        // Example: a config value of 20 gives a 20,000 ms countdown; 0, a negative value or a
        // throwing read keeps 15 s, that is 15,000 ms.
        int maxLoadTimeSeconds = 15;

        try {
            maxLoadTimeSeconds = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getAdsLoadTime();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

        if (maxLoadTimeSeconds > 0) {
            this.loadTimeSeconds = maxLoadTimeSeconds;
        }

        // Started before the subscription branch; subscribers reach goToNextScreen right away,
        // which cancels it.
        startCountDown(loadTimeSeconds * 1000L);


        retryCount = 0;
        HfbApplication.getInstance().logAdsEvent("App_Lanch", "initData", "启动APP time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
        // A launcher tap that lands on a task this app already has finishes the duplicate splash,
        // so the existing task is simply brought forward; onDestroy then cancels the running
        // timer.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // Only logs the first install here; the Welcome-or-Main choice is made in
        // navigateToNextActivity.
        if (com.jess.arms.utils.ObjectUtils.isEmpty(savedFirstLaunchValue)) {
            HfbApplication.getInstance().logAdsEvent("App_Lanch_First", "initData", "第一次安装 time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
            LogUtils.logInfo(logTag + "tiktok== SplashActivity initData  " + "KEY_APP_LANCH_FIRST" + "  " + "第一次按照，不看广告");
        }

        // Subscribers skip the ad entirely and move on immediately.
        if (!HfbApplication.getInstance().isSubscribed()) {


            HfbApplication.getInstance().logAdsEvent("App_Lanch_Free", "initData", "免费用户启动APP time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());

            try {
                // The 3 s delay counts against the countdown already running, so a 15 s window
                // leaves 12 s for loading and retries. If posting throws, the load starts
                // immediately. It is posted on the splash's handler, so onDestroy drops it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryLoadOpenAd();
                    }
                }, 3000);
            } catch (Throwable exception) {
                tryLoadOpenAd();
            }
        } else {

            LogUtils.logInfo(TAG + "show open app " + "==== ");
            HfbApplication.getInstance().logAdsEvent("App_Lanch_Pro", "initData", "付费用户启动APP time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
            // Cancels the countdown started above and navigates without waiting.
            goToNextScreen();
        }


    }

    /*
     *
     * @desc:倒计时
     */
    private void createCountDown(long countDownInterval) {
        // Only one timer may exist, so a second call cannot leave an older timer to post its own
        // 19.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(countDownInterval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division plus one rounds up for the log; for example, 14,600 ms left
                // prints 15 seconds.
                LogUtils.logInfo("tiktok== SplashActivity " + "countDownTimer" + "  " + "seconds remaining: " + (millisUntilFinished / 1000 + 1));

            }

            @Override
            public void onFinish() {
                // Closes the load window, so any 20 still queued navigates instead of retrying;
                // the 19 posted below then leaves.
                isLoadingAd = false;
                LogUtils.logInfo("tiktok== SplashActivity " + "countDownTimer" + "  " + "seconds onFinish: " + " 倒计时结束");
                HfbApplication.getInstance().logAdsEvent("App_Lanch_3", "initData", "App_Lanch_3 time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
                handler.sendEmptyMessageDelayed(19, 50);

            }
        };
    }

    private void startCountDown(long countDownInterval) {
        createCountDown(countDownInterval);
        if (com.jess.arms.utils.ObjectUtils.isNotNull(countDownTimer)) {
            countDownTimer.start();
        }
        LogUtils.logInfo("tiktok== SplashActivity " + "countDownTimer" + "  " + "开始倒计时");
    }

    /**
     * Every exit path funnels here. Cancelling the timer keeps onFinish from sending another 19
     * after navigation has started, and a splash that is already finishing (it has left, or the
     * user backed out) opens nothing more.
     */
    private void goToNextScreen() {
        if (isFinishing()) {
            return;
        }
        if (com.jess.arms.utils.ObjectUtils.isNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }
        // Every exit passes this gate, so a restriction stored during the wait still takes effect.
        boolean isAccessRestricted = PrefsManager.getInstance().getBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false);
        if (!isAccessRestricted) {
            navigateToNextActivity();
        } else {
            try {
                ActivityNavigator.getInstance().startAccessForbiddenActivity(SplashActivity.this);
                finish();
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * Registers a listener on the shared interstitial manager and then requests a load. Outcomes
     * come back as messages: a load or show failure posts 20 after 100 ms, a load posts 21 after
     * 1000 ms, and a close posts 19 after 50 ms.
     */
    private void loadInterstitialAd(Activity activity, int failTryAgain) {
        Log.d(TAG, "tiktok==  loadInterstitialAdAsynchronous  " + "加载插屏广告 ");
        // Held only for the load-failure duration, which is measured from this request.
        long requestTime = new Date().getTime();
        adRequestTime = new Date().getTime();
        adLaunchTime = new Date().getTime();
        // Falls back to 2 if the config read throws; only the value 1 selects PriceType.L, and
        // every other value selects PriceType.H.
        int isSingleUse = 2;
        try {
            isSingleUse = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
        } catch (Throwable exception) {

        }

        try {
            mPresenter.logAdsEvent(AdType.INTERSTITIAL.value, 9, 0, 2, requestTime, "", 0, adLaunchTime);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

        try {
            // Set before loadAd so that callbacks from this load reach this listener.
            AdManager.getInstance().getInterstitialAdManager().setAdListener(new InterstitialAdManager.AdListener() {
                @Override
                public void onAdLoadFailed(String adUnitName, String msg, boolean isError, String info) {
                    // Posted before logging, so a throwing log call cannot stop the retry.
                    handler.sendEmptyMessageDelayed(20, 100);
                    try {
                        long nowDate = new Date().getTime();
                        // Load duration; for example, a request at 1,000 ms that fails at 4,200 ms
                        // is logged as 3,200 ms.
                        mPresenter.logAdsEvent(adUnitName, 1, 2, 2, nowDate, info, nowDate - requestTime, adLaunchTime);
                    } catch (Throwable exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onAdShown(String adUnitName, String msg) {
                    Log.d(TAG, "tiktok== SplashActivity " + logTag + "  showAdMobSuccess " + "  " + "广告展示成功" + "  time " + DateUtils.formatDate(new Date().getTime()));
                    HfbApplication.getInstance().logAdsEvent(AdType.OPEN + "_ad_show_success", "showAdMobSuccess", "开屏广告展示成功" + "  timee  " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
                    HfbApplication.getInstance().logAdsEvent(adUnitName + "_ad_show_success", "showAdMobSuccess", "开屏广告展示成功" + "  timee  " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
                    try {
                        HfbApplication.getInstance().addOpenAdShownCount(1);
                    } catch (Throwable exception) {
                        exception.printStackTrace();
                    }
                    try {
                        long nowDate = new Date().getTime();
                        // Measured from adRequestTime, which onAdLoaded resets, so it covers load
                        // to show; for example, loaded at 5,000 ms and shown at 6,100 ms gives
                        // 1,100 ms, including the 1 s delay of message 21.
                        mPresenter.logAdsEvent(adUnitName, 2, 1, 5, nowDate, msg, nowDate - adRequestTime, adLaunchTime);
                    } catch (Throwable exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed(String adUnitName, String msg) {
                    Log.e(TAG, "tiktok== SplashActivity  " + logTag + " showAdMobError " + "  " + "展示失败" + "   time " + DateUtils.formatDate(new Date().getTime()));
                    try {
                        long nowDate = new Date().getTime();
                        mPresenter.logAdsEvent(adUnitName, 2, 2, 5, nowDate, msg, nowDate - adRequestTime, adLaunchTime);
                    } catch (Throwable exception) {
                        exception.printStackTrace();
                    }
                    // A failed show is treated like a failed load: it retries if the window is
                    // still open and otherwise navigates.
                    handler.sendEmptyMessageDelayed(20, 100);

                }

                @Override
                public void onAdClosed(String adUnitName, String msg) {
                    Log.d(TAG, "tiktok== SplashActivity  " + logTag + " closeAd " + "  " + "关闭广告" + "  time " + DateUtils.formatDate(new Date().getTime()));
                    try {
                        long nowDate = new Date().getTime();
                        mPresenter.logAdsEvent(adUnitName, 3, 1, 5, nowDate, msg, 0, adLaunchTime);
                    } catch (Throwable exception) {
                        exception.printStackTrace();
                    }
                    // Closing the ad is the normal exit after a successful show.
                    handler.sendEmptyMessageDelayed(19, 50);


                }

                @Override
                public void onAdClicked(String adUnitName, String msg) {
                    try {
                        long nowDate = new Date().getTime();
                        mPresenter.logAdsEvent(adUnitName, 5, 1, 2, nowDate, msg, 0, adLaunchTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(String adUnitName, boolean freshLoad, boolean active, String msg) {
                    // During this 1 s delay the countdown keeps running; if its 19 is handled
                    // first, waitingForAd is false and this 21 only logs.
                    handler.sendEmptyMessageDelayed(21, 1000);
                    try {
                        adRequestTime = new Date().getTime();
                        mPresenter.logAdsEvent(adUnitName, 10, 0, 2, adRequestTime, msg, 0, adLaunchTime);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdRevenuePaid(String adUnitName, String msg, Bundle extras, boolean active, String detail) {

                }
            });

            // 1 = single mediation
            if (isSingleUse == 1) {
                AdManager.getInstance().getInterstitialAdManager().loadAd(PriceType.L, isSingleUse, false);
            } else {
                AdManager.getInstance().getInterstitialAdManager().loadAd(PriceType.H, isSingleUse, false);
            }
        } catch (Throwable e) {
            // Any throw while setting the listener or loading navigates first, so a failure in the
            // logging that follows cannot hold the user on the splash.
            goToNextScreen();
            try {
                long nowDate = new Date().getTime();
                mPresenter.logAdsEvent(AdType.INTERSTITIAL.value, 8, 2, 2, nowDate, "", 0, adLaunchTime);
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * Loads an ad only when the launch count just recorded in initData qualifies; otherwise it
     * navigates straight away.
     */
    private void tryLoadOpenAd() {

        int viewCount = HfbApplication.getInstance().getFaqViewCount();
        if (HfbApplication.getInstance().shouldShowInterstitialAtIndex(viewCount)) {
            HfbApplication.getInstance().logAdsEvent("key_google_admob_open_ads_lanch", "initData", "Load open ad time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());

            loadInterstitialAd(this, 5);
        } else {
            goToNextScreen();
        }

    }

    private void navigateToNextActivity() {
        // Read again so the choice uses the stored value at navigation time.
        savedFirstLaunchValue = PrefsManager.getInstance().getStringPref(AppConstants.FIRST_USE_FLAG, "");
        Intent intent = new Intent();

        // First launch: sets EXCEED_FREE_DOWNLOAD_NUM_KEY to true and opens WelcomeActivity; any
        // stored value opens MainActivity.
        if (com.jess.arms.utils.ObjectUtils.isEmpty(savedFirstLaunchValue)) {
            PrefsManager.getInstance().putBooleanPref(AppConstants.EXCEED_FREE_DOWNLOAD_NUM_KEY, true);
            intent.setClass(this, WelcomeActivity.class);
            LogUtils.logInfo(TAG + "tiktok== SplashActivity " + " goNetFunction WelcomeActivity " + " time " + DateUtils.formatDate(new Date().getTime()));
            HfbApplication.getInstance().logAdsEvent("App_Lanch_diyici", "IsFastUseApp", "第一次启动APP后面会有新手引导 time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
        } else {
            HfbApplication.getInstance().logAdsEvent("Screen_View_Index_from_Lanch", "IsFastUseApp", "非从启动页进入首页 time " + DateUtils.formatDate(new Date().getTime()), SplashActivity.class.getName());
            intent.setClass(this, MainActivity.class);
            LogUtils.logInfo(TAG + "tiktok== SplashActivity " + " goNetFunction MainActivity " + " time " + DateUtils.formatDate(new Date().getTime()));
        }
        startActivity(intent);
        // Finishing after the start keeps Back from returning to the splash.
        finish();
    }

    @Override
    public void showMessage(@NonNull @org.jetbrains.annotations.NotNull String message) {

    }

    @Override
    public void launchActivity(Intent intent) {
        VideoParseContract.VideoParseView.super.launchActivity(intent);
    }

    @Override
    public void showLoading() {
        VideoParseContract.VideoParseView.super.showLoading();
    }


    @Override
    public void hideLoading() {
        VideoParseContract.VideoParseView.super.hideLoading();
    }


    @Override
    public void showError(@NonNull @org.jetbrains.annotations.NotNull Throwable throwable) {
    }


    //接收广告日志事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(LogAdsEvent event) {
        // Runs on the main thread, as the subscription mode requires; it passes the unit name as
        // both the unit and the ad id, and the event's request id as the last argument.
        if (com.jess.arms.utils.ObjectUtils.isNotNull(event)) {
            try {
                reportAdEvent(event.getUnitName(), event.getAction(), event.getResult(), event.getFormat(), event.getUnitName(), event.getTimeConsume(), event.getRequestId());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void reportAdEvent(String adUnitName, int action, int result, int format, String adId, long timeConsume, long requestTime) throws Throwable {
        // Its own catch keeps a presenter failure from escaping, and the event time is always the
        // moment of reporting.
        LogUtils.logInfo("initLiveEventBus_" + "加载" + "  日志" + adUnitName + " " + action + " " + result + " " + format + "open ads " + this.getClass().getName());
        try {
            long nowDate = new Date().getTime();
            mPresenter.logAdsEvent(adUnitName, action, result, format, nowDate, adId, timeConsume, requestTime);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        // Clearing this makes a message 20 that still arrives leave instead of retrying.
        isLoadingAd = false;
        if (com.jess.arms.utils.ObjectUtils.isNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }
        // The delayed ad load and queued messages must not run for a splash that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}

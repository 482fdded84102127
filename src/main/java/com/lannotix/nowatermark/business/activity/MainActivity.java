/*
 * Runs the app's main screen: two pager fragments behind a bottom bar, a toolbar with pro, help,
 * settings and open-app actions, and the EventBus hub that the fragments post requests to.
 * Subscription purchases go through Google Play Billing, from querySkuDetails to launchBillingFlow
 * to purchasesListener to acknowledgePurchase2 and acknowledgeListener. Each success path writes
 * the VIP flag (and, in checkUserSubStatus, the expiry date) to PrefsManager and posts
 * UpdateVipInfoEvent. Rewarded, banner and MREC ads are loaded through AdManager, and every ad
 * callback is reported through mPresenter.logAdsEvent. The rewarded flow shares the rewardLoading,
 * rewardShowing and rewardEarned flags and the loadingDialog field with showLoading. Its outcome
 * reaches the parsing screens as HfbApplication.showParsingResult plus a ShowParsing event.
 */
package com.lannotix.nowatermark.business.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.LogAdsEvent;
import com.lannotix.nowatermark.bean.MoreWallet;
import com.lannotix.nowatermark.bean.TabEvent;
import com.lannotix.nowatermark.bean.UpdateInfo;
import com.lannotix.nowatermark.business.bean.AppUpdateEvent;
import com.lannotix.nowatermark.business.bean.CloseDialogEvent;
import com.lannotix.nowatermark.business.bean.CurrentRunningForegroundEvent;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.DownloadEvent;
import com.lannotix.nowatermark.business.bean.NativeCheckVideoLinkEvent;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.bean.PurchaseDownloadNum;
import com.lannotix.nowatermark.business.bean.ReachAdsDailyLimitEvent;
import com.lannotix.nowatermark.business.bean.ShowParsing;
import com.lannotix.nowatermark.business.bean.TikTokProEvent;
import com.lannotix.nowatermark.business.bean.UpdateVipInfoEvent;
import com.lannotix.nowatermark.business.componet.FragmentComponent;
import com.lannotix.nowatermark.business.dialog.ExitAppDialog;
import com.lannotix.nowatermark.business.dialog.HelpDialog;
import com.lannotix.nowatermark.business.dialog.DownloadFailedDialog;
import com.lannotix.nowatermark.business.dialog.LoadingDialog;
import com.lannotix.nowatermark.business.dialog.ProDialog;
import com.lannotix.nowatermark.business.fragment.DashboardFragment;
import com.lannotix.nowatermark.business.fragment.HomeFragment;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.manager.WebViewManager;
import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.AppInfoUtils;
import com.lannotix.nowatermark.utils.AppUpdateUtils;
import com.lannotix.nowatermark.utils.AppUtils;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.lannotix.nowatermark.view.BottomBar;
import com.lannotix.nowatermark.view.BottomBarLayout;
import com.lannotix.nowatermark.view.NoScrollViewPager;
import com.lannotix.nowatermark.view.PagerAdapter;
import com.lannotix.nowatermark.view.ToastIos;
import com.google.android.play.core.install.model.ActivityResult;
import com.facebook.appevents.AppEventsLogger;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.LogHelper;
import com.jess.arms.utils.ObjectUtils;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.ads.applovin.manager.AdManager;
import com.elmelio.library.ads.applovin.manager.BannerAdManager;
import com.elmelio.library.ads.applovin.manager.MrecAdManager;
import com.elmelio.library.ads.applovin.manager.RewardedAdManager;
import com.elmelio.library.google.pay.BillingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.mvp.VideoParseContract;

/**
 * 首页  去水印下载TIK TOK
 */
public class MainActivity extends BaseActivity<IndexPresenter> implements VideoParseContract.VideoParseView {
    /**
     * Paged by both the bottom bar and TabEvent; page indexes follow the order of the fragments
     * list.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.bbl)
    BottomBarLayout bbl;

    @BindView(R.id.rl_toolbar_back)
    RelativeLayout toolbarBack;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.iv_left)
    ImageView mLeftIv;//会员按钮
    @BindView(R.id.iv_right)
    ImageView mRightIv;//设置
    @BindView(R.id.tv_left)
    TextView tv_left;//左边第一个-帮助
    @BindView(R.id.tv_right)
    TextView tv_right;//打开TIKTOK

    @BindView(R.id.bottom_tab_1)
    BottomBar bottomBarHuFen;
    /**
     * Kept across AppUpdateEvents so an auto-update event can reuse the dialog that is already
     * built; a non-auto event drops it and builds a fresh one.
     */
    private DownloadFailedDialog updateDialog;
    /**
     * Only ever set to true in this class (on an auto-renewing or purchased subscription) and
     * mirrored into prefs under FREE_EFFECTIVE_SUBSCRIPTION_KEY, so once true it stays true for
     * the activity's life.
     */
    private boolean isVip = false;
    /**
     * Taken from the latest AppUpdateEvent, falling back to ParseAuthority.getUpdateUrl() when the
     * event carries none; read when the user taps update.
     */
    String updateUrl = null;
    /**
     * Overwritten from ParseAuthority in loadRewardedAd. When a rewarded ad fails to load or
     * display, 2 sets showParsingResult to true and 1 sets it to false; any other value leaves it
     * unchanged.
     */
    private int forceLoadAds = 2;
    /**
     * Set to true in onAdLoaded and to false when a new request starts, when a load fails or when
     * loadRewardedAd throws.
     */
    private boolean rewardAdReady;
    /**
     * Shared by showLoading, which reuses the existing instance, and showLoadingDialog, which
     * always replaces it; hideLoading and dismissLoadingDialog act on whichever one is current.
     */
    LoadingDialog loadingDialog; //加载中转圈对话框
    @BindView(R.id.web_container)
    FrameLayout web_container;

    /**
     * Index 0 is HomeFragment and index 1 is DashboardFragment; TabEvent.getTab() and the bottom
     * bar positions rely on this order.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Chooses when one rewarded view is counted: 2 counts it in onAdDisplayed, 1 counts it in
     * onUserRewarded. Refreshed from the ads config on each rewarded request.
     */
    private int rewardAdsTimesFlag = 1;
    /**
     * Set to true whenever an update dialog is shown and cleared by either dialog button.
     */
    private boolean isUpdating = false;//开始更新应用
    //激励视频相关属性-----------------------start------------------------------------
    private boolean rewardEarned = false;//激励奖励状态值
    /**
     * True from a rewarded request until a load, display, hide or reward callback. onAdLoaded
     * shows the ad only while this is still true, and onStop clears it so an ad that loads after
     * the screen stops is not shown.
     */
    boolean rewardLoading = false;
    /**
     * Used only when a rewarded ad is closed without a reward: 1 sets showParsingResult to true
     * and 2 sets it to false.
     */
    private int forceWatchAds = 1;
    /**
     * Guards PurchaseDownloadNum handling so a second tap cannot start another rewarded request
     * while one is loading or playing.
     */
    public boolean rewardShowing = false;
    /**
     * Base for rewarded display latency, reset at request and again at load. loadMrecAd and the
     * MREC onAdLoaded also reset this same field, so MREC latency is measured from it too.
     */
    long rewardRequestTime = new Date().getTime();//广告请求时间,用于广告日志上报

    private static final int UPDATE_REQUEST_CODE = 51;//谷歌应用内更新

    long mrecRequestTime = new Date().getTime();//广告请求时间,用于广告日志上报
    /**
     * Fixed for one rewarded request and passed as the last argument of every rewarded report, so
     * all events of that request share one value.
     */
    long rewardRequestTimeCopy = new Date().getTime();//广告请求时间,用于广告日志上报
    /**
     * Each of the four MREC counters is reset by loadMrecAd; only the first event of each kind
     * reports a latency, and later ones (such as refreshes) report 0.
     */
    int mrecLoadedCount = 0;//矩形广告的加载成功次数
    int mrecLoadFailCount = 0;//矩形广告的加载失败次数
    int mrecDisplayedCount = 0;//矩形广告的展示成功次数
    int mrecDisplayFailCount = 0;//矩形广告的展示失败次数

    /**
     * Base for banner display latency; set at request and reset on each load, so display latency
     * is measured from the latest load.
     */
    long bannerRequestTime = new Date().getTime();//广告请求时间,用于广告日志上报
    /**
     * Fixed per banner request and passed as the last argument of every banner report.
     */
    long bannerRequestTimeCopy = new Date().getTime();//广告请求时间,用于广告日志上报
    int bannerDisplayedCount = 0;//横幅广告的展示成功次数
    int bannerLoadFailCount = 0;//横幅广告的加载失败次数
    int bannerLoadedCount = 0;//横幅广告的加载成功次数
    int bannerDisplayFailCount = 0;//横幅广告的展示失败次数


    /**
     * 购买订单数据
     */
    private PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {

        // Receives the result of every billing flow started by launchBillingFlow, because
        // initBilling registers this listener with BillingManager.
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

            // The loading dialog was opened when a pay button was tapped, so it is closed before
            // any branch runs.
            hideLoading();

            String debugMessage = billingResult.getDebugMessage();
            LogUtils.logDebug(TAG + "tiktok==  --》onPurchasesUpdated " + debugMessage);
            // Only a non-empty list with response OK is confirmed; a non-empty list with any other
            // code falls through both branches and is dropped.
            if (purchases != null && purchases.size() > 0) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.logDebug(TAG + "tiktok== getResponseCode   购买成功，开始确认");
                    HfbApplication.getInstance().logAdsEvent("Click_Index_Tiktok_Pro_Pay_Success", "onAcknowledgePurchaseResponse", "单次订成功 ", MainActivity.class.getName());
                    for (Purchase purchase : purchases) {
                        // Set to "2" for a fresh purchase here and to "1" when the item is already
                        // owned.
                        subscriptionType = "2";
                        LogUtils.logDebug(TAG + "tiktok==  PurchaseToken received");
                        try {
                            // Each purchase is confirmed inside its own try, so a failure on one
                            // does not skip the rest; isVipSuccess true makes an
                            // already-acknowledged purchase show the subscribed toast.
                            acknowledgePurchase2(purchase, true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else {
                // A null or empty purchase list lands here: each listed code is logged under the
                // same error event with its own reason text and the debug message.
                int responseCode = billingResult.getResponseCode();
                switch (responseCode) {
                    // An already-owned item is only logged here; the VIP flag is restored by
                    // checkUserSubStatus, not by this branch.
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:// 7
                        LogUtils.logDebug(TAG + "tiktok== billingResult  未消耗掉  responseCode  " + responseCode);
                        subscriptionType = "1";
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", "未消耗掉  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.ERROR://6内部错误
                        LogUtils.logDebug(TAG + "tiktok== billingResult  错误  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", "错误  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED://8
                        LogUtils.logDebug(TAG + "tiktok== billingResult  不可购买  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", "不可购买  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE://4所请求的商品未在 Google Play 上出售
                        LogUtils.logDebug(TAG + "tiktok== billingResult  商品不存在  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 商品不存在  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR://5提供给 API 的无效参数
                        LogUtils.logDebug(TAG + "tiktok== billingResult  提供给 API 的无效参数  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 提供给 API 的无效参数  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED://-2
                        LogUtils.logDebug(TAG + "tiktok== billingResult  不支持功能  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 不支持功能  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED://-1
                        LogUtils.logDebug(TAG + "tiktok== billingResult  服务未连接  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 服务未连接  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE://2
                        LogUtils.logDebug(TAG + "tiktok== billingResult  服务不可用  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 服务不可用  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT://-3
                        LogUtils.logDebug(TAG + "tiktok== billingResult  服务连接超时  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 服务连接超时  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.USER_CANCELED://1
                        LogUtils.logDebug(TAG + "tiktok== billingResult  取消  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 取消  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE://3
                        LogUtils.logDebug(TAG + "tiktok== billingResult  购买不可用  responseCode  " + responseCode);
                        HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "billingResult", " 购买不可用  responseCode " + responseCode + " debugMessage " + debugMessage, MainActivity.class.getName());
                        break;
                    // Any code not listed above, including OK with an empty list, is ignored.
                    default:

                }


            }
        }
    };

    /**
     * 内购确认监听
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        // The response code is not read, so every callback logs success twice, shows the
        // subscribed toast, stores isVip as true and posts UpdateVipInfoEvent for the screens that
        // display VIP state.
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull @NotNull BillingResult billingResult) {
            LogUtils.logDebug(TAG + "tiktok==  onAcknowledgePurchaseResponse->");
            logPurchaseState(true, "onAcknowledgePurchaseResponse", getString(R.string.subscribed_text));
            logPurchaseState(true, "isAcknowledged ", "订阅确认");
            //处理成功通知
            ToastIos.getInstance().show(R.drawable.success_icon, getString(R.string.subscribed_text));
            isVip = true;
            PrefsManager.getInstance().putBooleanPref(AppConstants.FREE_EFFECTIVE_SUBSCRIPTION_KEY, isVip);
            EventBus.getDefault().post(new UpdateVipInfoEvent());

        }
    };


    /**
     * Sends the user to the launcher with a HOME intent instead of finishing this activity, so the
     * app moves to the background.
     */
    private void goHome() {
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
        } catch (Throwable e) {
            // If the HOME intent cannot be started, the whole app is closed through the
            // framework's AppManager instead.
            com.jess.arms.base.AppManager.getAppManager().appExit();
        }
    }

    /**
     * Only checks isFinishing; used before showing dialogs so none is attached to a finishing
     * window.
     */
    public boolean isActivityAlive() {
        return !this.isFinishing();
    }

    /**
     * Runs once after the base class has set the layout and bound the views. Each third-party step
     * sits in its own try so one failing SDK does not stop the rest of the screen setup.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The Facebook app-event log is sent first, before any other SDK is started.
        logAppEvent();
        //初始化广告SKD
        try {
            // Ad SDK start-up is wrapped so that a failure here still leaves the toolbar, pager
            // and billing set up.
            HfbApplication.getInstance().initAppLovinSdk(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The session count is keyed by the current version code.
        int versionCode = AppInfoUtils.getVersionCode();
        HfbApplication.getInstance().setSessionCount(versionCode);
        toolbar_title.setText(R.string.mian_title);
        mLeftIv.setImageResource(R.mipmap.ic_an_crown);
        mRightIv.setImageResource(R.drawable.ic_baseline_settings_24);
        // The crown icon opens the pay dialog with isFreeDownload false, so the free-download row
        // stays hidden there.
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HfbApplication.getInstance().logAdsEvent("Click_Index_Pro", "toolbarBack_pro", "会员按钮", MainActivity.class.getName());
                HfbApplication.getInstance().logAdsEvent("Screen_View_Layer_Pay_From_PRO", "showTikTokProDialog", "从首页PRO进入付费层", MainActivity.class.getName());
                try {
                    showProDialog(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Help opens the bundled asset page named by R.string.help in the web activity, with an
        // empty title.
        tv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Help", "getHelp", "首页，查看帮助", HomeFragment.class.getName());
                String url = "file:android_asset/" + getString(R.string.help);
                try {
                    ActivityNavigator.getInstance()
                            .startWebUrlActivity(getBaseContext(), url, "");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HfbApplication.getInstance().logAdsEvent("Click_Index_setting", "mRightIv-Setting", "设置", MainActivity.class.getName());
                try {
                    ActivityNavigator.getInstance().startSettingsActivity(getBaseContext());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Checks three fixed package names in order and launches the first one that is installed;
        // if none is installed, a not-installed toast is shown.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (AppUtils.isAppInstalled(MainActivity.this, "com.ss.android.ugc.trill")) {
                        HfbApplication.getInstance().logAdsEvent("Click_Index_TikTok", "tv_right_open_tiktok", "Open TikTok", MainActivity.class.getName());
                        startActivity(getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.trill"));
                    } else {
                        if (AppUtils.isAppInstalled(MainActivity.this, "com.zhiliaoapp.musically")) {
                            HfbApplication.getInstance().logAdsEvent("Click_Index_TikTok", "tv_right_open_tiktok", "Open TikTok", MainActivity.class.getName());
                            startActivity(getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically"));
                        } else {
                            if (AppUtils.isAppInstalled(MainActivity.this, "com.zhiliaoapp.musicallygo")) {
                                HfbApplication.getInstance().logAdsEvent("Click_Index_TikTok", "tv_right_open_tiktok", "Open TikTok", MainActivity.class.getName());
                                startActivity(getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musicallygo"));
                            } else {
                                ToastIos.getInstance().show(getString(R.string.not_installed));
                            }
                        }
                    }

            }
        });
        // Order matters: HomeFragment must stay at index 0 and DashboardFragment at index 1 to
        // match the bottom bar.
        fragments.add(HomeFragment.newInstance());
        fragments.add(DashboardFragment.newInstance());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // The limit equals the fragment count (2), so neither page is torn down when the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        bbl.setViewPager(viewpager);
        // On each tab change the new index is posted as MoreWallet and the subscription state is
        // refreshed; refresh errors are ignored.
        bbl.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {

            @Override
            public void onItemSelected(BottomBar bottomBar, int previousPosition, int currentPosition) {
                LogHelper.debug("www== previousPosition  先前位置" + previousPosition + "  currentPosition 当前位置 " + currentPosition);
                EventBus.getDefault().post(new MoreWallet(currentPosition));
                try {
                    HfbApplication.getInstance().refreshSubscriptionState();
                } catch (Throwable e) {

                }

            }
        });

        // Billing is started before checkUserSubStatus below. If the client is not ready yet, that
        // call only logs, and the setup callback runs the check again.
        try {
            initBilling();
        } catch (Throwable e) {

        }

        //谷歌应用内更新
        try {
            // Request code 51 is the one onActivityResult matches to log the in-app update
            // outcome.
            AppUpdateUtils.checkUpdate(this, UPDATE_REQUEST_CODE, false, true);
        } catch (Throwable e) {

        }
        try {
            // Often a no-op on first launch because the billing connection is still being made;
            // onBillingSetupFinished repeats it once connected.
            checkUserSubStatus();
        } catch (Throwable e) {

        }
        initAppAnalytics();
        HfbApplication.getInstance().startInitTasks();
        HfbApplication.getInstance().startLateInitTasks();

        try {
            // Prepares the WebView manager that checkVideoLinkFallback later attaches to
            // web_container.
            WebViewManager.getInstance().init(this);
        } catch (Throwable e) {

        }


    }

    /**
     * Starts the application's analytics with this activity; failures are swallowed.
     */
    public void initAppAnalytics() {

        try {

            HfbApplication.getInstance().initAnalytics(this);

        } catch (Throwable e) {

        }
    }


    /**
     * log facebook的sdk事件
     */
    public void logAppEvent() {

        try {
            // A new logger is created on each call and one fixed event name is logged.
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("sentFriendRequest123");
        } catch (Throwable e) {

        }

    }

    /**
     * 初始化google play 订阅
     */
    public void initBilling() {
        // purchasesListener receives every purchase outcome; the state listener re-runs the
        // subscription check once the connection is ready.
        BillingManager.getInstance().init(this, purchasesListener, new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull @NotNull BillingResult billingResult) {

                // A null result is only logged, so the subscription check is skipped for that
                // setup.
                if (billingResult != null) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        LogUtils.logInfo(TAG + "tiktok== onBillingSetupFinished==ok");
                        try {
                            // Runs the check that was likely skipped in initData because the
                            // client was not yet ready.
                            checkUserSubStatus();
                        } catch (Throwable e) {

                        }

                    } else {
                        LogUtils.logInfo(TAG + "tiktok== onBillingSetupFinished--error==" + billingResult.getDebugMessage() + "====" + billingResult.getResponseCode());
                    }
                } else {
                    LogUtils.logInfo(TAG + "tiktok== billingResult ==== null");
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

                LogUtils.logInfo(TAG + "tiktok== onBillingServiceDisconnected");


            }
        });
    }

    /**
     * Returns "" for a non-auto-renewing purchase or an unknown product. Otherwise it adds 30 days
     * (month product) or 365 days (year product) to the purchase time and formats the result as
     * yyyy-MM-dd; for example, a year purchase yields the date 365 days after purchase.
     */
    public String getExpiredDate(Purchase purchase) {
        Date purchaseDate = new Date(purchase.getPurchaseTime());
        if (!purchase.isAutoRenewing()) {
            return "";
        }
        //只看第一个商品
        Iterator<String> skuIterator = purchase.getSkus().iterator();
        if (skuIterator.hasNext()) {
            String skuValue = skuIterator.next();
            if (monthSku.equals(skuValue)) {
                return DateUtils.formatAfterDays(purchaseDate, 30, "yyyy-MM-dd");
            }
            if (yearSku.equals(skuValue)) {
                return DateUtils.formatAfterDays(purchaseDate, 365, "yyyy-MM-dd");
            }
        }
        return "";
    }



    /**
     * 检测用户订阅商品
     */
    public void checkUserSubStatus() throws Throwable {
        if (BillingManager.getInstance().getBillingClient().isReady()) { //判断是否准备完成
            BillingManager.getInstance().getBillingClient().queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull @NotNull BillingResult billingResult, @NonNull @NotNull List<Purchase> list) {
                    List<String> dateList = new ArrayList<>();
                    try {
                        for (Purchase purchase : list) {
                            LogUtils.logInfo(TAG + "tiktok== Purchase 订阅信息==== ");
                            // isVipSuccess false keeps the subscribed toast from appearing for
                            // purchases found during a background check.
                            if (!purchase.isAcknowledged()) {
                                acknowledgePurchase2(purchase, false);
                            }
                            // isVip is only raised here, never cleared, so a true value from an
                            // earlier call or a purchase survives an empty list.
                            if (purchase.isAutoRenewing()) {
                                isVip = true;
                            }
                            dateList.add(getExpiredDate(purchase));
                        }
                        //存储过期时间
                        String expiredDate = dateList.isEmpty() ? "" : Collections.max(dateList);
                        LogUtils.logInfo("tiktok== expiredDate" + expiredDate);
                        PrefsManager.getInstance().putStringPref(AppConstants.EXPIRED_SUBSCRIPTION_KEY, expiredDate);

                        //存储用户订阅状态
                        PrefsManager.getInstance().putBooleanPref(AppConstants.FREE_EFFECTIVE_SUBSCRIPTION_KEY, isVip);
                    } catch (Throwable e) {
                        // Any failure while walking the list skips the preference writes; only
                        // this event is logged.
                        HfbApplication.getInstance().logAdsEvent("check_User_sub_status", "CheckUserSubStatus", "检测用户订阅商品失败", MainActivity.class.getName());
                    }

                    //发送修改用户Vip状态的通知
                    EventBus.getDefault().post(new UpdateVipInfoEvent());

                }


            });
        } else {
            LogUtils.logInfo(TAG + "tiktok== checkUserSubStatus   链接为失败==== ");
        }
    }


    /**
     * 处理用户购买的商品
     *
     * @param purchase
     */
    public void acknowledgePurchase2(Purchase purchase, boolean isVipSuccess) throws Throwable {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // 未确认的购买需要先确认
            if (!purchase.isAcknowledged()) {
                LogUtils.logDebug(TAG + "tiktok==  isAcknowledged->未确认");
                logPurchaseState(false, "isAcknowledged" + purchase.getOrderId(), "未确认");
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // acknowledgeListener runs when Google Play answers and repeats the VIP update and
                // toast.
                BillingManager.getInstance().getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            } else {
                LogUtils.logDebug(TAG + "tiktok==  isAcknowledged->已确认");
                // An already-acknowledged purchase gets the toast here only when it came from a
                // live purchase flow, since acknowledgeListener will not fire for it.
                if (isVipSuccess) {
                    ToastIos.getInstance().show(R.drawable.success_icon, getString(R.string.subscribed_text));
                }
            }
            isVip = true;
            PrefsManager.getInstance().putBooleanPref(AppConstants.FREE_EFFECTIVE_SUBSCRIPTION_KEY, isVip);
            EventBus.getDefault().post(new UpdateVipInfoEvent());
        }
    }


    /**
     * 订阅状态log
     */
    public void logPurchaseState(boolean isVip, String purchaseId, String stateName) {
        if (isVip) {
            HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Success", "handlePurchase", "订阅状态有效" + "  id  " + purchaseId + "" + " name " + stateName + "", MainActivity.class.getName());
        } else {
            HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Fail", "handlePurchase", "订阅状态失效", MainActivity.class.getName());
        }
    }


    /**
     * Builds the Dagger component with this activity as the view and injects it, which supplies
     * the presenter later used as mPresenter for all ad reports.
     */
    @Override
    public void setupActivityComponent(@NonNull @NotNull AppComponent appComponent) {
        FragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Returns the layout id for the base class to inflate; the status bar is first tinted with
     * bgWhite at alpha 0.
     */
    @Override
    public int initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        //状态栏颜色处理
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bgWhite), 0);
        return R.layout.activity_main;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showError(@NonNull Throwable e) {

    }

    /**
     * Reuses loadingDialog when it exists, resets its text to the default loading string and
     * consumes the back key so the user cannot close it. It shows the dialog only if it is not
     * already visible.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            try {
                loadingDialog = new LoadingDialog(MainActivity.this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        loadingDialog.setLoadingText(getString(R.string.loading_str));
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                //拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else {
                    return false; //默认返回 false
                }
            }
        });
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }


    }


    /**
     * Safe to call when no dialog exists or it is already hidden; used by the billing callbacks
     * and CloseDialogEvent.
     */
    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Only logs results. For request code 51 it logs the in-app update outcome (accepted,
     * cancelled or failed). For result code 1025 it logs whether the all-files storage permission
     * is now granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                LogUtils.logInfo("tiktok== Update flow failed! Result code: " + "用户已接受更新  " + resultCode);
            } else if (resultCode == RESULT_CANCELED) {
                LogUtils.logInfo("tiktok== Update flow failed! Result code: " + "用户已拒绝或取消更新。  " + resultCode);

            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                LogUtils.logInfo("tiktok== Update flow failed! Result code:" + "发生了一些其他错误，使得用户无法同意更新或  " + resultCode);
            }

        } else if (resultCode == 1025) {

            //判断是否有权限
            if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                LogUtils.logInfo("tiktok== XXPermissions 用户已经在权限设置页授予了外部存储权限");
            } else {
                LogUtils.logInfo("tiktok== XXPermissions 用户没有在权限设置页授予权限");
            }
        }

    }

    /**
     * Back opens the exit dialog and returns true, so the key is consumed and the activity is not
     * finished by the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //弹出Dialog选择
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the storage permission request code is handled, and only the first grant result is
     * checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != AppConstants.REQUEST_CODE_STORAGE_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LogUtils.logInfo("==permission MainActivity User granted permission");
            HfbApplication.getInstance().logAdsEvent("XXPermissions_Success", "onRequestPermissionsResult", "用户已经在权限设置页授予了外部存储权限", HomeFragment.class.getName());
            // On a grant, DownloadEvent(true) is posted so the subscriber can continue the
            // download that needed the permission.
            EventBus.getDefault().post(new DownloadEvent(true));
        } else {
            LogUtils.logInfo("==permission MainActivity User didn't grante permission");
            HfbApplication.getInstance().logAdsEvent("XXPermissions_Fail", "onRequestPermissionsResult", "用户没有在权限设置页授予权限", MainActivity.class.getName());
        }
    }

    /**
     * 退出dialog选择
     */
    private void showExitDialog() {

        // Builds an exit dialog with no title or message and only the right button visible. It
        // fills the dialog's ad slot when the config allows it and shows the dialog only while the
        // activity is not finishing.
        HfbApplication.getInstance().logAdsEvent("show_exit_app_dialog", "show_exit_app_dialog", "展示退出app弹框", MainActivity.class.getName());
        ExitAppDialog exitAppDialog = new ExitAppDialog(this);
        LinearLayout adRootLayout = exitAppDialog.getAdRootLayout();
        LinearLayout adPlaceholder = exitAppDialog.getPlaceholderLayout();
        FrameLayout adLoadFlag = exitAppDialog.getAdLoadFlag();
        exitAppDialog.setTitleText("")
                .setMessageText("")
                .setButtonsVisible(true)
                .setLeftButtonVisible(false)
                .setLeftButtonText(getString(R.string.confirm_exit))
                .setRightButtonVisible(true)
                .setOnConfirmListener(new View.OnClickListener() {
                    // Confirm dismisses the dialog, logs and moves the app to the background
                    // through goHome rather than finishing.
                    @Override
                    public void onClick(View v) {
                        try {
                            exitAppDialog.dismiss();
                            HfbApplication.getInstance().logAdsEvent("exit_app_dialog_ok", "exit_app_dialog_ok", "退出app弹框-确认退出", MainActivity.class.getName());
                            goHome();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                })
                .setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            exitAppDialog.dismiss();
                            HfbApplication.getInstance().logAdsEvent("exit_app_dialog_cancel", "exit_app_dialog_cancel", "关闭退出app弹框", MainActivity.class.getName());
                        } catch (Throwable e) {

                        }
                    }
                });
        // Ad setup errors are swallowed so the exit dialog still appears without an ad.
        try {
            setupExitDialogAds(adRootLayout, adLoadFlag, adPlaceholder);
        } catch (Throwable e) {

        }
        // Touching outside does not close the dialog; only its buttons do.
        exitAppDialog.setCanceledOnTouchOutside(false);
        if (isActivityAlive())
            exitAppDialog.show();

    }

    /**
     * Shows an MREC ad inside the exit dialog only when ParseAuthority.getIsShowSelfAds() returns
     * 1; with any other value, no config, or an exception from showMrecAd, the ad views are
     * hidden.
     */
    private void setupExitDialogAds(LinearLayout adRootLayout, FrameLayout adLoadFlag, LinearLayout adPlaceholder) {
        // Defaults to 2, meaning no ads, so the dialog stays ad-free when the config is missing or
        // throws.
        int showAdsFlag = 2;//1 是开启显示广告,2 是不显示广告
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                showAdsFlag = parseAuthority.getIsShowSelfAds();
            }
        } catch (Throwable e) {

        }
        if (showAdsFlag == 1) {
            try {
                showMrecAd(adRootLayout, adLoadFlag, adPlaceholder);
            } catch (Throwable e) {
                hideAdViews(adRootLayout, adLoadFlag, adPlaceholder);
            }

        } else {
            hideAdViews(adRootLayout, adLoadFlag, adPlaceholder);
        }
    }


    /**
     * The VideoParseView callbacks from here through showDialog have empty bodies; this screen
     * does not react to those presenter results.
     */
    @Override
    public void showParseResult(int type, boolean success, int code, NewVideoInfo videoInfo, String message) {

    }

    @Override
    public void showAuthority(boolean success, int code, ParseAuthority authority, String message) {

    }


    @Override
    public void showAuthResult(boolean success, int code, String message) {

    }

    @Override
    public void showTrackResult(boolean success, int code, String message) {

    }

    @Override
    public void showTrackError(@NonNull Throwable throwable) {

    }

    @Override
    public void showParseState(boolean success, int code, String message) {

    }

    @Override
    public void showReportResult(boolean success, int code, String message) {


    }

    @Override
    public void showUpdate(UpdateInfo updateInfo) {

    }

    @Override
    public void showAdsResult(int type, boolean success, int code, String message) {

    }

    @Override
    public void showDialog(boolean success, int code, String message, DialogMsgInfo dialogMsgInfo) {

    }

    //多个Fragment切换 接收Event，要执行的代码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(TabEvent event) {
        // Switches page without scrolling; the tab index must match the fragments list order.
        viewpager.setCurrentItem(event.getTab(), false);

    }

    /**
     * 订阅商品
     *
     * @param sku
     */
    public void onMonthSubscribeClick(String sku) {
        // Month and year clicks differ only in their log lines; both hand the product id to
        // querySkuDetails and swallow its errors.
        LogUtils.logDebug(TAG + "tiktok== setMonth_PyClickListener  订阅服务包月 " + sku);
        HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Month", "setMonth_PyClickListener", "点击订阅按钮——包月", MainActivity.class.getName());
        //月为单位购买
        try {
            querySkuDetails(sku);
        } catch (Throwable e) {

        }
    }


    /**
     * 订阅商品
     *
     * @param sku
     */
    public void onYearSubscribeClick(String sku) {
        LogUtils.logDebug(TAG + "tiktok== setYear_PyClickListener  订阅服务包年 " + sku);
        HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Year", "setYear_PyClickListener", "点击订阅按钮——包年", MainActivity.class.getName());
        //年为单位购买
        try {
            querySkuDetails(sku);
        } catch (Throwable e) {

        }
    }


    /**
     * Reads the counts and flags once, wires every button and fills the prices and quota text. It
     * shows the dialog only while the activity is not finishing. isFreeDownload true (from
     * download flows) shows the free-download row for unsubscribed users; false (from the crown
     * icon) hides it.
     */
    public void showProDialog(boolean isFreeDownload) throws Throwable {
        // These values are captured when the dialog is built, so the listeners below keep using
        // them even if the counts change while the dialog is open.
        boolean subscribedStatus = HfbApplication.getInstance().isSubscribed();
        String expiredText = HfbApplication.getInstance().getStoredKeyValue();
        int downloadPerDayCount = HfbApplication.getInstance().getDownloadedNum();
        int freeDownloadsDayMaxNum = HfbApplication.getInstance().getDailyLimit();
        int analyticNum = HfbApplication.getInstance().getDownloadAttempts();

        ProDialog proDialog = new ProDialog(this);
        ParseAuthority parseAuthority = null;
        try {
            parseAuthority = HfbApplication.getInstance().getParseAuthority();
        } catch (Throwable e) {

        }
        // Closing only logs when the dialog came from a download flow and the user is
        // unsubscribed.
        proDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                proDialog.dismiss();
                if (isFreeDownload && !subscribedStatus) {
                    HfbApplication.getInstance().logAdsEvent("Screen_View_Layer_Pay_From_Cancel", "setShutDwnOnClickListener", "关闭付费对话框", MainActivity.class.getName());
                }


            }
        });

        proDialog.setOnFreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFreeDownloadClick(downloadPerDayCount, freeDownloadsDayMaxNum, analyticNum, proDialog);
            }
        });
        // The loading dialog opened here is closed by the product-details response, by the
        // not-ready branch of querySkuDetails, or by purchasesListener.
        proDialog.setOnMonthPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    showLoading();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                //点击包月订阅按钮
                onMonthSubscribeClick(monthSku);
            }

        });

        proDialog.setOnYearPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    showLoading();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                //点击包年订阅按钮
                onYearSubscribeClick(yearSku);
            }

        });

        //隐私政策
        proDialog.setOnPrivacyPolicyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proDialog.dismiss();
                HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Private", "setPrivacyPolicyOnClickListener", "支付隐私政策按钮", MainActivity.class.getName());
                try {
                    ActivityNavigator.getInstance().startWebUrlActivity(getBaseContext(), "https://app.example/privacy-policy", getString(R.string.privacy_policy));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
        //使用条款
        proDialog.setOnTermsOfUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proDialog.dismiss();
                HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Userteam", "setTermsOfUseOnClickListener", "支付使用条款按钮", MainActivity.class.getName());
                try {
                    ActivityNavigator.getInstance().startWebUrlActivity(getBaseContext(), "https://app.example/terms-of-use", getString(R.string.terms_of_use));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The free row is visible only for isFreeDownload with an unsubscribed user; the event
        // below is logged only while both counts are under the daily limit, for example 2 of 5.
        if (isFreeDownload) {
            if (subscribedStatus) {
                proDialog.setFreeVisibility(View.GONE);
            } else {
                proDialog.setFreeVisibility(View.VISIBLE);
                if (downloadPerDayCount < freeDownloadsDayMaxNum && analyticNum < freeDownloadsDayMaxNum) {
                    HfbApplication.getInstance().logAdsEvent("ad_video_ButtonLayer", "ad_video_buttonlayer", "激励视频按钮展示出来（没有超过5次的情况", MainActivity.class.getName());
                }

            }
        } else {
            proDialog.setFreeVisibility(View.GONE);
        }
       /*价格策略
         * 默认值用配置 monthPrice yearPrice
         * 默认值取不到取本地数据
         * */
        if (ObjectUtils.isNotNull(parseAuthority)) {
            // Config prices overwrite the fields themselves, so later dialogs keep these values
            // even if ParseAuthority later returns null.
            monthPrice = parseAuthority.getMonthPrice();
            yearPrice = parseAuthority.getYearPrice();
            tryDays = parseAuthority.getTryDays();
        }

        String yearPriceLabel = getString(R.string.year_text);
        String monthPriceLabel = getString(R.string.month_text);
        String payInfo = getString(R.string.pay_explain_text);
        String payInfos = getString(R.string.pay_explain_text);

        try {
            // Every "=" in the explanation is replaced with tryDays; if that fails, the plain
            // explanation is used.
            payInfos = payInfo.replace("=", tryDays);

        } catch (Throwable e) {

        }
        try {
            // Every "," in the label is replaced with the price. If the replace throws, for
            // example on a null price, the bare label is shown without the explanation.
            proDialog.setYearPrice(yearPriceLabel.replace(",", yearPrice) + " \n " + payInfos);

        } catch (Throwable e) {
            proDialog.setYearPrice(yearPriceLabel);
        }
        try {
            proDialog.setMonthPrice(monthPriceLabel.replace(",", monthPrice) + " \n " + payInfos);
        } catch (Throwable e) {
            proDialog.setMonthPrice(monthPriceLabel);
        }
        if (isFreeDownload) {
            // From a download flow the quota shows as full, for example (5/5) with a limit of 5,
            // whatever the stored count is.
            proDialog.setFreeDownloadNum(getString(R.string.free_downloads_per_day) + " (" + freeDownloadsDayMaxNum + "/" + freeDownloadsDayMaxNum + ")");
        } else {

            // A stored count above the limit is clamped and written back: count 7 with limit 5
            // stores 5 and shows (5/5), while count 3 shows (3/5).
            if (downloadPerDayCount > freeDownloadsDayMaxNum) {
                PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOADED_NUM_KEY, freeDownloadsDayMaxNum);
                proDialog.setFreeDownloadNum(getString(R.string.free_downloads_per_day) + " (" + freeDownloadsDayMaxNum + "/" + freeDownloadsDayMaxNum + ")");
            } else {
                proDialog.setFreeDownloadNum(getString(R.string.free_downloads_per_day) + " (" + downloadPerDayCount + "/" + freeDownloadsDayMaxNum + ")");
            }


        }
        //刷新显示过期日期
        if (subscribedStatus && ObjectUtils.isNotEmpty(expiredText)) {
            // The expiry date is shown only for a subscribed user with a non-empty stored value;
            // otherwise the field is cleared.
            proDialog.setExpiredSubscription(expiredText);
        } else {
            proDialog.setExpiredSubscription("");
        }

        // The show event below is logged even when the dialog is skipped because the activity is
        // finishing.
        if (ObjectUtils.isNotNull(proDialog) && !isFinishing())
            proDialog.show();
        HfbApplication.getInstance().logAdsEvent("Screen_View_Layer_Pay", "appProDialog", "付费层展示", MainActivity.class.getName());
    }

    /**
     * 点击获取免费使用次数按钮
     */
    private void onFreeDownloadClick(int downloadPerDayCount, int freeDownloadsDayMaxNum, int analyticNum, ProDialog proDialog) {
        // Both branches end with the same no-free-downloads toast. The quota-reached branch also
        // logs once and turns the ads type off, and later calls skip that log while it stays off.
        HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Free", "setFreeDownloadOnClickListener", "点击获取免费下载次数按钮", MainActivity.class.getName());

        // The quota counts as used up when either count reaches the limit, for example 5 downloads
        // with a limit of 5, even if the attempts count is lower.
        if (downloadPerDayCount >= freeDownloadsDayMaxNum || analyticNum >= freeDownloadsDayMaxNum) {
            LogUtils.logDebug(TAG + "tiktok== setFreeDownloadOnClickListener  freeDownloadsDayMaxNum " + freeDownloadsDayMaxNum + " " + R.string.no_free_downloads_per_day);

            if (HfbApplication.getInstance().isAdsTypeEnabled()) {
                LogUtils.logDebug(TAG + "tiktok== setFreeDownloadOnClickListener  免费下载次数已用完 " + freeDownloadsDayMaxNum + " ");
                HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Free_No", "setFreeDownloadOnClickListener", "免费下载次数已用完 freeDownloadsDayMaxNum " + freeDownloadsDayMaxNum, MainActivity.class.getName());
                HfbApplication.getInstance().setAdsTypeEnabled(false);
            }
            ToastIos.getInstance().show(getString(R.string.no_free_downloads_per_day));
        } else {
            LogUtils.logDebug(TAG + "tiktok== setFreeDownloadOnClickListener  loadRewardedAd ");
            ToastIos.getInstance().show(getString(R.string.no_free_downloads_per_day));


        }

    }


    /**
     * Fallback prices and trial days shown when ParseAuthority is missing; showProDialog
     * overwrites them from the config.
     */
    private String monthPrice = "0.99";
    private String yearPrice = "9.9";
    private String tryDays = "0";

    /**
     * Product ids used by the pay buttons, getExpiredDate and the product-details logs.
     */
    String monthSku = "com.tiktok.month";
    String yearSku = "com.tiktok.year";


    /**
     * Set to "2" after a fresh purchase and to "1" when the item is already owned.
     */
    private String subscriptionType;

    /**
     * Subscription state and the daily counters are refreshed before super.onResume, so fragments
     * resuming afterwards see current values.
     */
    @Override
    public void onResume() {
        HfbApplication.getInstance().refreshSubscriptionState();
        HfbApplication.getInstance().resetDailyCountersIfNewDay();
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Clearing this keeps onAdLoaded from showing a rewarded ad that finishes loading while
        // the screen is stopped.
        rewardLoading = false;
        super.onStop();
    }


    //查询商品详情，可购买时发起支付
    public void querySkuDetails(String skuId) throws Throwable {
        // Needs a ready client; otherwise it closes the loading dialog and shows a toast. It
        // queries subscription details and launches the purchase flow only for the entry whose id
        // equals skuId.
        if (BillingManager.getInstance().getBillingClient().isReady()) { //判断是否准备完成
            List<String> skuList = new ArrayList<>();
            skuList.add(skuId);
            // The query also carries the fixed id "gas"; its details, if returned, never launch a
            // flow because they do not match skuId.
            skuList.add("gas");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
            BillingManager.getInstance().getBillingClient().querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                    // The loading dialog is closed as soon as any response arrives, before the
                    // purchase sheet opens.
                    hideLoading();
                    try {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                if (skuId.equals(sku)) {
                                    LogUtils.logInfo(TAG + "tiktok== sku can buy ");
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();
                                    BillingManager.getInstance().getBillingClient().launchBillingFlow(MainActivity.this, flowParams);
                                }

                                // Month and year load logs fire for whichever of those products is
                                // returned, not only the one requested.
                                if (monthSku.equals(sku)) {
                                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Month_LoadSucess", "onSkuDetailsResponse", "点击月付款后商品拉取成功", MainActivity.class.getName());
                                } else if (yearSku.equals(sku)) {
                                    HfbApplication.getInstance().logAdsEvent("Click_Index_Layer_Pay_Year_LoadSucess", "onSkuDetailsResponse", "点击年付款后商品拉取成功", MainActivity.class.getName());
                                }
                            }
                        } else {
                            hideLoading();
                            ToastIos.getInstance().show("goods search fail");
                            LogUtils.logDebug(TAG + "tiktok== goods search fail    ");
                            HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "google_connect", "goods search fail ", MainActivity.class.getName());


                        }
                    } catch (Throwable e) {

                    }


                }
            });
        } else {
            hideLoading();
            ToastIos.getInstance().show("google_connect_error");
            LogUtils.logDebug(TAG + "tiktok== google_connect_error      ");
            HfbApplication.getInstance().logAdsEvent("CLICK_INDEX_LAYER_PAY_Error", "google_connect_error", "google_connect_error ", MainActivity.class.getName());
        }


    }


    /**
     * A download flow asks for the pay dialog; the daily-limit report is posted first and handled
     * by this class's own ReachAdsDailyLimitEvent subscriber, which sends type 3 to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(TikTokProEvent event) {
        if (ObjectUtils.isNotNull(event)) {
            EventBus.getDefault().post(new ReachAdsDailyLimitEvent(3));
            HfbApplication.getInstance().logAdsEvent("Screen_View_Layer_Pay_From_Downlaod", "showTikTokProDialog", "从解析链接进入付费层", MainActivity.class.getName());
            try {
                showProDialog(event.isShowFreeLout());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Request for one more download by ad. With analytic priority the rewarded ad starts at once.
     * Otherwise it starts only while both counts are under the daily limit, and when the quota is
     * used up the pay dialog with its free row opens instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(PurchaseDownloadNum event) {
        rewardAdReady = false;
        HfbApplication.getInstance().logAdsEvent("ad_prompt", "showTikTokProDialog", "显示激励广告按钮", MainActivity.class.getName());
        int downloadPerDayCount = HfbApplication.getInstance().getDownloadedNum();
        int freeDownloadsDayMaxNum = HfbApplication.getInstance().getDailyLimit();
        int analyticNum = HfbApplication.getInstance().getDownloadAttempts();

        if (event.isAnalyticPriority()) {
            // rewardShowing blocks repeat taps; both flags are set before loading, and a
            // synchronous throw resets them and closes the loading dialog.
            if (!rewardShowing) {
                rewardLoading = true;
                rewardShowing = true;
                try {
                    HfbApplication.getInstance().logAdsEvent("ad_video_ButtonClick", "setFreeDownloadOnClickListener", "点击激励视频按钮", HomeFragment.class.getName());
                    loadRewardedAd(MainActivity.this, true);
                } catch (Throwable e) {
                    hideLoading();
                    rewardLoading = false;
                    rewardShowing = false;
                }
            }
        } else {
            LogUtils.logDebug("wdd === PurchaseDownloadNum 购买下载次数 ");
            // Example: 3 downloads and 3 attempts with a limit of 5 start an ad, while 5 downloads
            // open the pay dialog.
            if (downloadPerDayCount < freeDownloadsDayMaxNum && analyticNum < freeDownloadsDayMaxNum) {

                LogUtils.logDebug(TAG + "tiktok== setFreeDownloadOnClickListener  loadRewardedAd ");
                //正在加载激励广告的时候不能做其他的操作
                if (!rewardShowing) {
                    rewardLoading = true;
                    rewardShowing = true;
                    try {
                        //点击获取免费下载次数
                        HfbApplication.getInstance().logAdsEvent("ad_video_ButtonClick", "setFreeDownloadOnClickListener", "点击激励视频按钮", HomeFragment.class.getName());
                        loadRewardedAd(MainActivity.this, true);
                    } catch (Throwable e) {
                        hideLoading();
                        rewardLoading = false;
                        rewardShowing = false;
                    }
                }
            } else {
                HfbApplication.getInstance().logAdsEvent("Screen_View_Layer_Pay_From_Downlaod", "showTikTokProDialog", "从解析链接进入付费层", MainActivity.class.getName());
                try {
                    showProDialog(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //关闭loading
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CloseDialogEvent event) {
        // Lets fragments close the loading dialog this activity opened.
        hideLoading();
    }

    /**
     * Shows the update dialog. With forceUpdate 0 (the default) it can be dismissed, and an
     * automatic check is skipped once the user has chosen not now. With forceUpdate 1 it cannot be
     * dismissed and has no not-now button. Any exception abandons the dialog silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AppUpdateEvent event) {

        try {
            //获取更新--1 强制 0 不强制
            updateUrl = event.getUpdateUrl();
            Integer forceUpdate = 0;
            ParseAuthority parseAuthority = null;
            try {
                parseAuthority = HfbApplication.getInstance().getParseAuthority();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (ObjectUtils.isNotNull(parseAuthority)) {
                forceUpdate = parseAuthority.getIsForceUpdate();
                if (ObjectUtils.isEmpty(updateUrl)) {
                    updateUrl = parseAuthority.getUpdateUrl();
                }
            }
            try {
                // A manual check (not auto) discards the current dialog so a fresh one is built;
                // automatic checks reuse the existing one.
                if (!event.ismIsAutoUpdateApp()) {
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                    updateDialog = null;
                }
            } catch (Throwable e) {

            }
            if (updateDialog == null) {
                updateDialog = new DownloadFailedDialog(this);
            }
            // The left button opens updateUrl in a viewer; the right button is not now, which
            // records the cancel in the application so later automatic checks skip the dialog.
            updateDialog.setTitle(getResources().getString(R.string.new_version)).setMessage(getResources().getString(R.string.new_version_desc))
                    .setLeftText(getResources().getString(R.string.update)).setLeftVisible(true).setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                    isUpdating = false;
                    HfbApplication.getInstance().setUpdateCancelled(true);
                    HfbApplication.getInstance().logAdsEvent("app_update_version_not_now", "_not_now_update", "取消", AppUpdateUtils.class.getName());

                }
            }).setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isUpdating = false;
                    HfbApplication.getInstance().logAdsEvent("app_update_version_update", "goto_Google_Play", "去Google Play获取新版本", AppUpdateUtils.class.getName());
                    try {
                        // An empty or unparsable url fails inside this try, and the tap then does
                        // nothing.
                        Uri uri = Uri.parse(updateUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Throwable e) {

                    }

                }
            });
            if (forceUpdate == 0) {
                boolean updateCancelled = HfbApplication.getInstance().isUpdateCancelled();
                updateDialog.setRightVisible(true);
                updateDialog.setCancelable(true);
                updateDialog.setRightText(getResources().getString(R.string.not_now));
                if (!event.ismIsAutoUpdateApp()) {
                    try {
                        updateDialog.show();
                    } catch (Throwable e) {

                    }
                    isUpdating = true;

                } else {
                    // Automatic checks respect an earlier not now; manual checks always show the
                    // dialog.
                    if (!updateCancelled) {
                        try {
                            updateDialog.show();
                        } catch (Throwable e) {

                        }
                        isUpdating = true;
                    }
                }
            } else if (forceUpdate == 1) {
                // A forced update clears any earlier cancel, hides the not-now button and makes
                // the dialog non-cancelable.
                HfbApplication.getInstance().setUpdateCancelled(false);
                updateDialog.setRightVisible(false);
                updateDialog.setCancelable(false);
                try {
                    updateDialog.show();
                } catch (Throwable e) {

                }
                isUpdating = true;
            }
        } catch (Throwable e) {
        }


    }


    //当前是否处于前台运行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CurrentRunningForegroundEvent event) {
        // Banner auto-refresh follows the app: started when it comes to the foreground and stopped
        // when it goes to the background.
        if (ObjectUtils.isNotNull(event)) {
            try {
                if (event.isCurrentRunningForeground()) {
                    LogUtils.logInfo("============APP回到了前台 开起横幅自动刷新");
                    AdManager.getInstance().getBannerAdManager().startAutoRefresh();
                } else {
                    LogUtils.logInfo("====================APP回到了后台 停止横幅自动刷新");
                    AdManager.getInstance().getBannerAdManager().stopAutoRefresh();
                }
            } catch (Throwable e) {

            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NativeCheckVideoLinkEvent event) {
        if (ObjectUtils.isNotNull(event)) {
            // Forwards the original link and task type to the WebView fallback parser.
            checkVideoLinkFallback(event.getOldVideoUrl(), event.getTaskType());
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(LogAdsEvent event) {
        // Ad events posted from elsewhere are reported through the same presenter path as this
        // screen's own events.
        if (ObjectUtils.isNotNull(event)) {
            LogUtils.logInfo("接收预加载 " + new Date().getTime());
            try {
                logAdEvent(event.getUnitName(), event.getAction(), event.getResult(), event.getFormat(), event.getNetworkName(), event.getTimeConsume(), event.getRequestId());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ReachAdsDailyLimitEvent event) {
        if (ObjectUtils.isNotNull(event)) {
            // The ads type number from the event is passed to the presenter unchanged.
            mPresenter.reportAdsDailyLimit(event.getAdsType());
        }
    }


    /**
     * 使用备用方案解析视频链接
     */
    public void checkVideoLinkFallback(String oldVideoUrl, int taskType) {
        // Task type 6 uses TIKMATE_BASE_URL and 7 uses MUSICALDOWN_BASE_URL; any other type starts
        // the parse with an empty url.
        String url;
        if (taskType == 6) {
            url = AppConstants.TIKMATE_BASE_URL;
            HfbApplication.getInstance().logAdsEvent("check_video_link_by_tikmate_start", "check_video_link_by_tikmate_start", "使用视频链接备用解析方案-tikmate", MainActivity.class.getName());
        } else if (taskType == 7) {
            url = AppConstants.MUSICALDOWN_BASE_URL;
            HfbApplication.getInstance().logAdsEvent("check_video_link_by_musicaldown_start", "check_video_link_by_musicaldown_start", "使用视频链接备用解析方案-MainActivity", HomeFragment.class.getName());
        } else {
            url = "";
        }
        // The WebView is attached to web_container and given the original link as its order id
        // before parsing starts, so results can be matched to the request.
        WebViewManager.getInstance().attachToContainer(web_container, taskType);
        WebViewManager.getInstance().setOrderId(oldVideoUrl);
        try {
            WebViewManager.getInstance().startParse(url, taskType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告相关数据上报
     */
    public void logAdEvent(String unitName, int action, int result, int format, String networkName, long timeConsume, long requestTime) throws Throwable {
        // Adds the current time as the event time and forwards the fields to the presenter; errors
        // are printed, not thrown.
        try {
            long time = new Date().getTime();
            mPresenter.logAdsEvent(unitName, action, result, format, time, networkName, timeConsume, requestTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the bundled help page into a dialog; closing it also releases the dialog's resources.
     */
    private void showHelpDialog(boolean fromSettings) throws Throwable {
        HelpDialog helpDialog = new HelpDialog(this);
        helpDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ObjectUtils.isNotNull(helpDialog)) {
                    helpDialog.dismiss();
                    helpDialog.release();
                }
            }
        });
        String url;
        url = "file:///android_asset/" + getString(R.string.help);
        helpDialog.loadUrl(url);
        if (ObjectUtils.isNotNull(helpDialog) && !isFinishing())
            helpDialog.show();
    }

    // 未加载成功,隐藏广告视图
    private void hideAdViews(ViewGroup adRootLayout, ViewGroup adLoadFlag, ViewGroup adPlaceholder) {
        // Null-safe for the flag and the placeholder. The root layout is hidden only when a
        // placeholder is given.
        if (ObjectUtils.isNotNull(adLoadFlag)) {
            adLoadFlag.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotNull(adPlaceholder)) {
            try {
                // The banner ad is destroyed even when this is called for the MREC slot in the
                // exit dialog.
                AdManager.getInstance().getBannerAdManager().destroyAd();
            } catch (Throwable e) {
            }
            adPlaceholder.setVisibility(View.GONE);
            adRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载激励广告
     */
    private void loadRewardedAd(Activity activity, boolean addFreeDownload) throws Throwable {
        //第一步 上报正在发生的请求
        long requestStartTime = new Date().getTime();
        // One rewarded request: report the request, reset rewardEarned, and show the loading
        // dialog with the configured view count. Then read config flags, replace the listener and
        // load. The listener drives the rest: load shows the ad while rewardLoading is still set,
        // and the outcome becomes showParsingResult plus a ShowParsing event.
        rewardRequestTime = new Date().getTime();
        rewardRequestTimeCopy = new Date().getTime();
        try {
            // The request is reported before anything else, with rewardRequestTimeCopy as its key.
            mPresenter.logAdsEvent(AdType.REWARDED.value, 9, 0, 3, requestStartTime, "", 0L, rewardRequestTimeCopy);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Cleared per request, so ShowParsing reports only a reward earned by this ad.
        rewardEarned = false;


        String adsMessage = getResources().getString(R.string.user_show_ads_msg);
        try {
            // Every "3" in the message is replaced with the configured count plus one; a count of
            // 4 turns "3" into "5". A missing config keeps the message as written.
            Integer rewardAdsTimes = HfbApplication.getInstance().getParseAuthority().getAdsConfig().getRewardAdsTimes() + 1;
            adsMessage = adsMessage.replace("3", String.valueOf(rewardAdsTimes));

        } catch (Throwable e) {

        }


        showLoadingDialog(adsMessage + "\n" + getResources().getString(R.string.loading_ads_str));
        try {
            LogUtils.logDebug("wdd === loadRewardedAd 加载广告 ");
            HfbApplication.getInstance().logAdsEvent(AdType.REWARDED + "_ad_load_start", "loadRewardedAd", "用户开始拉取广告  timee  " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
            // Defaults to 2 when ParseAuthority or its ads config is missing; the three flags
            // below then keep their previous values.
            int mediationPlatform = 2;
            try {
                ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
                mediationPlatform = parseAuthority.getIsUseSingleMediation();
                rewardAdsTimesFlag = parseAuthority.getAdsConfig().getRewardAdsTimesFlag();
                forceLoadAds = parseAuthority.getIsForceLoadAds();
                forceWatchAds = parseAuthority.getIsForceWatchAds();
            } catch (Throwable e) {

            }
            //先置空,再填充,避免出现内存泄露
            try {
                // Clearing first drops the listener of an earlier request, which holds a reference
                // to this activity.
                AdManager.getInstance().getRewardedAdManager().setAdListener(null);
            } catch (Throwable e) {

            }
            AdManager.getInstance().getRewardedAdManager().setAdListener(new RewardedAdManager.RewardedAdListener() {

                @Override
                public void onAdClicked(String unitName, boolean isFreshLoad, String requestId) {
                    try {
                        long rewardTime = new Date().getTime();
                        mPresenter.logAdsEvent(unitName, 5, 1, 3, rewardTime, requestId, 0L, rewardRequestTimeCopy);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                }


                @Override
                public void onAdDisplayed(String unitName, boolean isFreshLoad, String requestId) {
                    // Playback has started, so the loading dialog closes and both flags clear to
                    // allow a later request.
                    dismissLoadingDialog(false, null);
                    rewardLoading = false;//true 表示正在加载广告
                    rewardShowing = false;//true 表示正在播放广告

                    HfbApplication.getInstance().markRewardedShown();
                    // With flag 2 the view counts at display time, whether or not a reward
                    // follows.
                    if (rewardAdsTimesFlag == 2) {
                        try {
                            HfbApplication.getInstance().addRewardedShownCount(1);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    HfbApplication.getInstance().logAdsEvent("ad_video_Show", "showAdMobSuccess", "激励视频播放开始", MainActivity.class.getName());
                    HfbApplication.getInstance().logAdsEvent(AdType.REWARDED + "_ad_show_success", "showAdMobSuccess", "广告展示成功  timee  " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
                    HfbApplication.getInstance().logAdsEvent(unitName + "_ad_show_success", "showAdMobSuccess", "广告展示成功  timee  " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
                    try {
                        long rewardTimeEnd = new Date().getTime();
                        // The latency is the time from the load callback, which reset
                        // rewardRequestTime, to display.
                        mPresenter.logAdsEvent(unitName, 2, 1, 3, rewardTimeEnd, requestId, rewardTimeEnd - rewardRequestTime, rewardRequestTimeCopy);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onAdDisplayFailed(String unitName, boolean isFreshLoad, String requestId) {
                    rewardLoading = false;
                    rewardShowing = false;
                    dismissLoadingDialog(false, null);

                    // A display failure decides showParsingResult from forceLoadAds, then tells
                    // the parsing screen whether a reward was earned.
                    if (forceLoadAds == 2) {
                        HfbApplication.getInstance().showParsingResult = true;
                    } else if (forceLoadAds == 1) {
                        HfbApplication.getInstance().showParsingResult = false;
                    }

                    EventBus.getDefault().post(new ShowParsing(rewardEarned));

                    try {
                        long rewardTime = new Date().getTime();
                        mPresenter.logAdsEvent(unitName, 2, 2, 3, rewardTime, requestId, rewardTime - rewardRequestTime, rewardRequestTimeCopy);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(String unitName, boolean isFreshLoad, boolean isPreloaded, String requestId) {
                    dismissLoadingDialog(false, null);
                    rewardAdReady = true;
                    // The ad is shown only if the request is still waiting; if onStop cleared
                    // rewardLoading, the ad is only kept loaded.
                    if (rewardLoading) {
                        try {
                            rewardRequestTime = new Date().getTime();
                            mPresenter.logAdsEvent(unitName, 10, 0, 3, rewardRequestTime, requestId, 0L, rewardRequestTimeCopy);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        AdManager.getInstance().getRewardedAdManager().showAd(activity);
                    }
                    rewardShowing = false;
                    rewardLoading = false;

                    //预加载成功
                    try {
                        long rewardTime = new Date().getTime();
                        // Load latency runs from this request's start, for example 1200 ms when
                        // the load arrives 1.2 s after the request.
                        mPresenter.logAdsEvent(unitName, 1, 1, 3, rewardTime, requestId, rewardTime - requestStartTime, rewardRequestTimeCopy);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }


                    if (isFreshLoad) {
                        LogUtils.logInfo("adMobAds REWARDED_fetchAdSuccess 全新加载成功 " + MainActivity.this.getClass().getName());
                    } else {
                        LogUtils.logInfo("adMobAds REWARDED_fetchAdSuccess 存在已经填充 " + MainActivity.this.getClass().getName());
                    }

                }

                @Override
                public void onAdLoadFailed(String unitName, String error, boolean isError, String requestId) {
                    rewardLoading = false;
                    rewardShowing = false;
                    rewardAdReady = false;
                    // The callback is handed to the loading dialog, so ShowParsing is posted when
                    // that dialog closes rather than immediately.
                    dismissLoadingDialog(true, new LoadingDialog.DialogCloseCallback() {
                        @Override
                        public void onClose() {
                            EventBus.getDefault().post(new ShowParsing(rewardEarned));
                        }
                    });
                    if (forceLoadAds == 2) {
                        HfbApplication.getInstance().showParsingResult = true;
                    } else if (forceLoadAds == 1) {
                        HfbApplication.getInstance().showParsingResult = false;
                    }
                    try {
                        long rewardTime = new Date().getTime();
                        mPresenter.logAdsEvent(unitName, 1, 2, 3, rewardTime, requestId, rewardTime - requestStartTime, rewardRequestTimeCopy);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdHidden(String unitName, boolean isFreshLoad, String requestId) {
                    dismissLoadingDialog(false, null);
                    rewardLoading = false;
                    rewardShowing = false;
                    HfbApplication.getInstance().logAdsEvent("ad_video_ShowEnd", "onUserEarnedReward", "激励视频播放结束", HomeFragment.class.getName());
                    Log.d(TAG, "tiktok==  closeAd  关闭广告");
                    if (!rewardEarned) {
                        if (forceWatchAds == 1) {
                            HfbApplication.getInstance().showParsingResult = true;
                        } else if (forceWatchAds == 2) {
                            HfbApplication.getInstance().showParsingResult = false;
                        }
                    }
                    EventBus.getDefault().post(new DownloadEvent(true));
                    EventBus.getDefault().post(new ShowParsing(rewardEarned));

                    // Preloading is left to the application and happens only when it reports one
                    // is needed.
                    if (HfbApplication.getInstance().shouldPreloadRewarded())
                        HfbApplication.getInstance().preloadRewardedAd(activity, true);

                    try {
                        long rewardShowEndTime = new Date().getTime();
                        mPresenter.logAdsEvent(unitName, 3, 1, 3, rewardShowEndTime, requestId, 0L, rewardRequestTimeCopy);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onUserRewarded(String unitName, String reward, boolean isFreshLoad, String requestId) {
                    Log.d(TAG, "tiktok== onUserEarnedReward 用户获取奖励 .rewardItem " + reward);
                    rewardLoading = false;//true 表示正在加载广告
                    rewardShowing = false;//true 表示正在播放广告
                    rewardEarned = true;
                    HfbApplication.getInstance().showParsingResult = true;

                    HfbApplication.getInstance().logAdsEvent("ad_reward_reward", "onUserEarnedReward", "激励视频颁发奖励  timee  " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
                    if (addFreeDownload) {
                        HfbApplication.getInstance().increaseFreeDownloadNum(1);
                    }
                    if (rewardAdsTimesFlag == 1) {
                        try {
                            HfbApplication.getInstance().addRewardedShownCount(1);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    //颁发奖励给用户
                    try {
                        long rewardShowEndTime = new Date().getTime();
                        mPresenter.logAdsEvent(unitName, 4, 1, 3, rewardShowEndTime, requestId, 0L, rewardRequestTimeCopy);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdRevenuePaid(String unitName, String format, Bundle bundle, boolean isFreshLoad, String requestId) {

                }

                @Override
                public void onVideoCompleted(String unitName, boolean isFreshLoad, String requestId) {

                }

                @Override
                public void onVideoStarted(String unitName, boolean isFreshLoad, String requestId) {

                }
            });
            // Mediation 1 loads at price tier L; any other value, including the default 2, uses
            // tier H.
            if (mediationPlatform == 1) {
                AdManager.getInstance().getRewardedAdManager().loadAd(PriceType.L, mediationPlatform, false);

            } else {
                AdManager.getInstance().getRewardedAdManager().loadAd(PriceType.H, mediationPlatform, false);
            }
        } catch (Throwable e) {
            // A synchronous failure is handled like a load failure: flags reset, the dialog closes
            // through its callback, and showParsingResult follows forceLoadAds.
            rewardLoading = false;
            rewardShowing = false;
            rewardAdReady = false;
            dismissLoadingDialog(true, new LoadingDialog.DialogCloseCallback() {
                @Override
                public void onClose() {
                    EventBus.getDefault().post(new ShowParsing(rewardEarned));
                }
            });
            if (forceLoadAds == 2) {
                HfbApplication.getInstance().showParsingResult = true;
            } else if (forceLoadAds == 1) {
                HfbApplication.getInstance().showParsingResult = false;
            }
            try {
                long rewardTime = new Date().getTime();
                mPresenter.logAdsEvent(AdType.REWARDED.value, 8, 2, 3, rewardTime, "", 0L, rewardRequestTimeCopy);
            } catch (Throwable ignored) {
            }

        }

    }

    /**
     * Always builds a new dialog and drops the previous reference. A positive configured time
     * (default 15 s) runs a visible countdown; zero or less marks the countdown finished at once.
     * The back key is consumed while it shows.
     */
    public void showLoadingDialog(String loadingTip) {
        int loadTimeSeconds = 15;
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            loadTimeSeconds = parseAuthority.getAdsConfig().getAdsLoadTime();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(MainActivity.this);
            //当配置time大于0 去控制转圈弹框展示的时间
            if (loadTimeSeconds > 0) {
                loadingDialog.setCountdownVisible(true);
                loadingDialog.countDownFinished = false;
                // Seconds become milliseconds: 15 gives 15000.
                loadingDialog.startCountDown(loadTimeSeconds * 1000);
            } else {
                loadingDialog.countDownFinished = true;

            }

            // An empty tip falls back to the default loading text.
            if (ObjectUtils.isNotEmpty(loadingTip)) {
                loadingDialog.setLoadingText(loadingTip);
            } else {
                loadingDialog.setLoadingText(getString(R.string.loading_str));
            }
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    //拦截返回键
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {

                        return false; //默认返回 false
                    }
                }
            });
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }


        } catch (Throwable e) {

        }

    }

    /**
     * Without a callback the dialog is dismissed at once. With a callback it is not dismissed
     * here; the callback and canClose are handed to the dialog, which runs the callback when it
     * closes.
     */
    public void dismissLoadingDialog(boolean canClose, LoadingDialog.DialogCloseCallback closeCallback) {
        try {
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    if (null != closeCallback) {
                        loadingDialog.setCloseCallback(closeCallback);
                        loadingDialog.setNotifyCallbackOnDismiss(canClose);
                    } else {
                        loadingDialog.dismiss();
                    }

                }
            }
        } catch (Throwable e) {

        }

    }

    /**
     * 加载横幅广告
     */
    public void loadBannerAd(ViewGroup adRootLayout, ViewGroup adLoadFlag, ViewGroup adPlaceholder, Activity activity) throws Throwable {
        //第一步 上报正在发生的请求
        long requestStartTime = new Date().getTime();
        // Resets the four banner counters and timestamps, reports the request, replaces the
        // listener and loads into adPlaceholder at tier L. The first event of each kind reports a
        // latency and repeats from auto-refresh report 0.
        bannerRequestTime = new Date().getTime();
        bannerLoadedCount = 0;
        bannerLoadFailCount = 0;
        bannerDisplayedCount = 0;
        bannerDisplayFailCount = 0;
        bannerRequestTimeCopy = new Date().getTime();
        try {
            mPresenter.logAdsEvent(AdType.BANNER.value, 9, 0, 1, requestStartTime, "", 0L, bannerRequestTimeCopy);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //先置空,再填充,避免出现内存泄露
        AdManager.getInstance().getBannerAdManager().setAdListener(null);

        AdManager.getInstance().getBannerAdManager().setAdListener(new BannerAdManager.BannerAdListener() {

            // Wrapper so the delayed hide posted from a click cannot throw out of the Handler.
            private void hideAdViewsSafely(ViewGroup rootLayout, ViewGroup containerLayout, ViewGroup placeholderLayout) {
                try {
                    hideAdViews(rootLayout, containerLayout, placeholderLayout);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDisplayed(String unitName, String requestId) {
                bannerDisplayedCount += 1;
                try {
                    long eventTime = new Date().getTime();
                    // Only the first display after this request reports latency from
                    // bannerRequestTime.
                    if (bannerDisplayedCount <= 1) {

                        mPresenter.logAdsEvent(unitName, 2, 1, 1, eventTime, requestId, eventTime - bannerRequestTime, bannerRequestTimeCopy);
                    } else {
                        mPresenter.logAdsEvent(unitName, 2, 1, 1, eventTime, requestId, 0L, bannerRequestTimeCopy);

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDisplayFailed(String unitName, String requestId) {
                bannerDisplayFailCount += 1;
                try {
                    long eventTime = new Date().getTime();
                    if (bannerDisplayFailCount <= 1) {
                        mPresenter.logAdsEvent(unitName, 2, 2, 1, eventTime, requestId, eventTime - bannerRequestTime, bannerRequestTimeCopy);

                    } else {
                        mPresenter.logAdsEvent(unitName, 2, 2, 1, eventTime, requestId, 0L, bannerRequestTimeCopy);

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onAdHidden(String unitName, String requestId) {


            }

            @Override
            public void onAdLoadFailed(String unitName, String comment, String requestId) {

                bannerLoadFailCount += 1;
                try {
                    long eventTime = new Date().getTime();
                    if (bannerLoadFailCount <= 1) {

                        // Load latency uses this call's local requestStartTime, captured by the
                        // listener.
                        mPresenter.logAdsEvent(unitName, 1, 2, 1, eventTime, requestId, eventTime - requestStartTime, bannerRequestTimeCopy);
                    } else {
                        mPresenter.logAdsEvent(unitName, 1, 2, 1, eventTime, requestId, 0L, bannerRequestTimeCopy);

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(String unitName, String requestId) {

                bannerLoadedCount += 1;

                if (ObjectUtils.isNotNull(adLoadFlag)) {
                    adLoadFlag.setVisibility(View.GONE);
                }
                // The placeholder is made visible only after a successful load.
                adPlaceholder.setVisibility(View.VISIBLE);
                try {
                    long eventTime = new Date().getTime();
                    if (bannerLoadedCount <= 1) {
                        mPresenter.logAdsEvent(unitName, 1, 1, 1, eventTime, requestId, eventTime - requestStartTime, bannerRequestTimeCopy);
                    } else {
                        mPresenter.logAdsEvent(unitName, 1, 1, 1, eventTime, requestId, 0L, bannerRequestTimeCopy);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }


                //红点上报
                try {
                    // bannerRequestTime is reset here so the next display latency counts from this
                    // load.
                    bannerRequestTime = new Date().getTime();
                    mPresenter.logAdsEvent(unitName, 10, 0, 1, bannerRequestTime, requestId, 0L, bannerRequestTimeCopy);
                } catch (Throwable e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onAdRevenuePaid(String unitName, String info, Bundle bundle, String requestId) {

            }

            @Override
            public void onAdClicked(String unitName, String requestId) {
                // Within the daily click limit the click is counted and reported; past it, the
                // banner views are hidden one second later through a Handler.
                if (HfbApplication.getInstance().isBannerClickWithinLimit()) {
                    HfbApplication.getInstance().logAdsEvent(AdType.BANNER + "check_ad_banner_user_onclick", "fetchAd", "用户点击横幅广告 " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
                    HfbApplication.getInstance().addBannerClicks(1);
                    try {
                        long eventTime = new Date().getTime();
                        mPresenter.logAdsEvent(unitName, 5, 1, 1, eventTime, requestId, 0L, bannerRequestTimeCopy);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    // 超出点击上限,延迟隐藏广告
                    new Handler().postDelayed(() -> hideAdViewsSafely(adRootLayout, adLoadFlag, adPlaceholder), 1000L);
                }
            }


        });
        // Defaults to mediation 2 when the config is missing.
        int requestPlatform = 2;
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            requestPlatform = parseAuthority.getIsUseSingleMediation();
        } catch (Throwable e) {

        }
        AdManager.getInstance().getBannerAdManager().loadAd(adPlaceholder, activity, PriceType.L, requestPlatform);


    }

    /**
     * 加载矩形广告并显示
     */
    public void loadMrecAd(ViewGroup adRootLayout, ViewGroup adLoadFlag, ViewGroup adPlaceholder, Activity activity) throws Throwable {
        //第一步 上报正在发生的请求
        long requestStartTime = new Date().getTime();
        // Same flow as the banner, but it uses the MREC manager and format 6. It also resets the
        // shared rewardRequestTime, which the display latency below is measured from.
        rewardRequestTime = new Date().getTime();
        mrecLoadedCount = 0;
        mrecLoadFailCount = 0;
        mrecDisplayedCount = 0;
        mrecDisplayFailCount = 0;
        mrecRequestTime = new Date().getTime();
        try {
            mPresenter.logAdsEvent(AdType.MREC.value, 9, 0, 6, requestStartTime, "", 0L, mrecRequestTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        //先置空,再填充,避免出现内存泄露
        AdManager.getInstance().getMrecManager().setAdListener(null);
        AdManager.getInstance().getMrecManager().setAdListener(new MrecAdManager.MrecAdListener() {
            @Override
            public void onAdDisplayed(String unitName, String requestId) {

                mrecDisplayedCount += 1;
                try {

                    long eventTime = new Date().getTime();
                    if (mrecDisplayedCount <= 1) {
                        // The first display reports its latency from rewardRequestTime, which
                        // onAdLoaded reset; later displays report 0.
                        mPresenter.logAdsEvent(unitName, 2, 1, 6, eventTime, requestId, eventTime - rewardRequestTime, mrecRequestTime);
                    } else {
                        mPresenter.logAdsEvent(unitName, 2, 1, 6, eventTime, requestId, 0L, mrecRequestTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdDisplayFailed(String unitName, String requestId) {
                mrecDisplayFailCount += 1;
                try {
                    long eventTime = new Date().getTime();
                    if (mrecDisplayFailCount <= 1) {
                        mPresenter.logAdsEvent(unitName, 2, 2, 6, eventTime, requestId, eventTime - rewardRequestTime, mrecRequestTime);

                    } else {
                        mPresenter.logAdsEvent(unitName, 2, 2, 6, eventTime, requestId, 0L, mrecRequestTime);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdHidden(String unitName, String requestId) {

            }

            @Override
            public void onAdLoadFailed(String unitName, String comment, String requestId) {

                mrecLoadFailCount += 1;
                try {
                    long eventTime = new Date().getTime();
                    if (mrecLoadFailCount <= 1) {
                        mPresenter.logAdsEvent(unitName, 1, 2, 6, eventTime, requestId, eventTime - requestStartTime, mrecRequestTime);
                    } else {
                        mPresenter.logAdsEvent(unitName, 1, 2, 6, eventTime, requestId, 0L, mrecRequestTime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdLoaded(String unitName, String requestId) {

                try {
                    //加载成功
                    mrecLoadedCount += 1;
                    // The flag is made visible and then hidden again a few lines below when
                    // non-null, so after a load only the root and the placeholder stay visible.
                    adLoadFlag.setVisibility(View.VISIBLE);
                    adRootLayout.setVisibility(View.VISIBLE);

                    if (ObjectUtils.isNotNull(adLoadFlag)) {
                        adLoadFlag.setVisibility(View.GONE);
                    }
                    adPlaceholder.setVisibility(View.VISIBLE);
                    try {
                        // The manager is told the ad was shown as soon as it loads into the
                        // placeholder.
                        AdManager.getInstance().getMrecManager().markAdShown();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        long eventTime = new Date().getTime();
                        if (mrecLoadedCount <= 1) {

                            mPresenter.logAdsEvent(unitName, 1, 1, 6, eventTime, requestId, eventTime - requestStartTime, mrecRequestTime);
                        } else {
                            mPresenter.logAdsEvent(unitName, 1, 1, 6, eventTime, requestId, 0L, mrecRequestTime);
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    //红点上报
                    try {
                        // rewardRequestTime is reset so the next display latency counts from this
                        // load.
                        rewardRequestTime = new Date().getTime();
                        mPresenter.logAdsEvent(unitName, 10, 0, 6, rewardRequestTime, requestId, 0L, mrecRequestTime);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                } catch (Throwable e) {

                }

            }

            @Override
            public void onAdRevenuePaid(String unitName, String info, Bundle bundle, String requestId) {

            }

            @Override
            public void onAdClicked(String unitName, String requestId) {
                try {
                    // Clicks past the limit are only ignored here; unlike the banner, the MREC
                    // view is not hidden.
                    if (HfbApplication.getInstance().isMrecWithinLimit()) {
                        HfbApplication.getInstance().logAdsEvent(AdType.MREC + "check_ad_banner_user_onclick", "fetchAd", "用户点击横幅广告 " + DateUtils.formatTime(new Date().getTime()), MainActivity.class.getName());
                        HfbApplication.getInstance().addMrecClicks(1);
                        try {
                            long eventTime = new Date().getTime();
                            mPresenter.logAdsEvent(unitName, 5, 1, 6, eventTime, requestId, 0L, mrecRequestTime);

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable ignored) {

                }

            }


        });
        int requestPlatform = 2;
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            requestPlatform = parseAuthority.getIsUseSingleMediation();
        } catch (Throwable e) {

        }
        AdManager.getInstance().getMrecManager().loadAd(adPlaceholder, activity, PriceType.L, requestPlatform);


        //加载成功逻辑写在广告监听中
    }

    /**
     * 未订阅且点击次数未超限时展示矩形广告
     */
    public void showMrecAd(ViewGroup adRootLayout,
                           ViewGroup adLoadFlag,
                           ViewGroup adPlaceholder) {
        // Subscribed users and users past the MREC click limit get the slot hidden; otherwise the
        // MREC load starts, and load errors are swallowed.
        if (!HfbApplication.getInstance().isSubscribed()) {
            LogUtils.logInfo("tiktok== show mrec ad ==== ");
            if (HfbApplication.getInstance().isMrecWithinLimit()) {
                try {
                    HfbApplication.getInstance().logAdsEvent(AdType.MREC + "_ad_load_start", "fetchAd", "用户开始拉取广告 " + DateUtils.formatTime(new Date().getTime()), VideoDownloadSuccessActivity.class.getName());
                    loadMrecAd(adRootLayout, adLoadFlag, adPlaceholder, MainActivity.this);
                } catch (Throwable e) {

                }
            } else {
                hideAdViews(adRootLayout, adLoadFlag, adPlaceholder);
                HfbApplication.getInstance().logAdsEvent(AdType.MREC + "not_onclick_num_mrec_ads", "not_onclick_num_mrec_ads", "点击次数超出矩形广告每日最大允许的配额 " + DateUtils.formatTime(new Date().getTime()), VideoDownloadSuccessActivity.class.getName());
            }

        } else {
            hideAdViews(adRootLayout, adLoadFlag, adPlaceholder);
        }


    }


}

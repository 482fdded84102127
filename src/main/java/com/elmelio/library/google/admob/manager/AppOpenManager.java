/*
 * Loads and shows one AdMob app-open ad for a splash screen, stepping down from the high to the
 * middle to the low price tier when a load fails. loadAd starts a request whose callbacks publish
 * a LoadAd event and post a code to the handler. The handler then either retries at the next tier
 * or tells the AppOpenListener the outcome, while showAdIfAvailable shows the held ad on the
 * stored activity. setSplashActivity(true) must be called before loading or showing, since with
 * the flag false both paths only report a failure. The held ad, tryCount and the label are shared
 * by these paths, and isShowing is shared by every instance.
 */
package com.elmelio.library.google.admob.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elmelio.library.google.admob.bean.LoadAd;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.google.admob.utils.AdMobUtils;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "==AppOpenManager";
    /**
     * Static, so an ad showing from any instance blocks showing from all others; it is set by the
     * showed callback and cleared on dismissal.
     */
    private static boolean isShowing = false;
    private final Application application;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Stored on each load; a value of 1 reports the first failure directly instead of falling back
     * to the cheaper tiers.
     */
    private int singleMediation;
    /**
     * Epoch milliseconds of the last successful load, which isAdAvailable uses to expire the ad.
     */
    private long loadTime = 0;
    public AppOpenAd appOpenAd = null;
    /**
     * Label such as OPEN__HIGH for the current attempt, passed to every listener callback and to
     * the LoadAd event.
     */
    private String adTypeAndPriceType = "";
    /**
     * Text of the last load error, cleared when a new request starts and appended to the
     * message-19 failure report.
     */
    private String errorMessage = "";
    String adUnitId;
    /**
     * Retry step: 0 during the high tier, 1 for middle, 2 for low, and 3 gives up; 4 marks a cycle
     * finished by message 19 or 21.
     */
    int tryCount = 0;
    AppOpenListener listener;
    private Activity activity;
    private boolean splashActivity = false;
    // 19: report the load failure, 20: retry with a lower price tier, 21: report the ad as ready
    Handler handler = new Handler() {
        // Created without a Looper argument, so messages run on the looper of the thread that
        // constructed the manager.
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 19:
                    Log.d(TAG, "adMobAds 第三次拉取失败结果 adTypeAndPriceType" + adTypeAndPriceType + " isSplashActivity " + splashActivity);
                    if (listener != null) {
                        listener.onAdLoadFailed(adTypeAndPriceType, 9999, adTypeAndPriceType + "  " + errorMessage);
                    }
                    // Marks the cycle finished, so a stray message 20 pushes the counter past 3
                    // and leads straight to another failure report rather than a new load.
                    tryCount = 4;
                    break;
                case 20:
                    // Trace with default mediation: high fails and tryCount becomes 1, so middle
                    // loads; that fails and 2 loads low; that fails and 3 falls through to message
                    // 19.
                    tryCount++;
                    if (tryCount == 1) {
                        AdType adType = AdType.OPEN;
                        PriceType priceType = PriceType.M;
                        Log.d(TAG, "adMobAds load ad 重试第一次  拉取中价广告 adType " + adType + " PriceType" + priceType + " tryAgain  " + tryCount + " isSplashActivity " + splashActivity);
                        // If an ad is already held, it is reported ready instead of requesting
                        // another tier.
                        if (appOpenAd == null) {
                            loadAd(priceType, singleMediation);
                        } else {
                            handler.sendEmptyMessageDelayed(21, 500L);
                        }
                    } else if (tryCount == 2) {
                        AdType adType = AdType.OPEN;
                        PriceType priceType = PriceType.L;
                        Log.d(TAG, "adMobAds load ad  重试第二次 拉取中价广告 adType " + adType + " PriceType" + priceType + " tryAgain  " + tryCount + " isSplashActivity " + splashActivity);
                        if (appOpenAd == null) {
                            loadAd(priceType, singleMediation);
                        } else {
                            handler.sendEmptyMessageDelayed(21, 500L);
                        }
                    } else {
                        // After the low tier no cheaper tier remains, so the failure is reported
                        // with code 9999.
                        handler.sendEmptyMessageDelayed(19, 100L);
                    }
                    Log.d(TAG, "==adMobAds      开始重试拉取广告  tryAgain " + tryCount + " time " + AdMobUtils.formatTime(new Date().getTime()) + " isSplashActivity " + splashActivity);

                    break;
                case 21:
                    tryCount = 4;
                    Log.d(TAG, "adMobAds ==21广告拉取成功  tryAgain " + tryCount + " time " + AdMobUtils.formatTime(new Date().getTime()) + " isSplashActivity " + splashActivity);
                    if (listener != null)
                        listener.onAdReady(adTypeAndPriceType);
                    break;
            }
        }

    };

    /**
     * Registers for activity lifecycle callbacks so the held activity reference is dropped when
     * that activity is destroyed.
     */
    public AppOpenManager(Application myApplication, Activity activity) {
        this.application = myApplication;
        this.activity = activity;
        myApplication.registerActivityLifecycleCallbacks(this);
        Log.d(TAG, "adMobAds tiktok==AppOpenManager 初始化开屏幕");
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the held activity's own destruction clears the reference; other activities may
        // come and go while it still shows ads.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: with 4 hours the limit is 14,400,000 ms, so an ad loaded 3 hours ago passes and one
     * loaded 5 hours ago does not.
     */
    private boolean isLoadedWithin(long numHours) {
        return new Date().getTime() - this.loadTime < numHours * 3600000;
    }

    /**
     * Starts one request at the given tier. Only a high-tier call resets the retry counter, so
     * callers begin a cycle with PriceType.H and the handler supplies the lower tiers.
     */
    public void loadAd(PriceType priceType, int singleMediation) {
        this.singleMediation = singleMediation;
        if (splashActivity) {
            if (!isAdAvailable()) {
                this.errorMessage = "";
                AdType adType = AdType.OPEN;
                // Uses the enum's value, so a high-tier label reads OPEN__HIGH.
                this.adTypeAndPriceType = adType + "__" + priceType.value;
                // The unit id is looked up per ad type and tier, so each retry tier asks for its
                // own unit.
                String unitId = AdMobUtils.getInstance().getAdUnitId(adType, priceType);
                this.adUnitId = unitId;
                if (PriceType.H == priceType) {
                    this.tryCount = 0;
                }
                Log.d(TAG, "adMobAds  拉取广告 loadAd adType " + adType + " PriceType  " + priceType.value + " AD_UNIT_ID " + this.adUnitId + " isSplashActivity " + splashActivity);
                AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = new Date().getTime();
                        AdType adType1 = AdType.OPEN;
                        // Posts a success event for bus subscribers before the listener is
                        // notified through the handler.
                        LiveEventBus.get("google_admob_ad_event_code").j(new LoadAd(adType1, priceType, AppOpenManager.this.adTypeAndPriceType, true, false));
                        Log.i(AppOpenManager.TAG, "adMobAds == onAdLoaded 拉取成功  adType " + adType1 + " PriceType  " + priceType.value + " open Ad  isSplashActivity " + AppOpenManager.this.splashActivity);
                        // The flag is read again at callback time; if it was cleared meanwhile,
                        // the listener hears a failure even though the loaded ad is kept.
                        if (AppOpenManager.this.splashActivity) {
                            AppOpenManager.this.handler.sendEmptyMessageDelayed(21, 500L);
                        }else {
                            AppOpenManager.this.handler.sendEmptyMessageDelayed(19, 100L);
                        }
                    }

                    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AppOpenManager.this.appOpenAd = null;
                        AdType adType1 = AdType.OPEN;
                        LiveEventBus.get("google_admob_ad_event_code").j(new LoadAd(adType1, priceType, AppOpenManager.this.adTypeAndPriceType, false, false));
                        // Saved so the final message-19 report can include the SDK's reason for
                        // the last failed tier.
                        String errorMessage = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage());
                        Log.i(AppOpenManager.TAG, "adMobAds == onAdFailedToLoad 拉取失败  adType " + adType1 + " PriceType  " + priceType.value + " error: " + errorMessage + " isSplashActivity " + AppOpenManager.this.splashActivity);
                        AppOpenManager.this.errorMessage = errorMessage;

                        if (AppOpenManager.this.splashActivity) {
                            // A value of 1 skips the tier fallback and reports at once; any other
                            // value moves to the next tier through message 20.
                            if (AppOpenManager.this.singleMediation == 1) {
                                AppOpenManager.this.handler.sendEmptyMessageDelayed(19, 100L);
                            } else {
                                AppOpenManager.this.handler.sendEmptyMessageDelayed(20, 100L);
                            }
                        }else {
                            AppOpenManager.this.handler.sendEmptyMessageDelayed(19, 100L);
                        }
                    }
                };
                this.loadCallback = callback;
                AdRequest request = buildAdRequest();
                AppOpenAd.load(this.application, this.adUnitId, request, 1, callback);
                return;
            }
            // A still-fresh ad is reused rather than reloaded; the counter resets and the listener
            // is told the ad is ready.
            Log.i(TAG, "adMobAds == onAdLoaded 拉取成功  adType " + AdType.OPEN + " PriceType  " + priceType.value + " open Ad  isSplashActivity " + splashActivity);
            this.tryCount = 0;
            this.handler.sendEmptyMessageDelayed(21, 500L);
            return;
        }
        // Reached only when the splash flag is false: nothing is requested, and message 19 reports
        // a failure with the current errorMessage.
        this.handler.sendEmptyMessageDelayed(19, 100L);
    }

    public AppOpenListener getListener() {
        return this.listener;
    }

    public boolean isAdAvailable() {
        // Requires a held ad and a load no older than four hours; loadTime starts at 0, but the
        // null check covers that case.
        return this.appOpenAd != null && isLoadedWithin(4);
    }

    public boolean isSplashActivity() {
        return this.splashActivity;
    }

    /**
     * Declares Throwable, so callers must catch or rethrow it although the body only stores the
     * listener; returns this for chaining.
     */
    public AppOpenManager setListener(AppOpenListener appOpenManagerListener) throws Throwable {
        this.listener = appOpenManagerListener;
        return this;
    }

    public AppOpenManager setSplashActivity(boolean splashActivity) {
        this.splashActivity = splashActivity;
        return this;
    }

    public void showAdIfAvailable() {
        if (splashActivity) {
            // When nothing can be shown, a new high-tier cycle starts instead; if an unexpired ad
            // is held but cannot show, loadAd reuses it and reports it ready again.
            if (isShowing || !isAdAvailable() || this.activity == null) {
                Log.d(TAG, "adMobAds  广告无填充  Can not show ad isSplashActivity " + splashActivity);
                PriceType priceType = PriceType.H;
                Log.e(TAG, "adMobAds == 广告无填充 loadAd  广告无填充 预加载下一个广告  PriceType " + priceType + " isSplashActivity " + splashActivity);
                loadAd(priceType, singleMediation);
                return;
            }
            Log.d(TAG, "adMobAds tiktok==AppOpenManager showAdIfAvailable 展示广告 isSplashActivity " + splashActivity);
            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

                @Override // com.google.android.gms.ads.FullScreenContentCallback
                public void onAdDismissedFullScreenContent() {
                    Log.d(AppOpenManager.TAG, "adMobAds tiktok==AppOpenManager onAdDismissedFullScreenContent isSplashActivity " + AppOpenManager.this.splashActivity);
                    // Clearing the ad and resetting the counter lets the next showAdIfAvailable
                    // call start a fresh high-tier load.
                    AppOpenManager.this.appOpenAd = null;
                    AppOpenManager.isShowing = false;
                    AppOpenManager.this.tryCount = 0;
                    if (AppOpenManager.this.listener != null) {
                        AppOpenManager.this.listener.onAdDismissed(AppOpenManager.this.adTypeAndPriceType);
                    }
                }

                @Override // com.google.android.gms.ads.FullScreenContentCallback
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(AppOpenManager.TAG, "adMobAds tiktok==AppOpenManager onAdFailedToShowFullScreenContent 在广告上无法显示全屏内容 isSplashActivity " + AppOpenManager.this.splashActivity);
                    // Drops the ad that failed to show, so the next attempt loads a new one.
                    AppOpenManager.this.appOpenAd = null;
                    if (AppOpenManager.this.listener != null) {
                        AppOpenManager.this.listener.onAdShowFailed(AppOpenManager.this.adTypeAndPriceType, adError.getCode(), adError.getMessage());
                    }
                }

                @Override // com.google.android.gms.ads.FullScreenContentCallback
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.d(AppOpenManager.TAG, "adMobAds tiktok==AppOpenManager onAdImpression  isSplashActivity " + AppOpenManager.this.splashActivity);
                }

                @Override // com.google.android.gms.ads.FullScreenContentCallback
                public void onAdShowedFullScreenContent() {
                    // Set only once the SDK reports the ad on screen, so the guard in
                    // showAdIfAvailable blocks from that point until dismissal.
                    AppOpenManager.isShowing = true;
                    Log.d(AppOpenManager.TAG, "adMobAds tiktok==AppOpenManager onAdShowedFullScreenContent 展示广告 isSplashActivity " + AppOpenManager.this.splashActivity);
                    if (AppOpenManager.this.listener != null) {
                        AppOpenManager.this.listener.onAdShowed(AppOpenManager.this.adTypeAndPriceType);
                    }
                }
            };

            // The paid event may come after dismissal has cleared the field, so it reads this ad.
            final AppOpenAd shownAd = this.appOpenAd;
            this.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            this.appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {

                @Override // com.google.android.gms.ads.OnPaidEventListener
                public void onPaidEvent(@NonNull AdValue adValue) {
                    // Any exception from the listener is dropped inside the paid callback.
                    try {
                        Bundle bundle = new Bundle();
                        // All values are stored as strings; the micro amount and precision type
                        // are converted with String.valueOf.
                        bundle.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                        bundle.putString("currency", adValue.getCurrencyCode());
                        bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                        // Reads the field when the event fires, so it names the unit of the most
                        // recent request.
                        bundle.putString("adunitid", AppOpenManager.this.adUnitId);
                        ResponseInfo responseInfo = shownAd.getResponseInfo();
                        // The network entry is null when the SDK gives no response info.
                        bundle.putString("network", responseInfo == null ? null : responseInfo.getMediationAdapterClassName());
                        if (AppOpenManager.this.listener != null) {
                            AppOpenManager.this.listener.onAdEvent(AppOpenManager.this.adTypeAndPriceType, "paid_ad_impression", bundle);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
            // Shows on the activity held since construction, which is non-null here because the
            // guard above returns otherwise.
            this.appOpenAd.show(this.activity);
            return;
        } else {
            // Without the splash flag nothing is shown, and message 19 reports a load failure to
            // the listener.
            this.handler.sendEmptyMessageDelayed(19, 100L);
        }
    }

    /**
     * Receives every outcome, each tagged with the label of the current attempt.
     */
    public interface AppOpenListener {
        void onAdDismissed(String adTypeAndPriceType);

        void onAdEvent(String adTypeAndPriceType, String eventName, Bundle bundle);

        /**
         * Called with code 9999 once all allowed tiers have failed or when loading is not
         * permitted.
         */
        void onAdLoadFailed(String adTypeAndPriceType, int loadAdErrorCode, String loadAdErrorMessage);

        void onAdReady(String adTypeAndPriceType);

        void onAdShowFailed(String adTypeAndPriceType, int adErrorCode, String adErrorMessage);

        void onAdShowed(String adTypeAndPriceType);
    }

}

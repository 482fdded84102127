/*
 * Process-wide application object that sets up downloading, storage, analytics and an access-ban
 * listener in onCreate, then acts as the hub for saved daily counters and ad gating. Counters and
 * flags live in PrefsManager; the server-sourced ParseAuthority is cached in a field and as JSON
 * in prefs, and getParseAuthority restores it and copies its watch-ads sequence and daily limit
 * into fields. Each ad decision combines the subscription flag, a server block flag, today's shown
 * count against a quota, a cooldown since the last show, and start thresholds for new versus old
 * users. resetDailyCountersIfNewDay zeroes the counters once the saved download date differs from
 * today.
 */
package com.lannotix.nowatermark.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.lannotix.nowatermark.bean.LogAdsEvent;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SplashActivity;
import com.lannotix.nowatermark.business.bean.AccessRestrictedEvent;
import com.lannotix.nowatermark.business.bean.CheckVideoLinkMusicaldownConf;
import com.lannotix.nowatermark.business.bean.CheckVideoLinkTikmateConf;
import com.lannotix.nowatermark.business.bean.CurrentRunningForegroundEvent;
import com.lannotix.nowatermark.business.bean.DialogMsgInfo;
import com.lannotix.nowatermark.business.bean.DownloadFileInfo;
import com.lannotix.nowatermark.business.bean.NewVideoInfo;
import com.lannotix.nowatermark.business.bean.ParseAuthority;
import com.lannotix.nowatermark.business.bean.ReachAdsDailyLimitEvent;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.business.manager.CheckVideoLinkConfigManager;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.AppInfoUtils;
import com.lannotix.nowatermark.utils.AppUtils;
import com.lannotix.nowatermark.utils.AnalyticsManager;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.DeviceIdUtils;
import com.lannotix.nowatermark.utils.LogUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.LogHelper;
import com.jess.arms.utils.ObjectUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.orm.SugarContext;
import com.orm.SugarRecord;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;
import com.elmelio.library.ads.applovin.manager.AdManager;
import com.elmelio.library.ads.applovin.manager.InterstitialAdManager;
import com.elmelio.library.ads.applovin.manager.RewardedAdManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import bus.RxBus;

/**
 * Counters and flags go through PrefsManager and survive restarts; the public fields below hold
 * in-memory session state that is lost with the process and is shared by whatever screens read
 * them through getInstance().
 */
public class HfbApplication extends BaseApplication implements LifecycleObserver {
    private static final String logTag = "HfbApplication";

    /**
     * Assigned in onCreate right after super.onCreate(), so getInstance() returns null before that
     * point, and every static helper here that uses it depends on onCreate having run.
     */
    public static HfbApplication instance;
    /**
     * 应用是否处于前台 true 前台 false 后台
     */
    public boolean foreground = true;
    public long timeout = 60000;// 1分钟
    /**
     * Starts at 1 and is overwritten from the config by setParseAuthority and getParseAuthority;
     * shouldShowInterstitialAtIndex does not read this field but reads the config value into a
     * local.
     */
    public int watchAdsSeq = 1;
    public NewVideoInfo newVideoInfo;
    public WmVideoInfo wmVideoInfo;
    public DownloadFileInfo downloadFileInfo;
    public int sessionCount;
    public boolean isLoadingAds = false;
    public boolean isClickPlayer = false;
    public boolean isDownloading = false;
    public boolean showParsingResult = false;
    public boolean needRewardedAd = false;
    public ParseAuthority parseAuthority;
    /**
     * Stays 5 until a config is restored or set; isDownloadAllowedByDailyLimit compares today's
     * downloaded count against it, so with the default the fifth download is the last allowed.
     */
    private int dailyLimit = 5;
    /**
     * Static so the guard holds across every caller of observeAccessRestriction, which runs from
     * both onCreate and initAppLovinSdk.
     */
    private static boolean accessRestrictionObserved;
    /**
     * Filled only as a side effect of getAppComponent, so it stays null until that method has been
     * called at least once.
     */
    IRepositoryManager repositoryManager;


    /**
     * Must run during Application.onCreate because setupOnApplicationOnCreate expects it there;
     * library logging is switched off and every download connection gets a 15-second connect and a
     * 30-second read timeout.
     */
    private void configureDownloader() throws Throwable {
        FileDownloadLog.NEED_LOG = false;
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(30_000)))
                .commit();
    }

    /**
     * The second argument is passed straight to AnalyticsManager.init; its meaning is set by that
     * class.
     */
    public void initAnalytics(Context context) {
        AnalyticsManager.getInstance().init(context, true);
    }

    /**
     * 记录启动相关事件（首次安装、第二天、第七天、老用户）
     */
    private void recordStartupEvents() {
        // The anchor is the launch date saved under APP_LAUNCH_TIME_FLAG; both it and today's date
        // string are parsed with a day-precision pattern, so their difference comes out in whole
        // days of milliseconds.
        String today = DateUtils.formatDate(new Date().getTime());
        // Runs once per install: the key is written with a non-empty value right after the event,
        // and only its emptiness is checked.
        if (ObjectUtils.isEmpty(PrefsManager.getInstance().getStringPref(AppConstants.FIRST_INSTALLATION_KEY, ""))) {
            HfbApplication.getInstance().logAdsEvent("first_installation", "initFist", "新安装  time " + DateUtils.formatTime(new Date().getTime())
                    , SplashActivity.class.getName());
            PrefsManager.getInstance().putStringPref(AppConstants.FIRST_INSTALLATION_KEY, AppConstants.FIRST_INSTALLATION_KEY);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String newTime = DateUtils.formatDate(new Date().getTime());
        String downloadTime = PrefsManager.getInstance().getStringPref(AppConstants.APP_LAUNCH_TIME_FLAG, "");
        // Without a saved anchor the else branch stores today and no day-based event is logged on
        // this launch.
        if (ObjectUtils.isNotEmpty(downloadTime)) {
            Date currentDated = null;
            Date downloadDate = null;
            try {
                downloadDate = dateFormat.parse(downloadTime);
                currentDated = dateFormat.parse(newTime);
            } catch (Throwable e) {
            }
            // If either string fails to parse, both dates may be null, the block is skipped and
            // the saved anchor is left as it was.
            if (ObjectUtils.isNotNull(downloadDate) && ObjectUtils.isNotNull(currentDated)) {
                long time = currentDated.getTime() - downloadDate.getTime();
                // Exactly one day apart, e.g. an anchor on day 0 and a launch on day 1 gives
                // 86,400,000 ms. The anchor then moves to today, so the day-two event fires once
                // and later gaps are measured from this day.
                if (time == 1000 * 60 * 60 * 24) {
                    PrefsManager.getInstance().putStringPref(AppConstants.APP_LAUNCH_TIME_FLAG, today);
                    boolean isTwoDayStartup = PrefsManager.getInstance().getBooleanPref(AppConstants.TWO_DAY_STARTUP_FLAG, false);
                    if (!isTwoDayStartup) {
                        HfbApplication.getInstance().logAdsEvent("two_day_startup", "two_day_startup", " 第二天启动  time " + DateUtils.formatTime(new Date().getTime())
                                , SplashActivity.class.getName());
                        PrefsManager.getInstance().putBooleanPref(AppConstants.TWO_DAY_STARTUP_FLAG, true);
                    }
                    LogUtils.logDebug("wdd== initEveryDayDownloadNum towDay " + isTwoDayStartup);
                }
                boolean sevenDayStartupFlag = PrefsManager.getInstance().getBooleanPref(AppConstants.SEVEN_DAY_STARTUP_FLAG, false);
                if (!sevenDayStartupFlag) {
                    // Six days is 518,400,000 ms, computed in long; only a gap of exactly that
                    // size from the current anchor logs the day-seven event, once.
                    if (time == 1000L * 60 * 60 * 24 * 6) {
                        PrefsManager.getInstance().putBooleanPref(AppConstants.SEVEN_DAY_STARTUP_FLAG, true);
                        HfbApplication.getInstance().logAdsEvent("seven_day_startup", "seven_day_startup", " 第七天启动  time " + DateUtils.formatTime(new Date().getTime())
                                , SplashActivity.class.getName());
                    }
                }
                boolean oldUserStartupFlag = PrefsManager.getInstance().getBooleanPref(AppConstants.OLD_USER_STARTUP_FLAG, false);
                if (!oldUserStartupFlag) {
                    // Any gap of a day or more marks the user as old, once; isOldUser reads this
                    // flag, which switches getInterstitialStartTimes and getRewardStartTimes to
                    // their old-user thresholds.
                    if (time >= 1000 * 60 * 60 * 24) {
                        PrefsManager.getInstance().putBooleanPref(AppConstants.OLD_USER_STARTUP_FLAG, true);
                        HfbApplication.getInstance().logAdsEvent("old_user_startup", "old_user_startup", " 老用户启动  time " + DateUtils.formatTime(new Date().getTime())
                                , SplashActivity.class.getName());
                    }
                }
            }
        } else {
            PrefsManager.getInstance().putStringPref(AppConstants.APP_LAUNCH_TIME_FLAG, today);
        }
    }

    /**
     * 订阅访问受限事件：
     * 封IP、封设备时记录状态并跳转到访问受限页，否则解除限制
     * The first call registers; later ones (each initAppLovinSdk) do nothing, so one ban event
     * starts the forbidden screen once.
     */
    private static void observeAccessRestriction() {
        // Makes a second call a no-op so the bus never gets two observers and one ban event opens
        // only one screen.
        if (accessRestrictionObserved) {
            return;
        }
        accessRestrictionObserved = true;
        // Observes without a lifecycle owner, so the subscription lasts as long as the process;
        // events arrive on the channel named by the string key with AccessRestrictedEvent
        // payloads.
        RxBus.get("google_admob_ad_log_event_code", AccessRestrictedEvent.class)
                .observe(new Observer<AccessRestrictedEvent>() {
                    @Override
                    public void onChanged(@Nullable AccessRestrictedEvent accessRestrictedEvent) {
                        try {
                            // Both values are Integer; the comparisons below unbox them, so a null
                            // field throws and the outer catch drops the event, leaving
                            // ACCESS_RESTRICTED_FLAG unchanged.
                            Integer isIpBan = accessRestrictedEvent.getIsIpBan();
                            Integer isDeviceBan = accessRestrictedEvent.getIsDeviceBan();
                            // Either ban value equal to 1 restricts access; any other pair, for
                            // example 0 and 2, clears the saved flag.
                            if (1 == isIpBan || 1 == isDeviceBan) {
                                PrefsManager.getInstance().putBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, true);
                                LogHelper.debug(logTag, "getParseConfig 封账号 True isIpBan " + isIpBan + " isDeviceBan " + isDeviceBan);
                                LogHelper.debug(logTag, "AccessRestrictedEvent 跳转到访问受限制页");
                                try {
                                    // The screen is started from the application object, not an
                                    // activity; a failure here is caught on its own so the
                                    // restricted flag already written stays set.
                                    ActivityNavigator.getInstance().startAccessForbiddenActivity(instance);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else {
                                PrefsManager.getInstance().putBooleanPref(AppConstants.ACCESS_RESTRICTED_FLAG, false);
                                LogHelper.debug(logTag, "getParseConfig 解封账号 True isIpBan " + isIpBan + " isDeviceBan " + isDeviceBan);
                            }
                        } catch (Throwable e) {
                        }
                    }
                });
    }

    /**
     * SugarContext must be initialised before any SugarRecord query, such as the one in
     * recordOrUpdateUnfinishedDownloads that onCreate runs later.
     */
    private void initOrm(HfbApplication application) throws Throwable {
        SugarContext.init(application);
    }

    /**
     * 获取 App 单例
     */
    public static HfbApplication getInstance() {
        // Returns null until onCreate has assigned the instance.
        return instance;
    }

    /**
     * 检查插页广告今日展示是否在限额内
     *
     * @return true-允许展示；false-达到上限
     */
    private boolean isInterstitialWithinDailyLimit() {
        // The quota falls back to 0 when the config cannot be read. The check is inclusive: with a
        // quota of 3, shown counts 0 through 3 pass and 4 fails; with a quota of 0, only a count
        // of 0 passes.
        int dayAdsCount = getDailyInterstitialShownCount();
        int interstitialAdsTimes = 0;
        try {
            interstitialAdsTimes = getParseAuthority().getAdsConfig().getInterstitialAdsTimes();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (dayAdsCount <= interstitialAdsTimes) {
            LogHelper.debug("interstitialAd 展示插页广告 插页广告展示成功的次数 <= 插页广告展示的最大配额 true   " + dayAdsCount + " " + interstitialAdsTimes);
            return true;
        } else {
            LogHelper.debug("interstitialAd 不展示插页广告  插页广告展示成功的次数 > 插页广告展示的最大配额  false " + dayAdsCount + " " + interstitialAdsTimes);
            HfbApplication.getInstance().logAdsEvent("not_show_num_interstitial_ads", "not_show_num_interstitial_ads", "插页广告展示成功的次数 > 插页广告展示的最大配额 time " + DateUtils.formatTime(new Date().getTime()), HfbApplication.class.getName());
            // Besides the analytics event, subscribers on the default EventBus are told the quota
            // was hit through a ReachAdsDailyLimitEvent carrying this call's code.
            EventBus.getDefault().post(new ReachAdsDailyLimitEvent(2));
            return false;
        }
    }

    /**
     * 根据今日展示次数判断是否超过每日配额
     */
    private boolean isOpenAdWithinDailyLimit() {
        // The quota starts at 2 and is replaced by the configured value when the config can be
        // read.
        int showSuccessNum = getDailyOpenAdShownCount();
        int adsMaxNum = 2;
        try {
            adsMaxNum = getParseAuthority().getAdsConfig().getOpenAdsTimes();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A quota of 0 or below refuses every open ad, and unlike the quota branch it logs no
        // analytics event and posts nothing.
        if (adsMaxNum > 0) {
            if (showSuccessNum <= adsMaxNum) {
                LogHelper.debug("openAds 展示开屏广告 每天成功展示次数 <= 每天最大展示配额 true " + showSuccessNum + " " + adsMaxNum);
                return true;
            } else {
                LogHelper.debug("openAds 不展示开屏广告  开屏成功展示的次数 > 最大展示配额  false " + showSuccessNum + " " + adsMaxNum);
                HfbApplication.getInstance().logAdsEvent("not_show_open_ad_bu_num", "not_show_open_ad_bu_num", "开屏成功展示的次数 > 最大展示配额 time " + DateUtils.formatTime(new Date().getTime()), HfbApplication.class.getName());
                EventBus.getDefault().post(new ReachAdsDailyLimitEvent(4));
                return false;
            }
        }
        LogHelper.debug("openAds 不展示开屏广告  每天最大展示配额为 0  false ");
        return false;
    }

    /**
     * 判断激励视频广告展示是否在限额内
     */
    private boolean isRewardedWithinDailyLimit() {
        // Falls back to a quota of 0 when the config cannot be read, so only a shown count of 0
        // passes, e.g. a count of 1 against 0 posts the limit event.
        int rewardSuccessNum = getDailyRewardedShownCount();
        int rewardAdsDayMaxNum = 0;
        try {
            rewardAdsDayMaxNum = getParseAuthority().getAdsConfig().getRewardAdsTimes();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (rewardSuccessNum <= rewardAdsDayMaxNum) {
            LogHelper.debug("RewardedAd 展示激励视频广告  激励视频成功展示次数 <= 每天激励视频展示的最大配额 true   " + rewardSuccessNum + " " + rewardAdsDayMaxNum);
            return true;
        } else {
            LogHelper.debug("RewardedAd 不展示激励视频广告   激励视频成功展示次数 > 每天激励视频展示的最大配额  false " + rewardSuccessNum + " " + rewardAdsDayMaxNum);
            HfbApplication.getInstance().logAdsEvent("not_show_num_rewarded_ads", "not_show_num_rewarded_ads", "激励视频成功展示次数 > 每天激励视频展示的最大配额 time " + DateUtils.formatTime(new Date().getTime()), HfbApplication.class.getName());
            EventBus.getDefault().post(new ReachAdsDailyLimitEvent(1));
            return false;
        }
    }

    /**
     * 获取当日行为（分享）次数
     */
    public int getDailyActionCount() {
        // SHARE_NUM_KEY is not among the keys resetDailyCountersIfNewDay clears.
        return PrefsManager.getInstance().getIntPref(AppConstants.SHARE_NUM_KEY, 0);
    }

    /**
     * 累加用户点击矩形广告的次数
     */
    public void addMrecClicks(int addNum) {
        // Read-then-write on the prefs value; the total is reset to 0 by
        // resetDailyCountersIfNewDay and compared by isMrecWithinLimit.
        int newNum = getDailyMrecClicks() + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.AD_MREC_USER_ONCLICK_NUM_KEY, newNum);
        LogHelper.debug("mrecAds 用户点击矩形广告的次数 " + newNum);
    }

    /**
     * 常见问题页面查看次数
     */
    public int getFaqViewCount() {
        // The value is cleared by resetDailyCountersIfNewDay, so it counts views since the last
        // daily reset.
        int showCommonProblemPageNum = PrefsManager.getInstance().getIntPref(AppConstants.SHOW_COMMON_PROBLEM_PAGE_NUM_KEY, 0);
        LogHelper.debug(" 查看常见问题页面的次数 " + showCommonProblemPageNum);
        return showCommonProblemPageNum;
    }

    /**
     * 设置应用评分开关
     */
    public void setAppRatingEnabled(boolean isRating) {
        // isAppRatingEnabled reads the same key with a default of true, so rating stays on until
        // this is called with false.
        PrefsManager.getInstance().putBooleanPref(AppConstants.APP_RATING_KEY, isRating);
    }

    /**
     * 获取上次展示插页广告的时间戳
     */
    public long getLastInterstitialTime() throws Throwable {
        // 0 means no interstitial has been recorded by markInterstitialShown;
        // isInterstitialCooldownOver treats 0 as an expired cooldown.
        return PrefsManager.getInstance().getLongPref(AppConstants.SHOW_INTERSTITIAL_AD_TIME_FLAG, 0L);
    }

    /**
     * 设置是否已取消更新
     *
     * @param isCancelUpdate true-已取消更新
     */
    public void setUpdateCancelled(boolean isCancelUpdate) {
        // isUpdateCancelled reads the same key and defaults to false.
        PrefsManager.getInstance().putBooleanPref(AppConstants.CANCEL_UPDATE_APP_KEY, isCancelUpdate);
    }

    /**
     * 获取今日插页广告展示成功次数
     */
    public int getDailyInterstitialShownCount() {
        // The key is a literal string, also written by addInterstitialShownCount and cleared in
        // resetDailyCountersIfNewDay; all three spellings must stay identical for the quota to
        // work.
        int shownCount = PrefsManager.getInstance().getIntPref("sp_show_interstitial_success_num", 0);
        LogHelper.debug("interstitialAd 每天插页广告展示成功的次数 " + shownCount);
        return shownCount;
    }

    public void setDownloadFileInfo(DownloadFileInfo downloadFileInfo) {
        this.downloadFileInfo = downloadFileInfo;
    }

    /**
     * 获取今日开屏广告展示成功次数
     */
    public int getDailyOpenAdShownCount() {
        // Incremented by addOpenAdShownCount and compared against the quota in
        // isOpenAdWithinDailyLimit.
        int shownCount = PrefsManager.getInstance().getIntPref(AppConstants.SHOW_OPEN_AD_SUCCESS_NUM_KEY, 0);
        LogHelper.debug("openAds 获取开屏广告成功展示的次数 " + shownCount);
        return shownCount;
    }

    /**
     * Besides adding to the count, it stamps today under VIDEO_DOWNLOAD_TIME_KEY, which is the
     * date resetDailyCountersIfNewDay compares against; returns this so calls can be chained.
     */
    public HfbApplication addDownloadedNum(int addNum) {
        int oldDownloadedNum = getDownloadedNum();
        int newDownloadedNum = oldDownloadedNum + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOADED_NUM_KEY, newDownloadedNum);
        String newTime = DateUtils.formatDate(new Date().getTime());
        PrefsManager.getInstance().putStringPref(AppConstants.VIDEO_DOWNLOAD_TIME_KEY, newTime);
        LogUtils.logDebug("tiktok== setDownloadedNum  视频下载成功，修改数据  downloadedNum : " + newDownloadedNum);
        return this;
    }

    /**
     * 获取今日激励视频广告展示成功次数
     */
    public int getDailyRewardedShownCount() {
        // Incremented by addRewardedShownCount; a value of 0 makes shouldPreloadRewarded use the
        // start threshold instead of the cooldown.
        int shownCount = PrefsManager.getInstance().getIntPref(AppConstants.SHOW_REWARDED_AD_SUCCESS_NUM_KEY, 0);
        LogHelper.debug("RewardedAd 获取激励视频展示成功展示的次数 " + shownCount);
        return shownCount;
    }

    /**
     * Called from setParseAuthority and getParseAuthority with the configured limit; getDailyLimit
     * returns whatever was last set here.
     */
    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * Reads the rewarded timestamp written by markRewardedShown; 0 means none recorded and
     * isRewardedCooldownOver then allows a show.
     */
    public long getLastAdShownTime() throws Throwable {
        return PrefsManager.getInstance().getLongPref(AppConstants.SHOW_REWARDED_AD_TIME_FLAG, 0L);
    }

    /**
     * Writes EXCEED_FREE_DOWNLOAD_NUM_KEY, which isAdsTypeEnabled reads and
     * resetDailyCountersIfNewDay sets back to true each new day; returns this for chaining.
     */
    public HfbApplication setAdsTypeEnabled(boolean exceedFreeDownloadNum) {
        PrefsManager.getInstance().putBooleanPref(AppConstants.EXCEED_FREE_DOWNLOAD_NUM_KEY, exceedFreeDownloadNum);
        return this;
    }

    /**
     * 获取观看广告的序号配置
     */
    public int getWatchAdsSeq() {
        return watchAdsSeq;
    }

    /**
     * Also persists the config as JSON so that after a restart getParseAuthority can rebuild it
     * without a server call.
     */
    public void setParseAuthority(@NonNull ParseAuthority parseAuthority) throws Throwable {
        // The field is assigned even when ObjectUtils.isNotNull rejects the value. Only the derived settings and
        // the saved JSON depend on that check.
        this.parseAuthority = parseAuthority;
        if (ObjectUtils.isNotNull(parseAuthority)) {
            setWatchAdsSeq(this.parseAuthority.getWatchAdsSeq());
            setDailyLimit(this.parseAuthority.getDailyLimit());
            // The JSON written here is what getParseAuthority parses back when the field is empty.
            String parseJson = JSON.toJSONString(this.parseAuthority);
            PrefsManager.getInstance().putStringPref(AppConstants.PARSE_AUTHORITY_FLAG, parseJson);
            LogUtils.logDebug("tiktok== setParseAuthority  保存解析配置信息" + parseJson);
        }
    }

    public void initAppLovinSdk(Activity context) throws Throwable {
        // For subscribers this returns before starting the ad SDK. onCreate registers the
        // access-restriction observer for every user, so the call below adds none.
        if (getInstance().isSubscribed()) {
            return;
        }
        LogUtils.logTagged(logTag, "初始广告sdk");
        LogUtils.logTagged(logTag, "icon== ads id==== ");

        //下面方法为了接收封账号的消息，进行跳转页面操作
        observeAccessRestriction();


        // Debug mode is switched off before init so the setting applies from the first request.
        AdManager.getInstance().setDebugMode(false);
        try {
            // Any failure during init is swallowed below; the listener only logs, so nothing in
            // this class waits for initialisation to finish.
            AdManager.getInstance().init(context, false)
                    .setInitListener(new AdManager.InitListener() {
                        @Override
                        public void onInitialized(String configuration) {
                            LogUtils.logTagged(logTag, "initAppLovinSdk success");
                        }
                    });
            LogUtils.logTagged(logTag, "icon== initAppLovinSdk ==== ");
        } catch (Throwable throwable) {
        }
    }

    /**
     * getTapCount defaults to 1 when the key was never written, so a first call with 1 stores 2;
     * after a daily reset the stored 0 is read instead and the same call stores 1.
     */
    public HfbApplication addTapCount(int addNum) {
        int newTap = getTapCount() + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.FREE_PLAY_NUM_KEY, newTap);
        return this;
    }

    /**
     * The two configs are parsed in separate try blocks so a bad string for one still lets the
     * other be applied. An empty string installs a default-built config, a parse failure keeps
     * whatever the manager held, and a null authority changes nothing.
     */
    public void applyCheckVideoLinkConfigs(ParseAuthority parseAuthority) throws Throwable {
        if (ObjectUtils.isNotNull(parseAuthority)) {
            try {
                String tikmateJsonString = parseAuthority.getTikmateConf();
                if (ObjectUtils.isNotEmpty(tikmateJsonString)) {
                    CheckVideoLinkTikmateConf checkVideoLinkTikmateConf = JSON.parseObject(tikmateJsonString, CheckVideoLinkTikmateConf.class);
                    CheckVideoLinkConfigManager.getInstance().setTikmateConf(checkVideoLinkTikmateConf);
                } else {
                    CheckVideoLinkConfigManager.getInstance().setTikmateConf(new CheckVideoLinkTikmateConf());
                }
            } catch (Throwable e) {
            }
            try {
                String musicalDownJsonString = parseAuthority.getMusicaldownConf();
                if (ObjectUtils.isNotEmpty(musicalDownJsonString)) {
                    CheckVideoLinkMusicaldownConf checkVideoLinkMusicaldownConf = JSON.parseObject(musicalDownJsonString, CheckVideoLinkMusicaldownConf.class);
                    CheckVideoLinkConfigManager.getInstance().setMusicaldownConf(checkVideoLinkMusicaldownConf);
                } else {
                    CheckVideoLinkConfigManager.getInstance().setMusicaldownConf(new CheckVideoLinkMusicaldownConf());
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 设置会话次数
     *
     * @param newSessionCount 新的会话数
     */
    public void setSessionCount(int newSessionCount) {

        this.sessionCount = newSessionCount;
    }

    /**
     * 查询一次订阅状态
     */
    public void refreshSubscriptionState() {
        // Only reads and logs the saved subscription flag; the returned value is discarded.
        HfbApplication application = HfbApplication.getInstance();
        application.isSubscribed();
    }

    /**
     * 记录最近展示插页广告的时间戳
     */
    public void markInterstitialShown() {
        // The millisecond timestamp saved here is read by getLastInterstitialTime for the
        // interstitial cooldown; a failed write is ignored.
        try {
            long time = new Date().getTime();
            PrefsManager.getInstance().putLongPref(AppConstants.SHOW_INTERSTITIAL_AD_TIME_FLAG, time);
        } catch (Throwable e) {
        }
    }

    /**
     * 初始化每天下载次数，新的一天首次启动时重置每日计数
     */
    public void resetDailyCountersIfNewDay() {
        // Compares today with the date under VIDEO_DOWNLOAD_TIME_KEY at day precision. Example:
        // saved day N and today N+1 gives 86,400,000 ms, so the counters reset; on day N the
        // difference is 0 and nothing changes.
        LogUtils.logDebug("wdd== initEveryDayDownloadNum 初始化每天下载次数，第二天第一次启动App重置");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String newTime = DateUtils.formatDate(new Date().getTime());
        String downloadTime = PrefsManager.getInstance().getStringPref(AppConstants.VIDEO_DOWNLOAD_TIME_KEY, "");
        long time = 0;
        // With no saved date the else branch only stores today, so the first launch ever resets
        // nothing.
        if (ObjectUtils.isNotEmpty(downloadTime)) {
            Date currentDated = null;
            Date downloadDate = null;
            try {
                downloadDate = dateFormat.parse(downloadTime);
                currentDated = dateFormat.parse(newTime);
            } catch (Throwable e) {

            }
            if (ObjectUtils.isNotNull(downloadDate) && ObjectUtils.isNotNull(currentDated)) {
                time = currentDated.getTime() - downloadDate.getTime();
                // Math.abs makes a move to an earlier day, such as a clock set back, reset the
                // counters too.
                if (Math.abs(time) > 0) {
                    PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOAD_NUM_KEY, 0);
                    PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOADED_NUM_KEY, 0);
                    PrefsManager.getInstance().putIntPref(AppConstants.FREE_PLAY_NUM_KEY, 0);
                    String date = DateUtils.formatDate(new Date().getTime());
                    // Stamping today here keeps later launches on the same day from resetting
                    // again.
                    PrefsManager.getInstance().putStringPref(AppConstants.VIDEO_DOWNLOAD_TIME_KEY, date);
                    // The flag read by isAdsTypeEnabled is set to true each new day, whatever
                    // setAdsTypeEnabled stored the day before.
                    PrefsManager.getInstance().putBooleanPref(AppConstants.EXCEED_FREE_DOWNLOAD_NUM_KEY, true);

                    // The ad counters below are what the quota checks compare against, so they
                    // restart at 0 with the day; SHARE_NUM_KEY and ANALYSIS_SUCCESS_NUM_KEY are
                    // not in this list.
                    PrefsManager.getInstance().putIntPref(AppConstants.SHOW_OPEN_AD_SUCCESS_NUM_KEY, 0);//重置开屏广告今日展示成功的次数
                    PrefsManager.getInstance().putIntPref(AppConstants.AD_BANNER_USER_ONCLICK_NUM_KEY, 0);// 重置用户点击横幅广告的次数
                    PrefsManager.getInstance().putIntPref(AppConstants.AD_MREC_USER_ONCLICK_NUM_KEY, 0);// 重置用户点击矩形广告的次数
                    PrefsManager.getInstance().putIntPref("sp_show_interstitial_success_num", 0);// 重置插页广告展示成功的次数
                    PrefsManager.getInstance().putIntPref(AppConstants.SHOW_REWARDED_AD_SUCCESS_NUM_KEY, 0);// 重置激励视频广告成功展示的次数
                    PrefsManager.getInstance().putIntPref("sp_link_ip_restricted_success_num", 0);// 重置视频链接ip验证成功的次数
                    PrefsManager.getInstance().putIntPref(AppConstants.SHOW_COMMON_PROBLEM_PAGE_NUM_KEY, 0);// 查看常见问题页面的次数
                    LogUtils.logDebug("tiktok== newTime  重置参数" + newTime + " downloadTime " + downloadTime + " time " + time);
                }
            }
        } else {
            String date = DateUtils.formatDate(new Date().getTime());
            PrefsManager.getInstance().putStringPref(AppConstants.VIDEO_DOWNLOAD_TIME_KEY, date);
        }
        LogUtils.logDebug("tiktok== newTime " + newTime + " downloadTime " + downloadTime + " time " + time);
    }

    /**
     * The timestamp saved here is read by getLastAdShownTime and drives isRewardedCooldownOver; a
     * failed write is ignored.
     */
    public void markRewardedShown() {
        try {
            long time = new Date().getTime();
            PrefsManager.getInstance().putLongPref(AppConstants.SHOW_REWARDED_AD_TIME_FLAG, time);
        } catch (Throwable e) {
        }
    }

    /**
     * Called by setParseAuthority and getParseAuthority with the configured sequence.
     */
    public void setWatchAdsSeq(int watchAdsSeq) {
        this.watchAdsSeq = watchAdsSeq;
    }

    /**
     * ANALYSIS_SUCCESS_NUM_KEY is not cleared by resetDailyCountersIfNewDay, so the total keeps
     * adding up across days; getDownloadAttempts reads it.
     */
    public void addDownloadAttempts(int addNum) {
        int currentNum = PrefsManager.getInstance().getIntPref(AppConstants.ANALYSIS_SUCCESS_NUM_KEY, 0);
        int totalNum = currentNum + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.ANALYSIS_SUCCESS_NUM_KEY, totalNum);
    }

    /**
     * Needs initOrm to have run, since it queries through SugarRecord; onCreate calls it after
     * initOrm on the main thread.
     */
    public void recordOrUpdateUnfinishedDownloads() {
        // Loads every row of WM_VIDEO_INFO; an empty table leaves the loop unentered.
        List<WmVideoInfo> wmVideoInfoList = SugarRecord.findWithQuery(WmVideoInfo.class, "SELECT *  FROM WM_VIDEO_INFO  ");
        if (ObjectUtils.isNotEmpty(wmVideoInfoList)) {
            for (WmVideoInfo wm : wmVideoInfoList) {
                if (ObjectUtils.isNotNull(wm)) {
                    LogUtils.logDebug("wdd== Database_更新数据  downloadSuccess " + wm.getDownloadSuccess());
                    // Only rows whose downloadSuccess is below 1 are written back with
                    // SugarRecord.update; rows with 1 or more are left alone.
                    if (wm.getDownloadSuccess() < 1) {
                        SugarRecord.update(wm);
                        LogUtils.logDebug("wdd== Database_更新数据 wmVideoInfo");
                    }
                }
            }
        }
    }

    /**
     * Analytics failures are swallowed so logging never interrupts the caller; returns this so
     * calls can be chained.
     */
    public HfbApplication logAdsEvent(String event, String from, String description, String name) {
        try {
            AnalyticsManager.getInstance().logEvent(event, from, description, name);
        } catch (Throwable e) {
        }
        return this;
    }

    /**
     * FREE_DOWNLOAD_NUM_KEY is cleared by the daily reset and read back by getFreeDownloadNum.
     */
    public HfbApplication increaseFreeDownloadNum(int addNum) {
        int oldFreeDownloadNum = getFreeDownloadNum();
        int newFreeDownloadNum = oldFreeDownloadNum + 1;
        PrefsManager.getInstance().putIntPref(AppConstants.FREE_DOWNLOAD_NUM_KEY, newFreeDownloadNum);
        LogUtils.logDebug("tiktok== 修改免费下载次数 freeDownloadNum  " + newFreeDownloadNum);
        return this;
    }

    /**
     * 是否启用应用内评分
     */
    public boolean isAppRatingEnabled() {
        // Defaults to true, so rating is offered until setAppRatingEnabled(false) is called.
        return PrefsManager.getInstance().getBooleanPref(AppConstants.APP_RATING_KEY, true);
    }

    /**
     * isFastDownloadDay reads the same literal key; resetDailyCountersIfNewDay does not clear it.
     */
    public void setFastDownloadDay(boolean fastDownloadDay) {
        PrefsManager.getInstance().putBooleanPref("sp_is_fast_download_video_day", fastDownloadDay);
    }

    /**
     * 是否已取消更新
     */
    public boolean isUpdateCancelled() {
        return PrefsManager.getInstance().getBooleanPref(AppConstants.CANCEL_UPDATE_APP_KEY, false);
    }

    /**
     * 累加当日行为次数
     */
    public void addDailyActionCount(int addNum) {
        int currentNum = PrefsManager.getInstance().getIntPref(AppConstants.SHARE_NUM_KEY, 0);
        int totalNum = currentNum + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.SHARE_NUM_KEY, totalNum);
    }

    /**
     * 服务端下载限制检查：读取解析配置后始终放行
     *
     * @return 始终为 true
     */
    public boolean isDownloadAllowedByServer() {
        // getParseAuthority is called for its side effect of restoring the cached config, which
        // also refreshes dailyLimit before canDownloadVideo calls isDownloadAllowedByDailyLimit.
        int limited = 0;
        try {
            getParseAuthority();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogUtils.logDebug("interstitialAd 超过次数，放回 false 不下载 " + limited);
        return true;
    }

    /**
     * 是否允许下载（本地限额）
     */
    public boolean isDownloadAllowedByDailyLimit() {
        // The local check is strict: with a limit of 5, a downloaded count of 4 is allowed and 5
        // is refused. addDownloadedNum raises the count and the daily reset zeroes it.
        int downloadNum = HfbApplication.getInstance().getDownloadedNum();
        int freeDownloadsDayMaxNum = HfbApplication.getInstance().getDailyLimit();
        if (downloadNum >= freeDownloadsDayMaxNum) {
            LogUtils.logDebug("wdd== 超过次数，不允许下载  downloadNum " + downloadNum + " freeDownloadsDayMaxNum " + freeDownloadsDayMaxNum);
            return false;
        } else {
            LogUtils.logDebug("wdd== 没有超过次数，允许下载   downloadNum " + downloadNum + " freeDownloadsDayMaxNum " + freeDownloadsDayMaxNum);
            return true;
        }
    }

    /**
     * 是否为有效订阅用户
     */
    public boolean isSubscribed() {
        // Every ad gate in this class consults this saved flag, so a subscriber's state depends on
        // whatever code writes FREE_EFFECTIVE_SUBSCRIPTION_KEY.
        boolean effectiveSubscription = PrefsManager.getInstance().getBooleanPref(AppConstants.FREE_EFFECTIVE_SUBSCRIPTION_KEY, false);
        LogUtils.logDebug("tiktok== effectiveSubscription 订阅状态=== " + effectiveSubscription);
        return effectiveSubscription;
    }

    /**
     * 是否启用 clearUrl
     */
    public boolean isClearUrlEnabled() {
        // Reads the field directly rather than through getParseAuthority, so before a config is
        // loaded or set this returns true from the default of 1.
        int enableClearUrl = 1;
        if (ObjectUtils.isNotNull(parseAuthority)) {
            enableClearUrl = parseAuthority.getIsEnableClearUrl();
        }
        return 1 == enableClearUrl;
    }

    /**
     * Defaults to false until setAdsTypeEnabled or the daily reset writes the key.
     */
    public boolean isAdsTypeEnabled() {
        return PrefsManager.getInstance().getBooleanPref(AppConstants.EXCEED_FREE_DOWNLOAD_NUM_KEY, false);
    }

    /**
     * 获取广告状态码（0/1）
     */
    public int getAdsStatusCode() {
        // Inverse of getSubscribedStatusCode: a subscriber gets 0 here and 1 there.
        int statusCode = isSubscribed() ? 0 : 1;
        return statusCode;
    }

    /**
     * 获取订阅状态码
     */
    public int getSubscribedStatusCode() {
        int subValue = isSubscribed() ? 1 : 0;
        return subValue;
    }

    /**
     * 累加用户点击横幅广告的次数
     */
    public void addBannerClicks(int addNum) {
        int currentNum = getDailyBannerClicks();
        int totalNum = currentNum + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.AD_BANNER_USER_ONCLICK_NUM_KEY, totalNum);
        LogHelper.debug("bannerAds 累加用户点击横幅广告的次数 " + totalNum);
    }

    /**
     * 激励-插页H 广告是否加载完成
     */
    public boolean isInterstitialRewardedLoaded() {
        // Reads a literal key that nothing shown in this class writes; false until some writer
        // sets it.
        return PrefsManager.getInstance().getBooleanPref("interstitial_rewarded_h_load_success", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        new com.jess.arms.utils.AppStatusMonitor().register(this, new com.jess.arms.utils.AppStatusMonitor.OnAppStatusChangedListener() {
            @Override
            public void onForeground() {
                // The field changes before the event is posted, so subscribers that read
                // foreground during delivery see the new value.
                foreground = true;
                Log.e(logTag, ">>>>>>>>>>>>>>>>>>>应用切到前台处理 " + new Date().getTime());
                // The background timestamp is read back with the current time as default, so
                // without a saved background time the two values match.
                long splashAdTime = PrefsManager.getInstance().getLongPref("sp_show_ttad_splash_ad", new Date().getTime());
                long currentDated = new Date().getTime();
                String isAppOnline = PrefsManager.getInstance().getStringPref("isapponline", "1");
                EventBus.getDefault().post(new CurrentRunningForegroundEvent(foreground));
            }

            @Override
            public void onBackground() {
                foreground = false;
                Log.e(logTag, ">>>>>>>>>>>>>>>>>>>应用切到后台处理 " + new Date().getTime());
                // Saving the time at each switch to background lets the next onForeground read how
                // long the app was away.
                PrefsManager.getInstance().putLongPref("sp_show_ttad_splash_ad", new Date().getTime());
                EventBus.getDefault().post(new CurrentRunningForegroundEvent(foreground));
            }
        });

    }

    /**
     * 累加当日视频链接IP验证成功的次数
     *
     * @param addNum 增加的校验次数
     */
    public void addIpVerifyCount(int addNum) throws Throwable {
        // Cleared by resetDailyCountersIfNewDay; shouldPreloadRewarded compares it with
        // getRewardStartTimes before the first rewarded show of the day.
        LogHelper.debug("RewardedAd 累加 每天视频链接ip验证成功的次数");
        int currentNum = getIpVerifyCount();
        int totalNum = currentNum + addNum;
        PrefsManager.getInstance().putIntPref("sp_link_ip_restricted_success_num", totalNum);
    }

    /**
     * 判断插页广告类型是否为 2（无配置时默认为 2）
     *
     * @return true-类型为 2；否则 false
     */
    public boolean isInterstitialSingleType() {
        // The default of 2 applies only when getParseAuthority throws; with no saved JSON it
        // returns a new ParseAuthority, so the value then comes from that object's own default.
        int interstitialType;
        try {
            if (ObjectUtils.isNotNull(getParseAuthority())) {
                interstitialType = getParseAuthority().getInterstitialType();
            } else {
                interstitialType = 2;
            }
        } catch (Throwable e) {
            interstitialType = 2;
        }
        return interstitialType == 2;
    }

    @Override
    @NonNull
    public com.jess.arms.di.component.AppComponent getAppComponent() {
        // Each call refreshes repositoryManager from the component before returning it.
        com.jess.arms.di.component.AppComponent component = super.getAppComponent();
        repositoryManager = component.repositoryManager();
        return component;
    }

    /**
     * 判断是否允许下载
     */
    public boolean canDownloadVideo() {
        // Both checks run before the branch, so the local check's log line is written even when
        // the server check would refuse.
        boolean serverAllowed = isDownloadAllowedByServer();
        boolean localAllowed = isDownloadAllowedByDailyLimit();
        if (serverAllowed) {
            LogUtils.logDebug("wdd== 服务端返回 true,进行本地判读   " + localAllowed);
            return localAllowed;
        } else {
            LogUtils.logDebug("wdd== 服务端 超过次数，不允许下载   ");
            return false;
        }
    }

    /**
     * Adds to the same key getFaqViewCount reads; the daily reset sets it back to 0.
     */
    public void addFaqViewCount(int addNum) {
        int showCommonProblemPageNum = getFaqViewCount();
        int newNum = showCommonProblemPageNum + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.SHOW_COMMON_PROBLEM_PAGE_NUM_KEY, newNum);
        LogHelper.debug(" 查看常见问题页面的次数 " + newNum);
    }

    public boolean canShowInterstitialAd() {
        // Both checks are evaluated before the test, so isInterstitialWithinDailyLimit can log its
        // event and post a ReachAdsDailyLimitEvent even when the server flag already blocks the
        // ad.
        boolean adsNotLimited = isInterstitialNotLimited();
        boolean adWithinDailyLimit = isInterstitialWithinDailyLimit();
        if (!adsNotLimited) {
            return false;
        }
        return adWithinDailyLimit;
    }

    /**
     * The total written here under the literal key is what isInterstitialWithinDailyLimit and
     * shouldShowInterstitialAtIndex read.
     */
    public void addInterstitialShownCount(int addNum) {
        int dayShowAdsNum = getDailyInterstitialShownCount();
        int newShowAdsNum = dayShowAdsNum + addNum;
        PrefsManager.getInstance().putIntPref("sp_show_interstitial_success_num", newShowAdsNum);
        LogHelper.debug("interstitialAd 累加 获取每天插页广告展示成功的次数 " + newShowAdsNum);
    }

    public boolean canShowOpenAd() {
        // Like canShowInterstitialAd, the quota check runs and may post its limit event even when
        // the server flag blocks.
        boolean adsNotLimited = isOpenAdNotLimited();
        boolean adWithinDailyLimit = isOpenAdWithinDailyLimit();
        if (!adsNotLimited) {
            return false;
        }
        return adWithinDailyLimit;
    }

    /**
     * Adds to SHOW_OPEN_AD_SUCCESS_NUM_KEY, which the daily reset zeroes and
     * isOpenAdWithinDailyLimit compares with the quota.
     */
    public void addOpenAdShownCount(int addNum) throws Throwable {
        int dayShowAdsNum = getDailyOpenAdShownCount();
        int newShowAdsNum = dayShowAdsNum + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.SHOW_OPEN_AD_SUCCESS_NUM_KEY, newShowAdsNum);
        LogHelper.debug("openAds 累加开屏广告成功展示的次数 " + newShowAdsNum);
    }

    public boolean canShowRewardedAd() {
        // The quota check runs even when the server flag blocks, so its limit event can still be
        // posted.
        boolean adsNotLimited = isRewardedNotLimited();
        boolean adWithinDailyLimit = isRewardedWithinDailyLimit();
        if (!adsNotLimited) {
            return false;
        }
        return adWithinDailyLimit;
    }

    /**
     * Adds to SHOW_REWARDED_AD_SUCCESS_NUM_KEY; once it is 1 or more, shouldPreloadRewarded
     * switches from the start threshold to the cooldown check.
     */
    public void addRewardedShownCount(int addNum) throws Throwable {
        int dayShowAdsNum = getDailyRewardedShownCount();
        int newShowAdsNum = dayShowAdsNum + addNum;
        PrefsManager.getInstance().putIntPref(AppConstants.SHOW_REWARDED_AD_SUCCESS_NUM_KEY, newShowAdsNum);
        LogHelper.debug("RewardedAd 激励视频成功展示的次数 " + newShowAdsNum);
    }

    /**
     * The flag is written once by recordStartupEvents after the first launch at least a day past
     * the anchor, and is never cleared in this class.
     */
    public boolean isOldUser() {
        //true 老用户  false 新用户
        return PrefsManager.getInstance().getBooleanPref(AppConstants.OLD_USER_STARTUP_FLAG, false);
    }

    /**
     * Incremented by addBannerClicks and compared in isBannerClickWithinLimit; the daily reset
     * zeroes it.
     */
    public int getDailyBannerClicks() {
        int showTimes = PrefsManager.getInstance().getIntPref(AppConstants.AD_BANNER_USER_ONCLICK_NUM_KEY, 0);
        LogHelper.debug("bannerAds 获取单日用户点击横幅广告的次数 " + showTimes);
        return showTimes;
    }

    /**
     * Reads a literal key that nothing shown in this class writes; false until set.
     */
    public boolean isRewardedHLoaded() {
        return PrefsManager.getInstance().getBooleanPref("rewarded_h_load_success", false);
    }

    /**
     * 获取当日累计点击矩形广告次数
     */
    public int getDailyMrecClicks() {
        // Incremented by addMrecClicks and compared in isMrecWithinLimit; the daily reset zeroes
        // it.
        int showTimes = PrefsManager.getInstance().getIntPref(AppConstants.AD_MREC_USER_ONCLICK_NUM_KEY, 0);
        LogHelper.debug("mrecAds 获取单日用户点击矩形广告的次数 " + showTimes);
        return showTimes;
    }

    /**
     * 判断当日横幅广告点击次数是否在允许范围内
     */
    public boolean isBannerClickWithinLimit() {
        //当天点击横幅广告的次数
        int bannerAdsOnClickNum = getDailyBannerClicks();
        //最大允许点击横幅广告的配额
        int maxBannerAdsNum = 2;
        // The allowance of 2 is kept when the config cannot be read.
        try {
            maxBannerAdsNum = getParseAuthority().getAdsConfig().getBannerClickTimes();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Inclusive comparison: with an allowance of 2, click counts 0 through 2 allow the banner
        // and 3 refuses it after logging the event.
        if (bannerAdsOnClickNum <= maxBannerAdsNum) {
            LogHelper.debug("bannerAds 展示横幅广告 每天点击次数 <= 最大允许点击配额 true " + bannerAdsOnClickNum + " " + maxBannerAdsNum);
            return true;
        } else {
            LogHelper.debug("bannerAds 不展横幅广告  点击的次数 > 最大允许点击配额  false " + bannerAdsOnClickNum + " " + maxBannerAdsNum);
            HfbApplication.getInstance().logAdsEvent("not_onclick_num_banner_ads", "not_onclick_num_banner_ads", "点击的次数 > 最大允许点击配额 time " + DateUtils.formatTime(new Date().getTime()), HfbApplication.class.getName());
        }
        return false;
    }

    /**
     * Reads the total kept by addDownloadAttempts, which no daily reset clears.
     */
    public int getDownloadAttempts() {
        return PrefsManager.getInstance().getIntPref(AppConstants.ANALYSIS_SUCCESS_NUM_KEY, 0);
    }

    /**
     * 根据广告投放频率判断是否应在第 actionCount 次操作展示插页广告
     *
     * @param actionCount 当前操作次数
     * @return true-需要展示；false-不展示
     */
    public boolean shouldShowInterstitialAtIndex(int actionCount) {
        // The gates below are skipped for subscribers, and canShowInterstitialAd may post limit
        // events as a side effect of being asked.
        int watchAdsSeq = 2;
        try {
            ParseAuthority parseAuthority = getInstance().getParseAuthority();
            watchAdsSeq = parseAuthority.getWatchAdsSeq();
        } catch (Throwable e) {
        }
        // Both the server flag and today's quota must pass before any threshold or sequence is
        // considered; otherwise the method returns false.
        if (!getInstance().isSubscribed() && getInstance().canShowInterstitialAd()) {
            int dayActCount = getInstance().getDailyInterstitialShownCount();
            // Before any interstitial is counted today, the start threshold is the gate instead of
            // the modulo. With a threshold of 2, every actionCount from 2 upward qualifies until the first
            // show is counted.
            if (dayActCount == 0) {
                // getInterstitialStartTimes returns the new- or old-user threshold depending on
                // isOldUser.
                if (actionCount >= getInstance().getInterstitialStartTimes()) {
                    return true;
                }
            } else if (dayActCount >= 1) {
                // The local watchAdsSeq shadows the field and is 2 when the config cannot be read.
                // With a sequence of 3, once today's first show is counted, actionCount = 3, 6, 9 qualify. A
                // configured 0 qualifies none.
                if (watchAdsSeq > 0 && actionCount % watchAdsSeq == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断插页广告是否已冷却完毕
     *
     * @return true-冷却完成，允许展示；否则 false
     */
    public boolean isInterstitialCooldownOver() {
        // The cooldown is in seconds, 180 by default, and is multiplied by 1000 to compare with
        // millisecond timestamps. Example: 180 seconds and a last show 100,000 ms ago gives
        // 100,000 > 180,000 false, so the ad waits.
        long showAdsSeqTime = 60L * 3;
        try {
            ParseAuthority parseAuthority = getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                showAdsSeqTime = parseAuthority.getShowInterstitialAdsSeqTime();
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable throwable) {
                return true;
            }
        }
        try {
            long lastShownTime = 0L;
            try {
                lastShownTime = getLastInterstitialTime();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            long currentDated = new Date().getTime();
            // No recorded show allows the ad at once, without logging either cooling event.
            if (0L == lastShownTime) {
                return true;
            }
            // Each call past this point logs an analytics event, so polling this method produces
            // one event per call.
            if (currentDated - lastShownTime > showAdsSeqTime * 1000) {
                HfbApplication.getInstance().logAdsEvent("ad_cooling_time_ok_I", "ad_cooling_time_ok_I", "广告冷却时间ok,正常展示新的广告", HfbApplication.class.getName());
                return true;
            } else {
                HfbApplication.getInstance().logAdsEvent("ad_cooling_time_fail_I", "ad_cooling_time_fail_I", "广告位达到冷却时间，不展示新的广告", HfbApplication.class.getName());
                return false;
            }

        } catch (Throwable e) {
            // Any unexpected failure while reading times lets the ad show rather than blocking it.
            return true;
        }
    }

    /**
     * 获取本地化弹窗文案
     */
    public DialogMsgInfo getDialogMessage() throws Throwable {
        // English is the fallback when the device language cannot be read.
        String language = "en";
        try {
            language = AppInfoUtils.getLanguage();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ParseAuthority parseAuthority = null;
        try {
            parseAuthority = getParseAuthority();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        DialogMsgInfo dialogMsgInfo;
        if (ObjectUtils.isNotNull(parseAuthority)) {
            // Language codes not listed here fall back to English. The chosen entry can still be
            // replaced by English at the ObjectUtils.isNull check below. With no config an empty DialogMsgInfo
            // is returned.
            if ("en".equals(language)) {
                dialogMsgInfo = parseAuthority.getEn();
            } else if ("ar".equals(language)) {
                dialogMsgInfo = parseAuthority.getAr();
            } else if ("de".equals(language)) {
                dialogMsgInfo = parseAuthority.getDe();
            } else if ("es".equals(language)) {
                dialogMsgInfo = parseAuthority.getEs();
            } else if ("fa".equals(language)) {
                dialogMsgInfo = parseAuthority.getFa();
            } else if ("fr".equals(language)) {
                dialogMsgInfo = parseAuthority.getFr();
            } else if ("id".equals(language)) {
                dialogMsgInfo = parseAuthority.getId();
            } else if ("it".equals(language)) {
                dialogMsgInfo = parseAuthority.getIt();
            } else if ("ja".equals(language)) {
                dialogMsgInfo = parseAuthority.getJa();
            } else if ("ko".equals(language)) {
                dialogMsgInfo = parseAuthority.getKo();
            } else if ("pt".equals(language)) {
                dialogMsgInfo = parseAuthority.getPt();
            } else if ("ru".equals(language)) {
                dialogMsgInfo = parseAuthority.getRu();
            } else if ("th".equals(language)) {
                dialogMsgInfo = parseAuthority.getTh();
            } else if ("vi".equals(language)) {
                dialogMsgInfo = parseAuthority.getVi();
            } else if ("zh".equals(language)) {
                dialogMsgInfo = parseAuthority.getZh();

            } else {
                dialogMsgInfo = parseAuthority.getEn();
            }
            // A configured language whose entry is missing also falls back to the English entry,
            // which may itself be null.
            if (ObjectUtils.isNull(dialogMsgInfo)) {
                dialogMsgInfo = parseAuthority.getEn();
            }
        } else {
            // Reached when getParseAuthority threw; with no saved JSON it returns a new
            // ParseAuthority, not null, so the branch above runs with that object.
            dialogMsgInfo = new DialogMsgInfo();
        }
        return dialogMsgInfo;
    }

    /**
     * 获取插页广告是否在服务器限制次数内
     *
     * @return true-允许展示；false-达到上限
     */
    public boolean isInterstitialNotLimited() {
        // Only a value of exactly 1 blocks; 0, 2 or an unreadable config allows the ad. Both
        // branches write the same log text.
        int limited = 0;
        try {
            limited = getParseAuthority().getInterstitialLimited();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (1 == limited) {
            LogUtils.logDebug("interstitialAd 超过次数，放回 false 不展示 插页广告 " + limited);
            return false;
        } else {
            LogUtils.logDebug("interstitialAd 超过次数，放回 false 不展示 插页广告 " + limited);
            return true;
        }
    }

    /**
     * Returns whatever setDownloadFileInfo last stored, or null if nothing was stored in this
     * process.
     */
    public DownloadFileInfo getDownloadFileInfo() {
        return downloadFileInfo;
    }

    /**
     * 获取今日已下载视频数量
     */
    public int getDownloadedNum() {
        // Incremented by addDownloadedNum and cleared by the daily reset;
        // isDownloadAllowedByDailyLimit compares it with dailyLimit.
        return PrefsManager.getInstance().getIntPref(AppConstants.FREE_DOWNLOADED_NUM_KEY, 0);
    }

    /**
     * Falls back to an allowance of 4 when the config cannot be read. Inclusive comparison: with
     * 4, click counts 0 through 4 allow the ad and 5 refuses it after logging the event.
     */
    public boolean isMrecWithinLimit() {
        //当天点击矩形广告的次数
        int mrecAdsOnClickNum = getDailyMrecClicks();
        //最大允许点击配额
        int maxMrecAdsNum = 4;
        try {
            maxMrecAdsNum = getParseAuthority().getAdsConfig().getRectangleAdsTimes();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mrecAdsOnClickNum <= maxMrecAdsNum) {
            LogHelper.debug("mrecAds 展示矩形广告 每天点击次数 <= 最大允许点击配额 true " + mrecAdsOnClickNum + " " + maxMrecAdsNum);
            return true;
        } else {
            LogHelper.debug("mrecAds 不展矩形广告  点击的次数 > 最大允许点击配额  false " + mrecAdsOnClickNum + " " + maxMrecAdsNum);
            HfbApplication.getInstance().logAdsEvent("not_onclick_num_mrec_ads", "not_onclick_num_mrec_ads", "点击的次数 > 最大允许点击配额 time " + DateUtils.formatTime(new Date().getTime()), HfbApplication.class.getName());
        }
        return false;
    }

    /**
     * Returns the string under EXPIRED_SUBSCRIPTION_KEY, or an empty string when nothing was
     * saved.
     */
    public String getStoredKeyValue() {
        return PrefsManager.getInstance().getStringPref(AppConstants.EXPIRED_SUBSCRIPTION_KEY, "");
    }

    /**
     * 获取 开屏是否在服务器限制次数内
     *
     * @return true-允许展示；false-达到上限
     */
    public boolean isOpenAdNotLimited() {
        // Only a value of exactly 1 blocks the open ad; an unreadable config leaves 0 and allows
        // it.
        int limited = 0;
        try {
            limited = getParseAuthority().getOpenAdsLimited();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (1 == limited) {
            LogUtils.logDebug("OpenAds 超过次数，放回 false 不展示开屏 " + limited);
            return false;
        } else {
            LogUtils.logDebug("OpenAds 超过次数，放回 false 不展示开屏 " + limited);
            return true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any other setup so every helper below that calls getInstance() sees this
        // object.
        instance = this;

        try {
            // From API 28, each process other than the main one must set its own WebView data
            // directory suffix before any WebView is created; the main process, whose name equals
            // the package name, keeps the default directory.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                String packageName = getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }

            // Registered here for every user, subscribed or not; the later call from
            // initAppLovinSdk then does nothing.
            observeAccessRestriction();

            try {
                // Called for its side effect. It restores the saved config from prefs into the
                // field and applies its watch-ads sequence and daily download limit.
                // getDailyLimit() and getWatchAdsSeq() read those fields directly and never load
                // the config themselves.
                getParseAuthority();
            } catch (Throwable throwable) {
            }
            try {
                // ORM setup precedes recordOrUpdateUnfinishedDownloads, which queries the database
                // further down.
                initOrm(instance);
            } catch (Throwable throwable) {
            }
            initAnalytics(this);

            // These calls share the outer try, so an exception here also skips recordStartupEvents
            // and recordOrUpdateUnfinishedDownloads for this launch.
            configureDownloader();

            // 记录启动事件
            recordStartupEvents();

            // 更新未完成的下载记录
            recordOrUpdateUnfinishedDownloads();

        } catch (Throwable throwable) {
        }

        try {
            // Language and device id are only read and logged; failures are printed and startup
            // continues.
            String language = AppInfoUtils.getLanguage();
            LogUtils.logDebug("wdd== 系统首选语言 language " + language);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        String deviceId = null;
        try {
            deviceId = DeviceIdUtils.getDeviceId(instance);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (ObjectUtils.isNotEmpty(deviceId)) {
            LogUtils.logDebug("wdd== 设备唯一标识 deviceId " + deviceId);
        }
    }

    /**
     * 获取免费下载次数
     */
    public int getFreeDownloadNum() {
        // Reads the value written by increaseFreeDownloadNum; the daily reset sets it back to 0.
        int freeDownloadNum = PrefsManager.getInstance().getIntPref(AppConstants.FREE_DOWNLOAD_NUM_KEY, 0);
        LogUtils.logDebug("tiktok== getFreeDownloadNum  免费下载次数 freeDownloadNum " + freeDownloadNum);
        return freeDownloadNum;
    }

    /**
     * Returns the field only; it holds the default 5 until getParseAuthority or setParseAuthority
     * has applied a config.
     */
    public int getDailyLimit() {
        return dailyLimit;
    }

    /**
     * 获取激励视频广告是否在服务器限制次数内
     *
     * @return true-允许展示；false-达到上限
     */
    public boolean isRewardedNotLimited() {
        // Only a value of exactly 1 blocks rewarded ads; an unreadable config leaves 0 and allows
        // them.
        int limited = 0;
        try {
            limited = getParseAuthority().getRewardLimited();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (1 == limited) {
            LogUtils.logDebug("RewardedAd 超过次数，放回 false 不展示激励视频 " + limited);
            return false;
        } else {
            LogUtils.logDebug("RewardedAd 超过次数，放回 false 不展示激励视频 " + limited);
            return true;
        }
    }

    /**
     * 主页启动时的检查：Facebook、Google Play 是否已安装
     */
    public void startInitTasks() {
        // Both checks keep a saved flag, so each logs its event at most once per install.
        checkFacebookInstalled();
        checkGooglePayInstalled();
    }

    /**
     * 主页启动后的任务：按配置预加载激励视频
     */
    public void startLateInitTasks() {
        // Passes the application object as the context for the preload.
        preloadRewardedIfEnabled(this);
    }

    /**
     * The event and flag are written only when AppUtils.isAppInstalled reports false yet
     * PackageManager still returns info for the fixed package name; when the package is absent,
     * getPackageInfo throws NameNotFoundException and the catch absorbs it.
     */
    public void checkFacebookInstalled() {
        try {
            boolean installFaceBookApp = PrefsManager.getInstance().getBooleanPref(AppConstants.INSTALLED_FACEBOOK_APP_FLAG, false);
            if (!installFaceBookApp) {
                boolean facebookInstalled = AppUtils.isAppInstalled(this, "com.facebook.katana");
                if (!facebookInstalled) {
                    PackageManager packageManager = getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                    if (ObjectUtils.isNotNull(packageInfo)) {
                        String version = packageInfo.versionName;
                        HfbApplication.getInstance().logAdsEvent("installed_facebook_app", "installFaceBookApp", "已安装FaceBook v: " + version
                                , HfbApplication.class.getName());
                        PrefsManager.getInstance().putBooleanPref(AppConstants.INSTALLED_FACEBOOK_APP_FLAG, true);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Subscribers qualify only when the fee-user flag is 1. Before the first rewarded show of the
     * day the IP verify count must reach the start threshold, e.g. 2 against a threshold of 3
     * gives false; after it the cooldown decides.
     */
    public boolean shouldPreloadRewarded() {
        boolean preload = false;
        if (!HfbApplication.getInstance().isSubscribed() || HfbApplication.getInstance().getFeeUserWatchAdsFlag() == 1) {
            if (HfbApplication.getInstance().canShowRewardedAd()) {
                int dayActCount = HfbApplication.getInstance().getDailyRewardedShownCount();
                if (dayActCount == 0) {
                    int ipVerifyCount = HfbApplication.getInstance().getIpVerifyCount();
                    if (ipVerifyCount >= HfbApplication.getInstance().getRewardStartTimes()) {
                        preload = true;
                    }
                } else if (dayActCount >= 1) {
                    if (HfbApplication.getInstance().isRewardedCooldownOver()) {
                        preload = true;
                    }
                }
            }
        }
        LogUtils.logDebug("RewardedAd 是否需要加载激励视频 " + preload);
        return preload;
    }

    /**
     * Same pattern as checkFacebookInstalled for another fixed package name: logging happens only
     * when AppUtils reports it missing but PackageManager finds it.
     */
    public void checkGooglePayInstalled() {
        try {
            boolean installGooglePayApp = PrefsManager.getInstance().getBooleanPref(AppConstants.INSTALLED_GOOGLEPAY_APP_FLAG, false);
            if (!installGooglePayApp) {
                boolean googlePayInstalled = AppUtils.isAppInstalled(this, "com.android.vending");
                if (!googlePayInstalled) {
                    PackageManager packageManager = getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.android.vending", 0);
                    if (ObjectUtils.isNotNull(packageInfo)) {
                        String version = packageInfo.versionName;
                        HfbApplication.getInstance().logAdsEvent("uninstall_googlepay_app", "installFaceBookApp", "已安装Google Pay  v: " + version
                                , HfbApplication.class.getName());
                        PrefsManager.getInstance().putBooleanPref(AppConstants.INSTALLED_GOOGLEPAY_APP_FLAG, true);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 判断激励视频广告是否已冷却完毕
     *
     * @return true-冷却完成，允许展示；否则 false
     */
    public boolean isRewardedCooldownOver() {
        // Same scheme as isInterstitialCooldownOver but with the rewarded cooldown setting and the
        // rewarded timestamp; 180 seconds applies only when the config cannot be read.
        long showAdsSeqTime = 60L * 3;
        try {
            ParseAuthority parseAuthority = getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                showAdsSeqTime = parseAuthority.getShowAdsSeqTime();
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable throwable) {
                return true;
            }
        }

        try {
            long lastShownTime = 0L;
            try {
                lastShownTime = getLastAdShownTime();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            long currentDated = new Date().getTime();
            if (0L == lastShownTime) {
                return true;
            }
            // Example: a 60-second setting and a last show 90,000 ms ago gives 90,000 > 60,000, so
            // the ad may show and the ok event is logged.
            if (currentDated - lastShownTime > showAdsSeqTime * 1000) {
                HfbApplication.getInstance().logAdsEvent("ad_cooling_time_ok", "ad_cooling_time_ok", "广告冷却时间ok,正常展示新的广告", HfbApplication.class.getName());
                return true;
            } else {
                HfbApplication.getInstance().logAdsEvent("ad_cooling_time_fail", "ad_cooling_time_fail", "广告位达到冷却时间，不展示新的广告", HfbApplication.class.getName());
                return false;
            }

        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * 获取当前配置下插页广告的起始展示时机（分新老用户）
     *
     * @return 插页广告起始操作次数
     */
    public int getInterstitialStartTimes() {
        // Both thresholds start at 1; they are read in one try, so if the second read throws, the
        // first keeps its configured value while the second stays 1.
        int firstInterstitialAdsStartTimes = 1;
        int oldFirstInterstitialAdsStartTimes = 1;
        try {
            firstInterstitialAdsStartTimes = getParseAuthority().getAdsConfig().getInterstitialAdsStartTimes();
            oldFirstInterstitialAdsStartTimes = getParseAuthority().getAdsConfig().getInterstitialAdsStartTimesOld();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The old-user flag comes from recordStartupEvents, so a user switches to the old-user
        // threshold from their first launch a day or more after the anchor.
        boolean oldUser = isOldUser();
        if (oldUser) {
            //true 老用户  false 新用户
            LogHelper.debug("interstitialAd 老用户 第" + oldFirstInterstitialAdsStartTimes + "次出插页广告");
            return oldFirstInterstitialAdsStartTimes;
        } else {
            LogHelper.debug("interstitialAd 新用户 第" + firstInterstitialAdsStartTimes + "次出插页广告");
            return firstInterstitialAdsStartTimes;
        }
    }

    /**
     * 获取付费用户是否观看广告的配置
     *
     * @return 服务端配置值，无配置时为 2
     */
    public int getFeeUserWatchAdsFlag() {
        // Only a configured value of 1 lets subscribers see rewarded ads in shouldPreloadRewarded
        // and preloadRewardedAd; the default 2 keeps them out.
        int flag = 2;
        try {
            ParseAuthority parseAuthority = getParseAuthority();
            if (ObjectUtils.isNotNull(parseAuthority)) {
                flag = parseAuthority.getIsFeeUserWatchAds();
            }
        } catch (Throwable e) {
        }
        return flag;
    }

    /**
     * Returns null for an empty url, for no match or on any query error; otherwise the first row
     * with that url whose download_success is at most 1.
     */
    public WmVideoInfo findWmVideoInfoByUrl(String url) {
        if (ObjectUtils.isEmpty(url)) {
            return null;
        }
        WmVideoInfo wmVideoInfo = null;
        try {
            List<WmVideoInfo> list = SugarRecord.find(WmVideoInfo.class, "url = ? AND download_success <= ?", url, "1");
            if (ObjectUtils.isNotEmpty(list)) {
                wmVideoInfo = list.get(0);
            }
        } catch (Throwable e) {
        }
        return wmVideoInfo;
    }

    /**
     * Incremented by addIpVerifyCount and cleared by the daily reset.
     */
    public int getIpVerifyCount() {
        LogHelper.debug("RewardedAd 获取每天视频链接ip验证成功的次数");
        return PrefsManager.getInstance().getIntPref("sp_link_ip_restricted_success_num", 0);
    }

    /**
     * Reads the same literal key setFastDownloadDay writes, defaulting to false.
     */
    public boolean isFastDownloadDay() {
        return PrefsManager.getInstance().getBooleanPref("sp_is_fast_download_video_day", false);
    }

    /**
     * The cached field wins; otherwise the saved JSON is parsed, cached and applied to watchAdsSeq
     * and dailyLimit; with no saved JSON a new ParseAuthority is returned without caching, so the
     * field stays null and the defaults stay in place.
     */
    public ParseAuthority getParseAuthority() throws Throwable {
        ParseAuthority parseAuthority = null;
        if (ObjectUtils.isNotNull(this.parseAuthority)) {
            parseAuthority = this.parseAuthority;
        } else {
            String parseJson = PrefsManager.getInstance().getStringPref(AppConstants.PARSE_AUTHORITY_FLAG, "");
            if (ObjectUtils.isNotEmpty(parseJson)) {
                // After this first parse the field is set, so later calls return it without
                // touching prefs; a parse failure propagates to the caller.
                parseAuthority = JSON.parseObject(parseJson, ParseAuthority.class);
                this.parseAuthority = parseAuthority;
                setWatchAdsSeq(parseAuthority.getWatchAdsSeq());
                setDailyLimit(this.parseAuthority.getDailyLimit());
            } else {
                parseAuthority = new ParseAuthority();
            }
        }
        if (ObjectUtils.isNotNull(parseAuthority)) {
            LogUtils.logDebug("tiktok== getParseAuthority  获取解析配置信息 ");
        }
        return parseAuthority;
    }

    /**
     * Failures from the analytics call or the log line are swallowed; returns this for chaining.
     */
    public HfbApplication logFirebaseEvent(String event, Bundle bundle) {
        try {
            AnalyticsManager.getInstance().sendEvent(event, bundle);
            LogUtils.logInfo("firebase 广告付费日志: " + event + " " + bundle.toString());
        } catch (Throwable e) {
        }
        return this;
    }

    /**
     * Defaults to 1 when the key was never written; the daily reset stores 0, which is then
     * returned as is.
     */
    public int getTapCount() {
        return PrefsManager.getInstance().getIntPref(AppConstants.FREE_PLAY_NUM_KEY, 1);
    }

    /**
     * Only a configured value of exactly 1 turns preloading on. The value is an Integer, so a null
     * from the config makes the comparison throw and the catch skips the preload.
     */
    public void preloadRewardedIfEnabled(Context context) {
        Integer isPreLoadAds = 2;
        try {
            ParseAuthority parseAuthority = HfbApplication.getInstance().getParseAuthority();
            isPreLoadAds = parseAuthority.getIsPreLoadAds();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // shouldPreloadRewarded adds the start-threshold and cooldown checks that
            // preloadRewardedAd itself does not make.
            if (1 == isPreLoadAds && HfbApplication.getInstance().shouldPreloadRewarded()) {
                preloadRewardedAd(context, true);

            }
        } catch (Throwable e) {
        }
    }

    /**
     * Same scheme as getInterstitialStartTimes for rewarded ads: both values default to 1, and
     * isOldUser picks which is returned.
     */
    public int getRewardStartTimes() {
        int firstRewardAdsStartTimes = 1;
        int oldFirstRewardAdsStartTimes = 1;
        try {
            firstRewardAdsStartTimes = getParseAuthority().getAdsConfig().getRewardAdsStartTimes();
            oldFirstRewardAdsStartTimes = getParseAuthority().getAdsConfig().getRewardAdsStartTimesOld();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        boolean oldUser = isOldUser();
        if (oldUser) {
            //true 老用户  false 新用户
            LogHelper.debug("RewardedAd 老用户 第" + oldFirstRewardAdsStartTimes + "次出激励视频广告");
            return oldFirstRewardAdsStartTimes;
        } else {
            LogHelper.debug("RewardedAd 新用户 第" + firstRewardAdsStartTimes + "次出激励视频广告");
            return firstRewardAdsStartTimes;
        }
    }

    public int getSessionCount() {
        return sessionCount;
    }

    /**
     * Gated on the subscription flag and canShowInterstitialAd; the listener set below captures
     * this call's start time, so reported durations measure from this request.
     */
    public void preloadInterstitialAd(Context context, boolean load) {
        if (!getInstance().isSubscribed()) {
            if (getInstance().canShowInterstitialAd()) {
                int isUseSingleMediation = 2;
                try {
                    isUseSingleMediation = getInstance().getParseAuthority().getIsUseSingleMediation();
                } catch (Throwable e) {
                }

                long requestTime = new Date().getTime();
                long startTime = new Date().getTime();
                // The old listener is cleared before the new one is set, so callbacks from an
                // earlier request do not also post their results.
                try {
                    // 先清除旧的插页监听
                    AdManager.getInstance().getInterstitialAdManager().setAdListener(null);
                } catch (Throwable e) {
                }
                AdManager.getInstance().getInterstitialAdManager()
                        .setAdListener(new InterstitialAdManager.AdListener() {
                            @Override
                            public void onAdShown(String from, String name) {
                            }

                            @Override
                            public void onAdClicked(String from, String name) {
                            }

                            @Override
                            public void onAdShowFailed(String from, String name) {
                            }

                            @Override
                            public void onAdLoadFailed(String from, String name, boolean isError, String errorInfo) {
                                long endTime = new Date().getTime();
                                if (isError) {
                                    LogUtils.logTagged(logTag, from + "预加载失败");
                                    EventBus.getDefault().post(new LogAdsEvent(from, 7, 2, 2, errorInfo, endTime - startTime, requestTime));
                                }
                            }

                            @Override
                            public void onAdClosed(String from, String name) {
                            }

                            @Override
                            public void onAdLoaded(String from, boolean isH, boolean active, String name) {
                                long endTime = new Date().getTime();
                                // Only loads flagged active post a LogAdsEvent; other loads are
                                // ignored here.
                                if (active) {
                                    LogUtils.logTagged(logTag, from + " 预加载成功");
                                    EventBus.getDefault().post(new LogAdsEvent(from, 7, 1, 2, name, endTime - startTime, requestTime));
                                }
                            }

                            @Override
                            public void onAdRevenuePaid(String from, String name, Bundle bundle, boolean active, String errorInfo) {
                            }

                        });
                try {
                    LogUtils.logDebug("tiktok== interstitialAd  预加载插页广告");
                    HfbApplication.getInstance().logAdsEvent(AdType.INTERSTITIAL + "_ad_load_start"
                            , "loadRewardedAd", "用户开始拉取广告    ", MainActivity.class.getName());
                    // A configured 1 requests with PriceType.L; any other value, including the
                    // default 2 when the config cannot be read, requests with PriceType.H.
                    if (isUseSingleMediation == 1) {
                        AdManager.getInstance().loadInterstitialAd(PriceType.L, isUseSingleMediation, load);
                    } else {
                        AdManager.getInstance().loadInterstitialAd(PriceType.H, isUseSingleMediation, load);
                    }
                } catch (Throwable e) {

                }
            }
        }
    }

    /**
     * Gates on subscription, the fee-user flag and canShowRewardedAd only; the start threshold and
     * cooldown are checked by shouldPreloadRewarded, which preloadRewardedIfEnabled calls before
     * this.
     */
    public void preloadRewardedAd(Context context, boolean load) {
        if (!HfbApplication.getInstance().isSubscribed() || (HfbApplication.getInstance().getFeeUserWatchAdsFlag() == 1)) {
            if (HfbApplication.getInstance().canShowRewardedAd()) {
                long requestTime = new Date().getTime();
                long startTime = new Date().getTime();
                try {
                    // 先清除旧的激励监听
                    AdManager.getInstance().getRewardedAdManager().setAdListener(null);
                } catch (Throwable e) {
                }
                // The old rewarded listener was cleared just before, so only this request's
                // callbacks post LogAdsEvent results.
                AdManager.getInstance().getRewardedAdManager()
                        .setAdListener(new RewardedAdManager.RewardedAdListener() {
                            @Override
                            public void onAdClicked(String activityName, boolean isH, String info) {
                            }

                            @Override
                            public void onAdLoadFailed(String from, String name, boolean isError, String errorInfo) {
                                long endTime = new Date().getTime();
                                if (isError) {
                                    LogUtils.logTagged(logTag, from + "预加载失败");
                                    EventBus.getDefault().post(new LogAdsEvent(from, 7, 2, 3, errorInfo, endTime - startTime, requestTime));
                                }
                            }

                            @Override
                            public void onUserRewarded(String activityName, String from, boolean isH, String errorInfo) {
                            }

                            @Override
                            public void onVideoCompleted(String from, boolean isH, String info) {
                            }

                            @Override
                            public void onAdDisplayFailed(String from, boolean isH, String info) {
                            }

                            @Override
                            public void onAdHidden(String activityName, boolean isH, String info) {
                            }

                            @Override
                            public void onVideoStarted(String activityName, boolean isH, String info) {
                            }

                            @Override
                            public void onAdLoaded(String from, boolean isH, boolean active, String name) {
                                long endTime = new Date().getTime();
                                if (active) {
                                    LogUtils.logTagged(logTag, from + " 预加载成功");
                                    EventBus.getDefault().post(new LogAdsEvent(from, 7, 1, 3, name, endTime - startTime, requestTime));
                                }
                            }

                            @Override
                            public void onAdDisplayed(String from, boolean isH, String info) {
                            }

                            @Override
                            public void onAdRevenuePaid(String name, String from, Bundle bundle, boolean active, String host) {
                            }
                        });
                try {
                    HfbApplication.getInstance().logAdsEvent(AdType.REWARDED + "_ad_load_start"
                            , "loadRewardedAd", "用户开始拉取广告  timee  " + DateUtils.formatTime(new Date().getTime())
                            , MainActivity.class.getName());
                    // Read inside the same try as the load, so an unreadable config leaves 2 and
                    // the load uses PriceType.H.
                    int isUseSingleMediation = 2;
                    try {
                        isUseSingleMediation = HfbApplication.getInstance().getParseAuthority().getIsUseSingleMediation();
                    } catch (Throwable e) {
                    }
                    LogHelper.debug("RewardedAd 预加载激励视频");
                    if (isUseSingleMediation == 1) {
                        AdManager.getInstance().loadRewardedAd(PriceType.L, isUseSingleMediation, load);
                    } else {
                        AdManager.getInstance().loadRewardedAd(PriceType.H, isUseSingleMediation, load);
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

}

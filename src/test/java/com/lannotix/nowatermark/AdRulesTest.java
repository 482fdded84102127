/*
 * Each test drives the application's ad bookkeeping directly, through its counters and the
 * timestamps kept in preferences, after a launch that lets the splash load the server's config.
 * Config changes go through withConfig, which edits the server's parseConfig and puts it back
 * afterwards, because one server serves every test in the class. Results sent to the server are
 * read back from its request log. Screen starts are counted from the application's queue of
 * started activities, which mainStarts drains.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.DateUtils;
import com.lannotix.nowatermark.utils.DeviceIdUtils;
import com.lannotix.nowatermark.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * HfbApplication's ad rules (start thresholds, sequences, quotas, the server's limit flags,
 * cool-downs, the daily reset, the startup events) and the splash's launch-ad wait, on the app as
 * it starts, with the config its splash fetched from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * Runs before any test's application is created, so the app boots against this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Unlike Runnable, lets the block throw checked exceptions and assertion errors, which
     * withConfig passes on after restoring.
     */
    private interface Block {
        void run() throws Throwable;
    }

    private static PrefsManager prefs() {
        return PrefsManager.getInstance();
    }

    /** Starts the launcher activity, waits until its splash has the server's config, returns the app. */
    private static HfbApplication launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // parseAuthority becomes non-null only once the splash has the server's config, and the
        // test fails if that takes more than 5 s of run time. Only the launcher activity is
        // started here, so any screen it opens stays in the started-activity queue.
        assertTrue(AppHost.runUntil(() -> HfbApplication.getInstance().parseAuthority != null, 5_000));
        return HfbApplication.getInstance();
    }

    /** Runs the block with the server's parseConfig changed, then changes it back. */
    private static void withConfig(Consumer<JsonObject> change, Consumer<JsonObject> restore, Block block) throws Throwable {
        AppHost.server.changeSettings(s -> change.accept(s.getAsJsonObject("parseConfig")));
        try {
            block.run();
        } finally {
            // Runs in finally, so a failing block still leaves the default config for the next
            // test.
            AppHost.server.changeSettings(s -> restore.accept(s.getAsJsonObject("parseConfig")));
        }
    }

    /** The ad types of this device's daily-limit reports that reached the server. */
    private static List<Integer> dailyLimitReports() {
        // The server is started once for the class and logs every request it gets, so only reports
        // carrying this device's id are counted.
        String device = DeviceIdUtils.getDeviceId(RuntimeEnvironment.getApplication());
        List<Integer> types = new ArrayList<>();
        for (JsonObject request : AppHost.server.requests("reachAdsDailyLimit")) {
            if (device.equals(request.get("deviceId").getAsString())) {
                types.add(request.getAsJsonObject("body").get("adsType").getAsInt());
            }
        }
        return types;
    }

    @Test
    public void interstitialWaitsForTheStartThresholdThenFollowsTheSequenceUntilTheQuota() throws Exception {
        // Server: from the 2nd action, then every 2nd (watchAdsSeq), 3 shows a day.
        prefs().putStringPref(AppConstants.FIRST_USE_FLAG, AppConstants.FIRST_USE_FLAG);
        // Follows the launcher's screens until 4 s pass with no new one, so the main screen is
        // running to send the report checked below.
        AppHost.launch(4_000);
        HfbApplication app = HfbApplication.getInstance();
        // Action 1 comes before the threshold of 2, and action 2 is the first one allowed. With
        // one shown, action 3 is off the every-2nd sequence and action 4 is on it.
        assertFalse(app.shouldShowInterstitialAtIndex(1));
        assertTrue(app.shouldShowInterstitialAtIndex(2));
        app.addInterstitialShownCount(1);
        assertFalse(app.shouldShowInterstitialAtIndex(3));
        assertTrue(app.shouldShowInterstitialAtIndex(4));
        // 1 + 2 = 3 shown, yet action 6 is still allowed and nothing has been reported.
        app.addInterstitialShownCount(2);
        assertTrue(app.shouldShowInterstitialAtIndex(6));
        assertTrue(dailyLimitReports().isEmpty());
        // The 4th show tips it over, so the same action 6 is now refused.
        app.addInterstitialShownCount(1);
        assertFalse(app.shouldShowInterstitialAtIndex(6));
        // The main screen reports the reached quota to the server.
        assertTrue(AppHost.runUntil(() -> !dailyLimitReports().isEmpty(), 5_000));
        // A list equality also rules out the report being sent twice.
        assertEquals(List.of(2), dailyLimitReports());
    }

    @Test
    public void theServersLimitFlagsStopInterstitialAndRewardedAds() throws Throwable {
        withConfig(c -> {
            c.addProperty("interstitialLimited", 1);
            c.addProperty("rewardLimited", 1);
        }, c -> {
            c.addProperty("interstitialLimited", 0);
            c.addProperty("rewardLimited", 0);
        }, () -> {
            HfbApplication app = launch();
            // Action 2 meets the default start threshold, so only interstitialLimited can refuse
            // it.
            assertFalse(app.shouldShowInterstitialAtIndex(2));
            // One passed IP check is enough for rewarded ads, as the next test shows, so only
            // rewardLimited can block this preload.
            app.addIpVerifyCount(1);
            assertFalse(app.shouldPreloadRewarded());
        });
    }

    @Test
    public void rewardedWaitsForTheIpChecksThenItsCoolDownUntilTheQuotaAndInterstitialsCoolApart() throws Throwable {
        // Server: rewarded from the 1st passed IP check, 3 a day; cool-downs 100 s and 200 s.
        withConfig(c -> {
            c.addProperty("showAdsSeqTime", 100);
            c.addProperty("showInterstitialAdsSeqTime", 200);
        }, c -> {
            c.addProperty("showAdsSeqTime", 180);
            c.addProperty("showInterstitialAdsSeqTime", 180);
        }, () -> {
            HfbApplication app = launch();
            // No IP check has passed yet.
            assertFalse(app.shouldPreloadRewarded());
            app.addIpVerifyCount(1);
            assertTrue(app.shouldPreloadRewarded());
            app.addRewardedShownCount(1);
            // markRewardedShown stamps the show time that the 100 s cool-down counts from.
            app.markRewardedShown();
            assertFalse(app.shouldPreloadRewarded());
            long now = System.currentTimeMillis();
            // Moving the stamp 101 s back ends the 100 s cool-down, and 1 shown is under the quota
            // of 3.
            prefs().putLongPref(AppConstants.SHOW_REWARDED_AD_TIME_FLAG, now - 101_000);
            assertTrue(app.shouldPreloadRewarded());
            // 1 + 3 = 4 shown passes the quota of 3, so the preload is refused again.
            app.addRewardedShownCount(3);
            assertFalse(app.shouldPreloadRewarded());

            // No interstitial time has been stamped in this test, so there is no cool-down to wait
            // for.
            assertTrue(app.isInterstitialCooldownOver());
            // 150 s since the last interstitial is inside its 200 s cool-down, while 201 s is past
            // it.
            prefs().putLongPref(AppConstants.SHOW_INTERSTITIAL_AD_TIME_FLAG, now - 150_000);
            assertFalse(app.isInterstitialCooldownOver());
            prefs().putLongPref(AppConstants.SHOW_INTERSTITIAL_AD_TIME_FLAG, now - 201_000);
            assertTrue(app.isInterstitialCooldownOver());
        });
    }

    @Test
    public void aNewDaysLaunchResetsTheDailyCountsAndCountsItselfWhileASameDayLaunchKeepsThem() throws Throwable {
        // A limit of 3 downloads a day for the block; 5 is put back afterwards.
        withConfig(c -> c.addProperty("dailyLimit", 3), c -> c.addProperty("dailyLimit", 5), () -> {
            // The application exists before any launch, so its counters can be raised first.
            HfbApplication app = HfbApplication.getInstance();
            app.addDownloadedNum(3);
            app.addInterstitialShownCount(4);
            app.addRewardedShownCount(4);
            app.addIpVerifyCount(3);
            app.addFaqViewCount(6);
            // Dating the last download a day back makes the next launch a new day.
            prefs().putStringPref(AppConstants.VIDEO_DOWNLOAD_TIME_KEY, DateUtils.formatDate(System.currentTimeMillis() - 24L * 3600 * 1000));
            launch();
            // Every daily counter is back to zero, while the count read by getFaqViewCount
            // restarts at 1 rather than 0.
            assertEquals(0, app.getDownloadedNum());
            assertEquals(0, app.getDailyInterstitialShownCount());
            assertEquals(0, app.getDailyRewardedShownCount());
            assertEquals(0, app.getIpVerifyCount());
            assertEquals(1, app.getFaqViewCount());
            // 0 downloads is under the limit of 3; after 3 more the limit is reached.
            assertTrue(app.canDownloadVideo());
            app.addDownloadedNum(3);
            assertFalse(app.canDownloadVideo());
            // A second launch on the same day keeps the downloads at 3 and raises the other count
            // to 2.
            launch();
            assertEquals(3, app.getDownloadedNum());
            assertEquals(2, app.getFaqViewCount());
        });
    }

    /** How many main screens the app has started since the last call. */
    private static int mainStarts() {
        int starts = 0;
        // Each getNextStartedActivity call removes the intent it returns, so a call also discards
        // earlier starts, and starts of other screens are dropped uncounted.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                starts++;
            }
        }
        return starts;
    }

    /** A returning user's first launch, settled: the config is saved and the next launch is due a launch ad. */
    private static Intent settledLaunch() throws Exception {
        prefs().putStringPref(AppConstants.FIRST_USE_FLAG, AppConstants.FIRST_USE_FLAG);
        launch();
        // The extra 4 s let the splash finish and open the main screen; the mainStarts call then
        // discards that start, so the caller counts only the next launch's.
        AppHost.run(4_000);
        mainStarts();
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void aSplashWhoseWaitEndsBeforeItsLaunchAdFailsOpensTheMainScreenOnce() throws Throwable {
        // Server: a 2 s wait for the launch ad, which is asked for at 3 s and finds no fill.
        withConfig(c -> c.getAsJsonObject("adsConfig").addProperty("adsLoadTime", 2),
                c -> c.getAsJsonObject("adsConfig").addProperty("adsLoadTime", 5), () -> {
                    // This is the second launch. Running 5 s covers both the end of its wait and
                    // the failed request, and exactly one main screen must start across them.
                    AppHost.start(settledLaunch());
                    AppHost.run(5_000);
                    assertEquals(1, mainStarts());
                });
    }

    @Test
    public void backOnTheSplashBeforeItsLaunchAdLeavesNothingToLoadOrOpen() throws Throwable {
        // The controller leaves the splash's lifecycle in the test's hands.
        ActivityController<? extends Activity> splash = AppHost.startControlled(settledLaunch());
        AppHost.run(1_000);
        // Back is pressed at 1 s, before the launch ad is asked for, and the splash is then torn
        // down as the system would after back.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Clearing the log leaves only what happens once the splash is gone.
        ShadowLog.clear();
        AppHost.run(5_000);
        assertEquals(0, mainStarts());
        // No analytics event for the launch ad may be logged after teardown.
        assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("key_google_admob_open_ads_lanch ")));
    }

    @Test
    public void aFreshInstallLogsItsFirstInstallationOnceAndStampsTheDay() throws Exception {
        // There is no launch here: the application created for this test starts with empty
        // preferences, so its startup alone must log the event.
        HfbApplication app = HfbApplication.getInstance();
        int logged = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("first_installation ")) {
                logged++;
            }
        }
        assertEquals(1, logged);
        // The launch day is stored in DateUtils.formatDate's form, with today's date.
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()), prefs().getStringPref(AppConstants.APP_LAUNCH_TIME_FLAG, ""));
        assertFalse(app.isOldUser());
    }
}

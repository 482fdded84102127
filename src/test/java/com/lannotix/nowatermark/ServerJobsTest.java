/*
 * Runs the app's start-up and server-facing paths against the server AppHost starts once for the
 * class. Tests change the server's settings JSON through changeSettings and read back the requests
 * it recorded. Each test that changes parseConfig, minVersion or bannedDeviceIds puts the default
 * values back in finally. The server-down test also restarts the server and sets
 * nowatermark.api.base_url again so later tests reach it. A launch is checked as the ordered list
 * of activity classes AppHost.launch reached.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.business.activity.AaccessForbiddenAppActivity;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SplashActivity;
import com.lannotix.nowatermark.business.activity.WelcomeActivity;
import com.lannotix.nowatermark.business.dialog.DownloadFailedDialog;
import com.lannotix.nowatermark.business.manager.CheckVideoLinkConfigManager;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.DeviceIdUtils;
import com.lannotix.nowatermark.utils.PrefsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app with the API server stand-in: the config the splash fetches, the forced update, ad
 * telemetry and bans, and a start with the server down.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static JsonObject parseConfig(JsonObject settings) {
        return settings.getAsJsonObject("parseConfig");
    }

    private static String deviceId() {
        // The device id as the app computes it, used to match the server's records and ban list.
        return DeviceIdUtils.getDeviceId(RuntimeEnvironment.getApplication());
    }

    private static List<Class<?>> classes(List<Activity> activities) {
        List<Class<?>> classes = new ArrayList<>();
        for (Activity activity : activities) {
            classes.add(activity.getClass());
        }
        return classes;
    }

    /** The bodies of the device's ad logs that reached the server. */
    private static List<JsonObject> adLogs(String device) {
        // Kept in the order the server recorded them; requests from other devices are dropped.
        List<JsonObject> logged = new ArrayList<>();
        for (JsonObject request : AppHost.server.requests("logAdsShowHistory")) {
            if (device.equals(request.get("deviceId").getAsString())) {
                logged.add(request.getAsJsonObject("body"));
            }
        }
        return logged;
    }

    @Test
    public void splashFetchesTheConfigAndTheAppAppliesIt() throws Exception {
        AppHost.server.changeSettings(s -> {
            parseConfig(s).addProperty("dailyLimit", 7);
            parseConfig(s).addProperty("watchAdsSeq", 4);
            parseConfig(s).getAsJsonObject("tikmateConf").addProperty("getCover", "cover-from-server");
        });
        try {
            // With FIRST_USE_FLAG unset, launch goes from splash to welcome. The values read
            // afterwards show that the app applied the changed config rather than its defaults.
            assertEquals(List.of(SplashActivity.class, WelcomeActivity.class), classes(AppHost.launch(4_000)));
            HfbApplication app = HfbApplication.getInstance();
            assertEquals(7, app.getDailyLimit());
            assertEquals(4, app.getWatchAdsSeq());
            assertEquals("cover-from-server", CheckVideoLinkConfigManager.getInstance().getTikmateConf().getGetCover());
        } finally {
            // Puts back the default values the other tests expect.
            AppHost.server.changeSettings(s -> {
                parseConfig(s).addProperty("dailyLimit", 5);
                parseConfig(s).addProperty("watchAdsSeq", 2);
                parseConfig(s).getAsJsonObject("tikmateConf").addProperty("getCover", "videotikmate-left left");
            });
        }
    }

    @Test
    public void aVersionBelowTheServersMinimumGetsTheForcedUpdateDialog() throws Exception {
        AppHost.server.changeSettings(s -> s.addProperty("minVersion", "1.0.1"));
        try {
            // Setting the first-use flag makes launch end on MainActivity instead of the welcome
            // screen.
            PrefsManager.getInstance().putStringPref(AppConstants.FIRST_USE_FLAG, AppConstants.FIRST_USE_FLAG);
            List<Activity> reached = AppHost.launch(4_000);
            Activity main = reached.get(reached.size() - 1);
            assertEquals(MainActivity.class, main.getClass());
            ((EditText) main.findViewById(R.id.et_video_link)).setText("https://www.tiktok.com/@bluecreator/video/7000000000000000001");
            main.findViewById(R.id.tv_download).performClick();
            // A minimum of 1.0.1 is above the app's 1.0.0, so a download attempt ends in a
            // new-version dialog that has no right button and cannot be cancelled.
            assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DownloadFailedDialog, 5_000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(R.string.new_version), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_right_btn).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            AppHost.server.changeSettings(s -> s.addProperty("minVersion", "1.0.0"));
        }
    }

    @Test
    public void anAdEventTheAppLogsReachesTheServerAndEachBannedAnswerOpensTheForbiddenScreenOnce() throws Exception {
        String device = deviceId();
        AppHost.server.changeSettings(s -> s.getAsJsonArray("bannedDeviceIds").add(device));
        try {
            AppHost.openMain();
            List<String> started = new ArrayList<>();
            // getNextStartedActivity returns one intent per call, so each poll drains the whole
            // queue into started. Polling stops once at least two ad logs and two starts are seen,
            // or after 5 s.
            AppHost.runUntil(() -> {
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    started.add(next.getComponent().getClassName());
                }
                return adLogs(device).size() >= 2 && started.size() >= 2;
            }, 5_000);
            // One more second lets any further log or start arrive, so the counts compared below
            // are final.
            AppHost.run(1_000);
            List<JsonObject> logged = adLogs(device);
            assertFalse(logged.isEmpty());
            assertEquals(device, logged.get(0).get("deviceId").getAsString());
            // Nothing was started after the drain.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // Exactly one forbidden-screen start for each ad log that reached the server.
            assertEquals(Collections.nCopies(logged.size(), AaccessForbiddenAppActivity.class.getName()), started);
        } finally {
            AppHost.server.changeSettings(s -> s.getAsJsonArray("bannedDeviceIds").remove(new JsonPrimitive(device)));
        }
    }

    @Test
    public void aBannedDeviceEndsOnTheForbiddenScreenWhereBackExitsTheApp() throws Exception {
        String device = deviceId();
        AppHost.server.changeSettings(s -> s.getAsJsonArray("bannedDeviceIds").add(device));
        try {
            List<Activity> reached = AppHost.launch(4_000);
            assertEquals(List.of(SplashActivity.class, AaccessForbiddenAppActivity.class), classes(reached));
            Activity forbidden = reached.get(1);
            assertFalse(forbidden.isFinishing());
            // Back is consumed and finishes the forbidden screen.
            assertTrue(forbidden.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(forbidden.isFinishing());
        } finally {
            AppHost.server.changeSettings(s -> s.getAsJsonArray("bannedDeviceIds").remove(new JsonPrimitive(device)));
        }
    }

    @Test
    public void withTheServerDownTheAppStartsOnItsDefaults() throws Exception {
        AppHost.server.stop();
        try {
            assertEquals(List.of(SplashActivity.class, WelcomeActivity.class), classes(AppHost.launch(4_000)));
            HfbApplication app = HfbApplication.getInstance();
            // 5 and 1 are the app's own defaults; the server's usual watchAdsSeq is 2, so reading
            // 1 shows no config was fetched.
            assertEquals(5, app.getDailyLimit());
            assertEquals(1, app.getWatchAdsSeq());
            assertTrue(app.canDownloadVideo());
        } finally {
            AppHost.server.start();
            // The restarted server's base URL is written again to the property the app reads it
            // from.
            System.setProperty("nowatermark.api.base_url", AppHost.server.baseUrl());
        }
    }
}

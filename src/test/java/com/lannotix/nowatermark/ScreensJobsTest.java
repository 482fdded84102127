/*
 * Drives the app's screens under Robolectric and checks the intents they start, the dialogs they
 * show and the text they fill in. Started activities are taken one at a time from the shadow
 * application's queue through started(), so each test reads them in the order the app fired them.
 * When a test needs the next screen live, it passes such an intent to AppHost.start. Entries for
 * other apps are added to the shadow package manager only in the tests that need them. The one
 * server setting changed here, watchAdsSeq, is restored in finally.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.play.core.install.model.InstallErrorCode;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.bean.DownloadVideoEvent;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SettingsActivity;
import com.lannotix.nowatermark.business.activity.ShareLandingActivity;
import com.lannotix.nowatermark.business.activity.SuperVideoPlayerActivity;
import com.lannotix.nowatermark.business.activity.WebUrlActivity;
import com.lannotix.nowatermark.business.bean.DownloadFileInfo;
import com.lannotix.nowatermark.business.bean.OtherAppShareLink;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.dialog.ExitAppDialog;
import com.lannotix.nowatermark.business.dialog.ProDialog;
import com.lannotix.nowatermark.business.dialog.RateDialog;
import com.lannotix.nowatermark.business.manager.ActivityNavigator;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.PrefsManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The how-to guide (the walkthrough: AppStartTest), the main screen's toolbar and back key, a link
 * shared from another app, the download-success screen, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    /**
     * The link shared from another app or set in the home input; the input must show exactly this
     * text.
     */
    private static final String LINK = "https://www.tiktok.com/@bluecreator/video/7000000000000000001";

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the app has started, or null. */
    private static Intent started() {
        // Each call removes the intent it returns from the queue, so two calls in a row return
        // different starts. A null means nothing more was started.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void howToGuideFromSettingsOnlyCloses() throws Exception {
        Activity settings = AppHost.start(new Intent(app(), SettingsActivity.class));
        click(settings, R.id.ll_download_help);
        // The guide is whatever activity the settings item started.
        Activity guide = AppHost.start(started());
        assertEquals(app().getString(R.string.how_to_download_video), text(guide, R.id.tool_bar_mid_txt));
        click(guide, R.id.tv_next1);
        click(guide, R.id.tv_next2);
        click(guide, R.id.tv_next3);
        // After the third step the guide finishes and starts nothing.
        assertTrue(guide.isFinishing());
        assertNull(started());
        // Opened from settings, the guide must leave FIRST_USE_FLAG at its empty default.
        assertEquals("", PrefsManager.getInstance().getStringPref(AppConstants.FIRST_USE_FLAG, ""));
    }

    @Test
    public void mainToolbarOpensProHelpVideoAppAndSettings() throws Exception {
        MainActivity main = AppHost.openMain();
        click(main, R.id.iv_left);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ProDialog);
        // Terms of use closes the sheet and opens the web screen with the url extra; the sheet is
        // then opened again for the privacy link.
        sheet.findViewById(R.id.tv_terms_of_use).performClick();
        assertFalse(sheet.isShowing());
        Intent terms = started();
        assertEquals(WebUrlActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://app.example/terms-of-use", terms.getStringExtra("url"));
        click(main, R.id.iv_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("https://app.example/privacy-policy", started().getStringExtra("url"));

        click(main, R.id.tv_left);
        Intent help = started();
        assertEquals(WebUrlActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("file:android_asset/help.html", help.getStringExtra("url"));

        click(main, R.id.tv_right);
        // With no such package present, the first click only toasts.
        assertEquals("TikTok is not installed on this device", ShadowToast.getTextOfLatestToast());
        ComponentName tiktok = new ComponentName("com.zhiliaoapp.musically", "com.zhiliaoapp.musically.Main");
        // Both the activity and a MAIN/LAUNCHER filter are added so that a launcher lookup for
        // that package resolves; the same click then starts its component.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(tiktok);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(tiktok, launcher);
        click(main, R.id.tv_right);
        assertEquals(tiktok, started().getComponent());

        click(main, R.id.iv_right);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWhoseCancelStaysAndConfirmLeaves() throws Exception {
        MainActivity main = AppHost.openMain();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitAppDialog && exit.isShowing());
        // Back on the dialog only dismisses it: the main screen neither finishes nor starts
        // anything.
        exit.onBackPressed();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        assertNull(started());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exit = ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) exit.findViewById(R.id.tv_right_btn)).getText().toString());
        // Confirming starts a MAIN intent with the HOME category, which sends the user to the home
        // screen.
        exit.findViewById(R.id.tv_right_btn).performClick();
        Intent home = started();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Another app's share of a link, as the system delivers it to this app's share target. */
    private static Intent shareOfLink() {
        // setPackage limits resolution to this app, so the assert checks that its manifest routes
        // a plain-text SEND to ShareLandingActivity. Setting the class name then makes the intent
        // start that activity directly.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK).setPackage(app().getPackageName());
        ActivityInfo target = app().getPackageManager().resolveActivity(send, 0).activityInfo;
        assertEquals(ShareLandingActivity.class.getName(), target.name);
        return send.setClassName(app(), target.name);
    }

    private static String homeInput(Activity main) {
        return text(main, R.id.et_video_link);
    }

    @Test
    public void sharedLinkOnColdStartFillsHomeInput() throws Exception {
        Activity landing = AppHost.start(shareOfLink());
        // The landing screen finishes at once; the first activity AppHost.follow returns within 1
        // s must be MainActivity, with the link already in its input.
        assertTrue(landing.isFinishing());
        Activity main = AppHost.follow(null, 1_000).get(0);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(LINK, homeInput(main));
    }

    @Test
    public void sharedLinkWhileRunningFillsTheOpenHomeInput() throws Exception {
        MainActivity main = AppHost.openMain();
        AppHost.start(shareOfLink());
        AppHost.run(1_000);
        // The main screen that is already open receives the link, and no OtherAppShareLink sticky
        // event is left on the bus.
        assertEquals(LINK, homeInput(main));
        assertNull(EventBus.getDefault().getStickyEvent(OtherAppShareLink.class));
        Intent toMain = started();
        ActivityInfo mainInfo = app().getPackageManager().getActivityInfo(toMain.getComponent(), 0);
        // MainActivity is declared singleTask, so the intent to it reaches the open instance
        // instead of stacking a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, mainInfo.launchMode);
    }

    /**
     * Opens the download-success screen for a video downloaded into the app's files, with the
     * record the home screen keeps of it, as the home screen opens it.
     */
    private static Activity openDownloadSuccess(MainActivity main) throws Throwable {
        File dir = new File(app().getFilesDir(), "download/video");
        dir.mkdirs();
        // Copies the sample video to the place the record points at. REPLACE_EXISTING lets the
        // helper run twice in one test, as the rate-dialog test does.
        Files.copy(Paths.get("stubs/server/videos/v1/video.mp4"), new File(dir, "tiktok_v1.mp4").toPath(), StandardCopyOption.REPLACE_EXISTING);
        WmVideoInfo video = new WmVideoInfo();
        video.setFilePath(dir.getPath());
        video.setFileName("tiktok_v1.mp4");
        video.setText("Blue square with a 440 Hz tone");
        video.setDownloadSuccess(1);
        // The same record is set on the app and also passed to the navigator.
        HfbApplication.getInstance().wmVideoInfo = video;
        String cover = AppHost.server.baseUrl() + "files/v1/cover.jpg";
        ActivityNavigator.getInstance().startVideoDownloadSuccessActivity(main, LINK, video.getText(), cover, 1, video);
        // The navigator only queues the intent: AppHost.start brings the screen up, and run(1_000)
        // lets it load.
        Activity success = AppHost.start(started());
        AppHost.run(1_000);
        return success;
    }

    private static DownloadVideoEvent downloadEvent(int code) {
        DownloadVideoEvent event = new DownloadVideoEvent();
        event.setCode(code);
        // Download type 1 matches the type passed to the navigator in openDownloadSuccess.
        event.setDownloadType(1);
        return event;
    }

    @Test
    public void downloadSuccessScreenShowsTheVideoPlaysSharesAndGoesBack() throws Throwable {
        Activity success = openDownloadSuccess(AppHost.launchMain());
        assertEquals("Blue square with a 440 Hz tone", text(success, R.id.toolbar_title));
        ImageView cover = success.findViewById(R.id.iv_cover);
        // Polls up to 50 times at 100 ms each until the cover loaded from the server shows; its
        // intrinsic width of 64 tells it apart from an empty or placeholder drawable.
        for (int t = 0; t < 50 && (cover.getDrawable() == null || cover.getDrawable().getIntrinsicWidth() != 64); t++) {
            AppHost.run(100);
        }
        assertEquals(64, cover.getDrawable().getIntrinsicWidth());
        DownloadFileInfo progress = new DownloadFileInfo();
        progress.setFileSize(2048);
        progress.setDownloadingFileSize(1024);
        HfbApplication.getInstance().setDownloadFileInfo(progress);
        // Code 6665 redraws progress from the app's DownloadFileInfo, so 1024 of 2048 bytes reads
        // " 1.00KB/2.00KB"; code 6666 then shows the button row.
        EventBus.getDefault().post(downloadEvent(6665));
        assertEquals(" 1.00KB/2.00KB", text(success, R.id.tv_pb_size));
        EventBus.getDefault().post(downloadEvent(6666));
        assertEquals(View.VISIBLE, success.findViewById(R.id.ll_btn).getVisibility());

        click(success, R.id.tv_video_Play);
        Intent play = started();
        assertEquals(SuperVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/download/video/tiktok_v1.mp4"));
        // Started for a result in this task: a new task would cancel the result at once.
        assertEquals(0, play.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // An app taking ACTION_SEND of video/mp4 is registered so the share has a target; the
        // started chooser carries the real share intent in EXTRA_INTENT.
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Share");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter video = new IntentFilter(Intent.ACTION_SEND);
        video.addCategory(Intent.CATEGORY_DEFAULT);
        video.addDataType("video/mp4");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(chat, video);
        click(success, R.id.tv_share_video_link);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        // The stream is a content uri from the app's file provider, under its files root, not a
        // raw file path.
        assertEquals(Uri.parse("content://com.lannotix.nowatermark.utils.fileProvider/files/download/video/tiktok_v1.mp4"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        // While isDownloading is set, back only toasts and keeps the screen; once it is cleared,
        // back finishes the screen.
        HfbApplication.getInstance().isDownloading = true;
        click(success, R.id.rl_toolbar_back);
        assertEquals(app().getString(R.string.downloading_size), ShadowToast.getTextOfLatestToast());
        assertFalse(success.isFinishing());
        HfbApplication.getInstance().isDownloading = false;
        click(success, R.id.rl_toolbar_back);
        assertTrue(success.isFinishing());
    }

    @Test
    public void withAZeroAdSequenceAPlayAfterTodaysInterstitialOpensThePlayer() throws Throwable {
        // A watchAdsSeq of 0 with one interstitial already shown today must not hold back playing:
        // the click goes straight to the player.
        AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("watchAdsSeq", 0));
        try {
            Activity success = openDownloadSuccess(AppHost.launchMain());
            HfbApplication.getInstance().addInterstitialShownCount(1);
            click(success, R.id.tv_video_Play);
            assertEquals(SuperVideoPlayerActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("watchAdsSeq", 2));
        }
    }

    @Test
    public void rateDialogAfterTheFirstDownloadOpensTheStoreOnce() throws Throwable {
        MainActivity main = AppHost.launchMain();
        // One recorded download makes the success screen open the rate dialog.
        HfbApplication.getInstance().addDownloadedNum(1);
        openDownloadSuccess(main);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        assertEquals("Download complete", ((TextView) rate.findViewById(R.id.tv_title)).getText().toString());
        // The left button closes the dialog and opens the app's store page.
        rate.findViewById(R.id.tv_left_btn).performClick();
        assertFalse(rate.isShowing());
        assertEquals(Uri.parse("market://details?id=com.lannotix.nowatermark"), started().getData());
        openDownloadSuccess(main);
        // After a second success screen the latest dialog is still the same object, so no new rate
        // dialog was shown.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsItemsStartTheirIntents() throws Exception {
        Activity settings = AppHost.start(new Intent(app(), SettingsActivity.class));
        assertEquals("Settings", text(settings, R.id.tool_bar_mid_txt));
        // The version text is built from the app's version name.
        assertEquals("Version 1.0.0", text(settings, R.id.tv_version));

        click(settings, R.id.ll_star);
        assertEquals(Uri.parse("market://details?id=com.lannotix.nowatermark"), started().getData());

        click(settings, R.id.ll_Feedback);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(settings, R.id.ll_Share);
        // Share goes through a chooser whose inner plain-text intent ends with the store link.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.lannotix.nowatermark"));

        click(settings, R.id.ll_privacy_policy);
        Intent privacy = started();
        assertEquals(WebUrlActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://policy.example/privacy", privacy.getStringExtra("url"));
        assertEquals("Privacy policy", privacy.getStringExtra("title"));
    }

    @Test
    public void checkForUpdatesAsksPlaysUpdateService() throws Exception {
        Activity settings = AppHost.start(new Intent(app(), SettingsActivity.class));
        // Clears earlier logs so only output from this click is searched.
        ShadowLog.clear();
        click(settings, R.id.ll_check_Update);
        AppHost.run(1_000);
        // Play's library finds no Play Store on the test device, and its update service says so.
        String noStore = "AppUpdateService : onError(" + InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND + ")";
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains(noStore)));
    }
}

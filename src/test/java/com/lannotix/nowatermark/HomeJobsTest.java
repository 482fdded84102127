/*
 * Drives MainActivity under Robolectric through the home screen's jobs and checks three things:
 * the views and dialogs shown, the requests logged by the local server that AppHost starts once
 * per class, and the rows SugarRecord stores. A typical test launches the activity and puts a link
 * on the clipboard. It then pastes and taps Download through parse and lets AppHost.run give the
 * app time before it asserts. Server behaviour changes per test through changeSettings on a JSON
 * settings object, and withSetting puts the old value back. Request counts are read before acting,
 * so checks compare deltas, because the server's log is shared by the whole class.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SuperVideoPlayerActivity;
import com.lannotix.nowatermark.business.activity.VideoDownloadSuccessActivity;
import com.lannotix.nowatermark.business.activity.WebUrlActivity;
import com.lannotix.nowatermark.business.bean.ParsingLink;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.dialog.DownloadFailedDialog;
import com.lannotix.nowatermark.business.dialog.LoadingDialog;
import com.lannotix.nowatermark.business.dialog.ProDialog;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.orm.SugarRecord;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab's jobs as a user runs them: paste a link, tap Download (IP check, parse, the
 * rewarded-ad gate with no fill), download the video or its MP3, a failed download, share and
 * play, help; and the error paths of a parse. The app talks to the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Three links that the server parses to different videos (BLUE's title is asserted as "Blue
     * square with a 440 Hz tone"), so rows and files from different tests stay apart; a link the
     * server rejects is built inline in the help test.
     */
    private static final String BLUE = "https://www.tiktok.com/@bluecreator/video/7000000000000000001";
    private static final String RED = "https://www.tiktok.com/@redcreator/video/7000000000000000002";
    private static final String GREEN = "https://www.tiktok.com/@greencreator/video/7000000000000000003";

    private Application app;

    /**
     * Runs once for the class, so one server and its request log serve every test; that is why
     * tests count requests before acting instead of expecting absolute totals.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void host() throws Exception {
        AppHost.fileDownloaderHost();
        // Robolectric builds a new Application for each test, so the field is refreshed here per
        // test and not in the class-level setup.
        app = RuntimeEnvironment.getApplication();
        // The user has allowed storage before.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the current application's clipboard; copy replaces its primary clip, which the paste
     * button and the return-to-app check both read.
     */
    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static void copy(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("link", text));
    }

    /**
     * The cast means id must name a TextView or a subclass such as the EditText link box; a
     * missing view gives a NullPointerException, which fails the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity overload but searches a dialog's own views, such as the title and
     * message of a DownloadFailedDialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Copies the link, pastes it and taps Download; waits out the IP check, parse and ad gate. */
    private static void parse(MainActivity main, String link) throws Exception {
        copy(link);
        main.findViewById(R.id.tv_paste).performClick();
        main.findViewById(R.id.tv_download).performClick();
        // 7,000 ms covers the whole chain timed in the download test: about 2,000 ms for the IP
        // check and parse, then the ad loading dialog's 5,000 ms countdown.
        AppHost.run(7_000);
    }

    /**
     * Fails unless the most recent dialog is a showing DownloadFailedDialog; both download
     * failures and parse errors use this dialog, so the caller then checks its title or message
     * text.
     */
    private static DownloadFailedDialog messageDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadFailedDialog);
        assertTrue(dialog.isShowing());
        return (DownloadFailedDialog) dialog;
    }

    /**
     * Each logged request is a JsonObject whose "body" member holds the posted fields, as the
     * parse test reads with body.url.
     */
    private static List<JsonObject> requests(String method) {
        return AppHost.server.requests(method);
    }

    /** Runs the test part with a server setting changed, then restores it. */
    private static void withSetting(Consumer<JsonObject> change, Consumer<JsonObject> restore, ThrowingRunnable part) throws Exception {
        // The settings object is shared by every test in the class, so it is changed just for
        // part.
        AppHost.server.changeSettings(change);
        try {
            part.run();
        } finally {
            AppHost.server.changeSettings(restore);
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so parts can call parse and
     * AppHost.run directly.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void pasteFillsTheBoxClearEmptiesItAndTheReturnToTheAppOffersTheCopiedLink() throws Exception {
        // Stores the first-use flag in prefs before the activity is built, so the launch does not
        // take a first-use path.
        PrefsManager.getInstance().putStringPref(AppConstants.FIRST_USE_FLAG, AppConstants.FIRST_USE_FLAG);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppHost.run(1_000);
        // The link is wrapped in other words: paste must pull out just the URL, so the box holds
        // BLUE and not the whole sentence.
        copy("Look at this " + BLUE + " !");
        main.findViewById(R.id.tv_paste).performClick();
        assertEquals(BLUE, text(main, R.id.et_video_link));
        // Pasting also empties the clipboard: the check passes when there is no clip or its first
        // item's text is empty.
        assertFalse(clipboard().hasPrimaryClip() && clipboard().getPrimaryClip().getItemAt(0).getText().length() > 0);

        main.findViewById(R.id.iv_clean_link).performClick();
        assertEquals("", text(main, R.id.et_video_link));

        // Parse count taken before leaving, to prove that coming back only fills the box and sends
        // no parse request.
        int parses = requests("parseVideo").size();
        copy(RED);
        // Pausing and stopping, then restarting and resuming, plays the user leaving the app and
        // returning; the resume is where the copied RED link is offered.
        controller.pause().stop();
        AppHost.run(1_000);
        controller.restart().start().resume();
        AppHost.run(1_000);
        assertEquals(RED, text(main, R.id.et_video_link));
        // The return path empties the clipboard as paste does, so the same link is not offered
        // again on the next return.
        assertFalse(clipboard().getPrimaryClip().getItemAt(0).getText().length() > 0);
        assertEquals(parses, requests("parseVideo").size());
    }

    @Test
    public void downloadButtonChecksTheIpParsesAndAfterTheAdGateShowsTheVideo() throws Exception {
        int ipChecks = requests("checkDailyIpLimit").size();
        MainActivity main = AppHost.launchMain();
        copy(BLUE);
        main.findViewById(R.id.tv_paste).performClick();
        main.findViewById(R.id.tv_download).performClick();
        // 2,000 ms is enough for the IP check and parse to finish and for the rewarded-ad request
        // to open its loading dialog.
        AppHost.run(2_000);
        // The rewarded ad is asked for and finds no fill: with isForceLoadAds 2 the result shows,
        // and the ad's loading dialog closes when its countdown (adsLoadTime 5 s) ends.
        Dialog adLoading = ShadowDialog.getLatestDialog();
        assertTrue(adLoading instanceof LoadingDialog && adLoading.isShowing());
        AppHost.run(5_000);
        assertFalse(adLoading.isShowing());

        // Exactly one more IP check for one tap; the count was taken before launch, so launching
        // must not send a check of its own.
        assertEquals(ipChecks + 1, requests("checkDailyIpLimit").size());
        List<JsonObject> parses = requests("parseVideo");
        // The last parse request, not the first, since earlier tests in the class also parsed.
        assertEquals(BLUE, parses.get(parses.size() - 1).getAsJsonObject("body").get("url").getAsString());
        assertTrue(main.findViewById(R.id.ll_video_info).isShown());
        assertTrue(main.findViewById(R.id.tv_video_download).isShown());
        assertTrue(main.findViewById(R.id.tv_mp3_download).isShown());
        // Once the result shows, the Download button is hidden and the video and MP3 buttons take
        // its place.
        assertFalse(main.findViewById(R.id.tv_download).isShown());
        assertTrue(((ImageView) main.findViewById(R.id.iv_cover)).getDrawable() instanceof BitmapDrawable);
        List<ParsingLink> rows = SugarRecord.listAll(ParsingLink.class);
        // Each test starts with an empty database, so one row means one parse; status 1 marks
        // success, while the unknown-link test expects 2.
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getParsingStatus());
    }

    @Test
    public void downloadVideoWritesTheFilesAddsThemToTheGalleryStoresTheRowsAndOpensTheSuccessScreen() throws Exception {
        MainActivity main = AppHost.launchMain();
        parse(main, BLUE);
        main.findViewById(R.id.tv_video_download).performClick();
        // 8,000 ms lets the video and cover files arrive, the gallery inserts run and the success
        // screen start.
        AppHost.run(8_000);

        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDownloadSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The "name" extra carries the video title from the parse result.
        assertEquals("Blue square with a 440 Hz tone", success.getStringExtra("name"));
        List<WmVideoInfo> videos = SugarRecord.listAll(WmVideoInfo.class);
        assertEquals(1, videos.size());
        WmVideoInfo video = videos.get(0);
        assertEquals(BLUE, video.getUrl());
        // downloadSuccess 1 marks a finished download; the failed-download test sees 2 before its
        // retry.
        assertEquals(1, video.getDownloadSuccess());
        File file = new File(video.getFilePath(), video.getFileName());
        assertTrue(file.getPath().startsWith(app.getFilesDir() + "/download/video/"));
        // Byte counts compare the saved file with the file the server sends from
        // stubs/server/videos/v1.
        assertEquals(new File("stubs/server/videos/v1/video.mp4").length(), file.length());
        assertEquals(file.length(), video.getFileSize());
        File cover = new File(video.getCoverPath(), video.getCoverName());
        assertEquals(new File("stubs/server/videos/v1/cover.jpg").length(), cover.length());
        List<ShadowContentResolver.InsertStatement> gallery = shadowOf(app.getContentResolver()).getInsertStatements();
        // Two MediaStore inserts, one for the video and one for the cover; the loop matches each
        // URI to its file and checks the display name.
        assertEquals(2, gallery.size());
        for (ShadowContentResolver.InsertStatement entry : gallery) {
            boolean isVideo = entry.getUri().equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            assertTrue(isVideo || entry.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
            assertEquals((isVideo ? file : cover).getName(), entry.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }
        // A download reuses the parse row and adds no second ParsingLink.
        assertEquals(1, SugarRecord.listAll(ParsingLink.class).size());
    }

    // Past the daily free limit
    @Test
    public void pastTheDailyFreeLimitTheProSheetOpensInsteadOfADownload() throws Exception {
        // dailyLimit 0 puts the first download of the day past the free limit; it goes back to 5
        // afterwards.
        withSetting(s -> s.getAsJsonObject("parseConfig").addProperty("dailyLimit", 0),
                s -> s.getAsJsonObject("parseConfig").addProperty("dailyLimit", 5), () -> {
                    MainActivity main = AppHost.launchMain();
                    int files = requests("files").size();
                    parse(main, BLUE);
                    main.findViewById(R.id.tv_video_download).performClick();
                    AppHost.run(1_000);
                    assertTrue(ShadowDialog.getLatestDialog() instanceof ProDialog);
                    assertTrue(ShadowDialog.getLatestDialog().isShowing());
                    // No new "files" request, so the Pro dialog opened without any file being
                    // fetched.
                    assertEquals(files, requests("files").size());
                });
    }

    @Test
    public void mp3ExtractsTheAudioTrackBesideTheVideoAndRecordsIt() throws Exception {
        MainActivity main = AppHost.launchMain();
        parse(main, GREEN);
        main.findViewById(R.id.tv_video_download).performClick();
        AppHost.run(8_000);
        // Takes the video download's success intent off the queue, so the next one read is the
        // MP3's.
        shadowOf(app).getNextStartedActivity();
        // The second download of the day asks for an interstitial first (no fill).
        main.findViewById(R.id.tv_mp3_download).performClick();
        AppHost.run(8_000);

        // The MP3 row is stored under the link with "mp3" appended, which keeps it apart from the
        // video row for the same link.
        List<WmVideoInfo> rows = SugarRecord.find(WmVideoInfo.class, "url = ?", GREEN + "mp3");
        assertEquals(1, rows.size());
        WmVideoInfo audio = rows.get(0);
        assertEquals(0, audio.getDownloadSuccess());
        File mp3 = new File(audio.getFilePath(), audio.getFileName());
        assertTrue(mp3.getName().endsWith(".mp3"));
        assertEquals(mp3.length(), audio.getFileSize());
        // mp4parser reads the output: one track whose handler is "soun", the ISO media handler
        // type for sound, so only the audio track was kept.
        Movie movie = MovieCreator.build(mp3.getPath());
        assertEquals(1, movie.getTracks().size());
        assertEquals("soun", movie.getTracks().get(0).getHandler());
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDownloadSuccessActivity.class.getName(), success.getComponent().getClassName());
        // downloadType 2 tells the success screen the download was audio.
        assertEquals(2, success.getIntExtra("downloadType", 0));
        // The success screen shares and plays the record it gets: the MP3's.
        assertEquals(mp3.getName(), ((WmVideoInfo) success.getSerializableExtra("videoDownloaded")).getFileName());
    }

    @Test
    public void aFailedDownloadShowsTheDialogWhoseBrowserButtonOpensTheVideoAndWhoseRetryDownloadsIt() throws Exception {
        MainActivity main = AppHost.launchMain();
        parse(main, RED);
        // droppedFiles lists server paths whose download fails; adding v2's video makes RED's
        // download fail.
        AppHost.server.changeSettings(s -> s.getAsJsonArray("droppedFiles").add("v2/video.mp4"));
        try {
            main.findViewById(R.id.tv_video_download).performClick();
            AppHost.run(2_000);
            DownloadFailedDialog failed = messageDialog();
            assertEquals(main.getString(R.string.download_video_failed_text), text(failed, R.id.tv_title));
            List<WmVideoInfo> rows = SugarRecord.listAll(WmVideoInfo.class);
            assertEquals(1, rows.size());
            // The failed download still stores its row, with downloadSuccess 2.
            assertEquals(2, rows.get(0).getDownloadSuccess());
            failed.findViewById(R.id.tv_right_btn).performClick();
            Intent browser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The browser button opens the video's server URL, ending in /files/v2/video.mp4, with
            // ACTION_VIEW.
            assertTrue(browser.getDataString().endsWith("/files/v2/video.mp4"));

            // The second tap, with the file still dropped, brings the dialog up again for the
            // retry below.
            main.findViewById(R.id.tv_video_download).performClick();
            AppHost.run(2_000);
        } finally {
            // Cleared in finally so the retry, and any later test, can fetch the file.
            AppHost.server.changeSettings(s -> s.getAsJsonArray("droppedFiles").remove(new JsonPrimitive("v2/video.mp4")));
        }
        // Retry now succeeds: the same row moves from 2 to 1 and no second row is added.
        messageDialog().findViewById(R.id.tv_left_btn).performClick();
        AppHost.run(8_000);
        List<WmVideoInfo> rows = SugarRecord.listAll(WmVideoInfo.class);
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getDownloadSuccess());
        assertEquals(new File("stubs/server/videos/v2/video.mp4").length(), new File(rows.get(0).getFilePath(), rows.get(0).getFileName()).length());
        assertEquals(VideoDownloadSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDownloadedFileIsSharedThroughTheFileProviderAndPlayedInThePlayer() throws Exception {
        MainActivity main = AppHost.launchMain();
        parse(main, BLUE);
        main.findViewById(R.id.tv_video_download).performClick();
        AppHost.run(8_000);
        // AppHost.start launches the success screen from the intent the download started.
        Activity success = AppHost.start(shadowOf(app).getNextStartedActivity());
        WmVideoInfo video = SugarRecord.listAll(WmVideoInfo.class).get(0);
        File file = new File(video.getFilePath(), video.getFileName());

        // An app that receives shared videos.
        ComponentName receiver = new ComponentName("com.example.messenger", "com.example.messenger.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(receiver);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(receiver, filter);
        success.findViewById(R.id.tv_share_video_link).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent, and the video travels in its EXTRA_STREAM as a
        // content URI.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.lannotix.nowatermark.utils.fileProvider", uri.getAuthority());
        // Reading through the content resolver gives as many bytes as the file holds, so the URI
        // resolves to the downloaded file.
        assertEquals(file.length(), app.getContentResolver().openInputStream(uri).available());

        success.findViewById(R.id.tv_video_Play).performClick();
        // Play starts the player after a short 100 ms run of the app.
        AppHost.run(100);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(SuperVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the local file path, not the server URL, and its VideoView loads that
        // path.
        assertEquals(file.getPath(), play.getStringExtra("url"));
        Activity player = AppHost.start(play);
        assertEquals(file.getPath(), shadowOf((android.widget.VideoView) player.findViewById(R.id.vv_player)).getVideoPath());
    }

    // Parse errors: empty input, text that is no link
    @Test
    public void anEmptyBoxOrTextThatIsNoLinkOnlyToasts() throws Exception {
        MainActivity main = AppHost.launchMain();
        int parses = requests("parseVideo").size();
        // With the box empty, Download only toasts link_null_str.
        main.findViewById(R.id.tv_download).performClick();
        assertEquals(main.getString(R.string.link_null_str), ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.et_video_link)).setText("just some words");
        main.findViewById(R.id.tv_download).performClick();
        // Text with no link toasts not_valid_link_text instead.
        assertEquals(main.getString(R.string.not_valid_link_text), ShadowToast.getTextOfLatestToast());
        AppHost.run(1_000);
        // After a second of app time still no parse request, so both cases stop before the server.
        assertEquals(parses, requests("parseVideo").size());
    }

    // Parse error, and the help page
    @Test
    public void aLinkTheServerDoesNotKnowShowsTheCheckFailedDialogWhoseHelpOpensTheHelpPage() throws Exception {
        MainActivity main = AppHost.launchMain();
        // A link the server does not know, so its parse fails.
        String unknown = "https://www.tiktok.com/@nobody/video/1";
        parse(main, unknown);
        DownloadFailedDialog dialog = messageDialog();
        assertEquals(main.getString(R.string.not_valid_link_text), text(dialog, R.id.tv_title));
        List<ParsingLink> rows = SugarRecord.listAll(ParsingLink.class);
        assertEquals(1, rows.size());
        // The failed parse is still stored, with status 2, and the result panel stays hidden.
        assertEquals(2, rows.get(0).getParsingStatus());
        assertFalse(main.findViewById(R.id.ll_video_info).isShown());

        // Left button is the help button here; it opens WebUrlActivity.
        dialog.findViewById(R.id.tv_left_btn).performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), help.getComponent().getClassName());
        Activity page = AppHost.start(help);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page loads the help asset named by R.string.help, and the next line checks that
        // asset exists.
        assertEquals("file:android_asset/" + main.getString(R.string.help), url);
        assertNotNull(app.getAssets().open(main.getString(R.string.help)));
    }

    // Parse error: 1006
    @Test
    public void pastTheDailyIpChecksTheIpRestrictedDialogShowsTheConfigText() throws Exception {
        MainActivity main = AppHost.launchMain();
        // dailyIpCheckLimit 0 makes the IP check fail; the limit goes back to 50 once the parse is
        // done.
        withSetting(s -> s.addProperty("dailyIpCheckLimit", 0), s -> s.addProperty("dailyIpCheckLimit", 50),
                () -> parse(main, BLUE));
        DownloadFailedDialog dialog = messageDialog();
        assertEquals("Too many requests", text(dialog, R.id.tv_title));
        // The title and message are server settings text, not app strings.
        assertEquals("You have checked too many links today. Please try again tomorrow.", text(dialog, R.id.tv_msg));
        assertFalse(main.findViewById(R.id.ll_video_info).isShown());
    }

    // Parse error: 3039
    @Test
    public void tooManyParsesShowTheFrequencyDialog() throws Exception {
        MainActivity main = AppHost.launchMain();
        // parsesPerMinuteLimit 0 makes the parse itself fail for frequency; the limit goes back to
        // 60 after.
        withSetting(s -> s.addProperty("parsesPerMinuteLimit", 0), s -> s.addProperty("parsesPerMinuteLimit", 60),
                () -> parse(main, BLUE));
        DownloadFailedDialog dialog = messageDialog();
        assertEquals(main.getString(R.string.frequency_exceeds_str), text(dialog, R.id.tv_msg));
        assertFalse(main.findViewById(R.id.ll_video_info).isShown());
    }

    // Parse error: the server down
    @Test
    public void withTheServerDownTheNetworkFailureDialogShows() throws Exception {
        MainActivity main = AppHost.launchMain();
        // With down true the parse gets no answer from the server, so the app shows its own
        // net_failure text.
        withSetting(s -> s.addProperty("down", true), s -> s.addProperty("down", false),
                () -> parse(main, BLUE));
        DownloadFailedDialog dialog = messageDialog();
        assertEquals(main.getString(R.string.net_failure), text(dialog, R.id.tv_msg));
        assertFalse(main.findViewById(R.id.ll_video_info).isShown());
    }

    // The ad gate's loading dialog, told to close (here by a failed ad) after its wait ended
    @Test
    public void theAdWaitDialogClosedAfterItsCountdownCallsBackOnce() throws Exception {
        MainActivity main = AppHost.launchMain();
        main.showLoadingDialog("Loading ad");
        Dialog adLoading = ShadowDialog.getLatestDialog();
        // 5,500 ms passes the loading dialog's 5 s countdown before it is told to close.
        AppHost.run(5_500);
        int[] closes = {0};
        // The dismiss comes late, as when a failed ad reports after the wait, and its callback is
        // counted.
        main.dismissLoadingDialog(true, () -> closes[0]++);
        AppHost.run(500);
        assertFalse(adLoading.isShowing());
        // One call, not zero and not two, even though the countdown had already ended.
        assertEquals(1, closes[0]);
    }

    // The ad gate with forceLoadAds 1 holds the result back
    @Test
    public void withForceLoadAdsTheResultWaitsForAnAdThatDoesNotCome() throws Exception {
        // isForceLoadAds 1 makes the result wait for an ad; the setting goes back to 2, under
        // which the result shows without fill.
        withSetting(s -> s.getAsJsonObject("parseConfig").addProperty("isForceLoadAds", 1),
                s -> s.getAsJsonObject("parseConfig").addProperty("isForceLoadAds", 2), () -> {
                    MainActivity main = AppHost.launchMain();
                    parse(main, BLUE);
                    // The parse row is stored, yet the panel stays hidden because no ad arrives.
                    assertEquals(1, SugarRecord.listAll(ParsingLink.class).size());
                    assertFalse(main.findViewById(R.id.ll_video_info).isShown());
                });
    }
}

/*
 * Rows are written straight into the database with the same fields and status codes the home tab
 * uses. The app is then launched through the splash to the main screen, and the History tab is
 * opened. The list views are measured and laid out by hand so their rows exist, and each row's
 * more menu is reached through the latest popup window. Clicks are followed by AppHost.run
 * wherever the app's reaction waits on the looper. Results are checked on screen, in the
 * clipboard, in started intents, in the content resolver and in the database.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SuperVideoPlayerActivity;
import com.lannotix.nowatermark.business.bean.ParsingLink;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.dialog.LoadingDialog;
import com.lannotix.nowatermark.business.dialog.VideoDetailDialog;
import com.lannotix.nowatermark.business.utils.FileUtils;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.CacheUtils;
import com.lannotix.nowatermark.utils.FileNameUtils;
import com.lannotix.nowatermark.utils.PrefsManager;
import com.orm.SugarRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The history tab's jobs on rows saved as the home tab saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    /**
     * The link saved on rows; audio extraction also derives its file name and its record's url
     * from it.
     */
    static final String LINK = "https://www.tiktok.com/@bluecreator/video/7000000000000000001";

    /**
     * Runs before any test's application is created, so the app boots against this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * A downloaded video as HomeFragment records it (showVideoInfo, downloadCover and downloadVideo
     * onSuccess, message 6666), with the catalogue's MP4 and cover as the downloaded files.
     */
    static WmVideoInfo downloaded(String link) throws Exception {
        // Files go under the app folder in download/video and download/cover, named after the
        // platform and the file-name form of their server URL.
        String videoUrl = AppHost.server.baseUrl() + "/videos/v1/video.mp4";
        String coverUrl = AppHost.server.baseUrl() + "/videos/v1/cover.jpg";
        String videoDir = CacheUtils.ensureAppDir() + "download/video";
        String coverDir = CacheUtils.ensureAppDir() + "download/cover";
        String videoName = "tiktok_" + FileNameUtils.toFileName(videoUrl) + ".mp4";
        String coverName = "tiktok_" + FileNameUtils.toFileName(coverUrl) + ".jpg";
        new File(videoDir).mkdirs();
        new File(coverDir).mkdirs();
        // The files are copied from test assets relative to the working directory. Files.copy
        // throws if the target exists, and the names depend on the URLs rather than the link, so
        // call this at most once per test.
        Files.copy(new File("stubs/server/videos/v1/video.mp4").toPath(), new File(videoDir, videoName).toPath());
        Files.copy(new File("stubs/server/videos/v1/cover.jpg").toPath(), new File(coverDir, coverName).toPath());
        WmVideoInfo info = new WmVideoInfo();
        info.setText("Blue square with a 440 Hz tone");
        info.setCover(coverUrl);
        info.setUrl(link);
        info.setWmVideoUrl(videoUrl);
        info.setPlatform("tiktok");
        info.setCoverName(coverName);
        info.setCoverPath(coverDir);
        info.setFilePath(videoDir);
        info.setFileName(videoName);
        // The size is taken from the copied file, so the details dialog's formatted size can be
        // compared with file.length().
        info.setFileSize(new File(videoDir, videoName).length());
        // 1 marks a finished download, while failed uses 2.
        info.setDownloadSuccess(1);
        info.setCreateTime(new Date().getTime());
        info.setDownloadTime(FileUtils.getVideoDuration(videoDir + "/" + videoName));
        info.save();
        return info;
    }

    /** A failed download as HomeFragment records it (downloadVideo onFailed, message 6667). */
    static void failed(String link) {
        // A failed row has no local file name, path or size; its more menu is expected to hide the
        // file items.
        WmVideoInfo info = new WmVideoInfo();
        info.setText("Blue square with a 440 Hz tone");
        info.setCover(AppHost.server.baseUrl() + "/videos/v1/cover.jpg");
        info.setUrl(link);
        info.setWmVideoUrl(AppHost.server.baseUrl() + "/videos/v1/video.mp4");
        info.setPlatform("tiktok");
        info.setDownloadSuccess(2);
        info.setCreateTime(new Date().getTime());
        info.save();
    }

    /** A parsed link as HomeFragment records it: status 1 in showParseResult, 2 in showAdsResult. */
    static void parsed(String link, int status) {
        // Status 1 rows count in the success list and status 2 rows in the failure list, as the
        // tests' counts show.
        ParsingLink parsingLink = new ParsingLink();
        parsingLink.setUrl(link);
        parsingLink.setParsingStatus(status);
        parsingLink.setParsingTime(new Date().getTime());
        parsingLink.setPlatform("tiktok");
        parsingLink.save();
    }

    MainActivity main;

    /** Starts the app from the launcher (splash, with the server's config, then main) and shows the History tab. */
    void openHistory() throws Exception {
        // Without the first-use flag the launch would go to the walkthrough instead of the main
        // screen.
        PrefsManager.getInstance().putStringPref(AppConstants.FIRST_USE_FLAG, AppConstants.FIRST_USE_FLAG);
        // 3 s with no new screen is taken as the end of the launch, and the last screen reached is
        // the main one.
        List<Activity> reached = AppHost.launch(3_000);
        main = (MainActivity) reached.get(reached.size() - 1);
        // bottom_tab_2 is the History tab, and the short run lets its lists load.
        main.findViewById(R.id.bottom_tab_2).performClick();
        AppHost.run(200);
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    View row(int listId, int position) {
        ListView list = main.findViewById(listId);
        // Measuring at 1080 px wide with unbounded height and then laying out makes the ListView
        // create its row views. Position counts children from the top, which matches the data
        // position only while the list is unscrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.getChildAt(position);
    }

    @Test
    public void listsShowTheSavedRowsAndReloadWhenTheTabIsShownAgain() throws Exception {
        downloaded(LINK);
        failed("https://vm.tiktok.com/ZMfail1/");
        parsed(LINK, 1);
        parsed("https://vm.tiktok.com/ZMfail2/", 2);
        openHistory();
        // There is one success and one failure of each kind, so each list's count reads (1).
        assertEquals("(1)", text(R.id.tv_history_video_size));
        assertEquals("(1)", text(R.id.tv_download_failure_size));
        assertEquals("Blue square with a 440 Hz tone", ((TextView) row(R.id.lv_download_history, 0).findViewById(R.id.tv_test)).getText().toString());
        // The download section is the one shown first.
        assertTrue(main.findViewById(R.id.ll_download).isShown());

        main.findViewById(R.id.rb_parsing).performClick();
        assertTrue(main.findViewById(R.id.ll_parsing).isShown());
        assertEquals("(1)", text(R.id.tv_success_link_size));
        assertEquals("(1)", text(R.id.tv_failure_link_size));
        assertEquals(LINK, ((TextView) row(R.id.lv_parsing_history, 0).findViewById(R.id.tv_link_url)).getText().toString());

        // Adding a row, then switching tabs away and back, reloads the lists: the failure count
        // rises to (2) and the parsing section is still the one shown.
        parsed("https://vm.tiktok.com/ZMfail3/", 2);
        main.findViewById(R.id.bottom_tab_1).performClick();
        main.findViewById(R.id.bottom_tab_2).performClick();
        AppHost.run(200);
        assertTrue(main.findViewById(R.id.ll_parsing).isShown());
        assertEquals("(2)", text(R.id.tv_failure_link_size));

        // Switching back shows the download section and hides the parsing one.
        main.findViewById(R.id.rb_download).performClick();
        assertTrue(main.findViewById(R.id.ll_download).isShown());
        assertFalse(main.findViewById(R.id.ll_parsing).isShown());
    }

    @Test
    public void emptyHistoryShowsNoRows() throws Exception {
        openHistory();
        assertEquals("(0)", text(R.id.tv_history_video_size));
        assertEquals("(0)", text(R.id.tv_download_failure_size));
        // Besides the (0) counts, the download list has no rows at all.
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_download_history)).getCount());
        main.findViewById(R.id.rb_parsing).performClick();
        assertTrue(main.findViewById(R.id.ll_parsing).isShown());
        // With no parsed links, both parsing blocks are hidden rather than shown empty.
        assertFalse(main.findViewById(R.id.ll_success).isShown());
        assertFalse(main.findViewById(R.id.ll_failure).isShown());
    }

    /** Opens the player screen that the app has started and checks it plays the row's file. */
    void assertPlays(WmVideoInfo video) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each assertPlays needs its own
        // start.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SuperVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        Activity player = AppHost.start(started);
        VideoView videoView = player.findViewById(R.id.vv_player);
        // The player gets the saved folder and file name joined by a slash, and that path must be
        // a real file.
        assertEquals(video.getFilePath() + "/" + video.getFileName(), shadowOf(videoView).getVideoPath());
        assertTrue(new File(shadowOf(videoView).getVideoPath()).isFile());
    }

    @Test
    public void playGoesThroughTheAdGateToThePlayer() throws Exception {
        WmVideoInfo video = downloaded(LINK);
        openHistory();
        View play = row(R.id.lv_download_history, 0).findViewById(R.id.ll_player);
        // Below the config's interstitial start count (2) the first play goes straight to the player.
        play.performClick();
        // 1.5 s lets the click's work reach the player's start.
        AppHost.run(1_500);
        assertPlays(video);
        // The next one asks for an interstitial behind the loading dialog; with no fill the
        // dialog closes at the end of its countdown (adsLoadTime 5 s) and the player opens.
        play.performClick();
        // 500 ms in, the loading dialog is up and nothing has been started yet.
        AppHost.run(500);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Running 5 s takes the looper past the dialog's countdown.
        AppHost.run(5_000);
        assertFalse(loading.isShowing());
        assertPlays(video);
    }

    /** Opens the more menu (the popup window) of a row and returns its content. */
    View menu(int listId, int position) {
        // The menu is opened anew on each call, and the popup is read as the application's latest
        // window, which must be showing.
        row(listId, position).findViewById(R.id.iv_more_order).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the primary clip's first item, and fails if nothing has been copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void moreMenuCopiesSharesOpensAndShowsDetails() throws Exception {
        WmVideoInfo video = downloaded(LINK);
        File file = new File(video.getFilePath(), video.getFileName());
        // An activity of another app accepting SEND of any type in the default category, so the
        // share has a target to resolve.
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.ShareActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        packageManager.addIntentFilterForActivity(messenger, filter);
        openHistory();

        // Copy link copies the local file path, and copy all copies the text and the link on two
        // lines.
        menu(R.id.lv_download_history, 0).findViewById(R.id.ll_copy_link).performClick();
        assertEquals(file.getPath(), clipboard());
        menu(R.id.lv_download_history, 0).findViewById(R.id.ll_copy_all).performClick();
        assertEquals(video.getText() + "\n" + LINK, clipboard());

        // Share starts a chooser around a SEND intent typed video/mp4, carrying the file's content
        // URI from the app's FileProvider authority.
        menu(R.id.lv_download_history, 0).findViewById(R.id.ll_share_video).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertEquals(FileProvider.getUriForFile(main, "com.lannotix.nowatermark.utils.fileProvider", file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Open-as views the folder, not the file, through the same authority.
        menu(R.id.lv_download_history, 0).findViewById(R.id.ll_open_as).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(FileProvider.getUriForFile(main, "com.lannotix.nowatermark.utils.fileProvider", new File(video.getFilePath())), open.getData());

        // The details dialog shows the file's name and formatted size, and its copy button closes
        // it and copies the folder path.
        menu(R.id.lv_download_history, 0).findViewById(R.id.ll_detail_info).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details instanceof VideoDetailDialog && details.isShowing());
        assertEquals(video.getFileName(), ((TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(FileUtils.formatFileSize(file.length()), ((TextView) details.findViewById(R.id.tv_file_size)).getText().toString());
        details.findViewById(R.id.tv_copy).performClick();
        assertFalse(details.isShowing());
        assertEquals(video.getFilePath(), clipboard());
    }

    @Test
    public void moreMenuSavesToTheGalleryExtractsTheAudioAndDeletes() throws Exception {
        WmVideoInfo video = downloaded(LINK);
        File file = new File(video.getFilePath(), video.getFileName());
        openHistory();

        // The shadow resolver numbers inserts 1, 2 in call order, so these URIs expect the cover
        // to go into images first and the video second. The size checks below confirm each stream
        // got the right bytes.
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        ByteArrayOutputStream cover = new ByteArrayOutputStream();
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), cover);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2), movie);
        View sync = menu(R.id.lv_download_history, 0).findViewById(R.id.ll_sync_album);
        assertTrue(sync.isShown());
        sync.performClick();
        // Two inserts, one per file.
        assertEquals(2, resolver.getInsertStatements().size());
        assertEquals(new File(video.getCoverPath(), video.getCoverName()).length(), cover.size());
        assertEquals(file.length(), movie.size());

        View extract = menu(R.id.lv_download_history, 0).findViewById(R.id.ll_getMp3);
        assertTrue(extract.isShown());
        extract.performClick();
        // Extraction adds a second download row, so the count is polled until it reads (2).
        assertTrue(AppHost.runUntil(() -> "(2)".equals(text(R.id.tv_history_video_size)), 10_000));
        // The audio file sits beside the video and is named from the link, not the video URL.
        // mp4parser must find exactly one track, and its handler soun marks it as audio.
        File mp3 = new File(video.getFilePath(), "tiktok_" + FileNameUtils.toFileName(LINK) + ".mp3");
        List<Track> tracks = MovieCreator.build(mp3.getPath()).getTracks();
        assertEquals(1, tracks.size());
        assertEquals("soun", tracks.get(0).getHandler());
        // The audio record's url is the link with mp3 appended.
        List<WmVideoInfo> audio = SugarRecord.find(WmVideoInfo.class, "url = ?", LINK + "mp3");
        assertEquals(mp3.getName(), audio.get(0).getFileName());

        // The new audio row is now first, so the video is at position 1.
        menu(R.id.lv_download_history, 1).findViewById(R.id.ll_del).performClick();
        // Deleting removes the file, its list row and the link's record, while the audio row
        // remains.
        assertFalse(file.exists());
        assertEquals("(1)", text(R.id.tv_history_video_size));
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_download_history)).getAdapter().getCount());
        assertTrue(SugarRecord.find(WmVideoInfo.class, "url = ?", LINK).isEmpty());
    }

    @Test
    public void failedDownloadIsDeletedOrParsedAgainOnTheHomeTab() throws Exception {
        failed("https://vm.tiktok.com/ZMfail1/");
        failed("https://vm.tiktok.com/ZMfail2/");
        openHistory();
        View menu = menu(R.id.lv_download_history_failure, 0);
        // A failed row's menu hides every item that needs a downloaded file, so only delete is
        // used.
        for (int id : new int[]{R.id.ll_copy_link, R.id.ll_share_video, R.id.ll_detail_info, R.id.ll_sync_album, R.id.ll_getMp3}) {
            assertFalse(menu.findViewById(id).isShown());
        }
        menu.findViewById(R.id.ll_del).performClick();
        assertEquals("(1)", text(R.id.tv_download_failure_size));
        assertEquals(1, SugarRecord.count(WmVideoInfo.class));
        // The remaining url is read from the database, because the list order decides which row
        // was deleted.
        String left = SugarRecord.first(WmVideoInfo.class).getUrl();

        // Parse again switches the pager to the home page (0) and puts the link into its input.
        row(R.id.lv_download_history_failure, 0).findViewById(R.id.tv_to_parsing).performClick();
        AppHost.run(1_000);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.et_video_link).isShown());
        assertEquals(left, text(R.id.et_video_link));
    }

    @Test
    public void parsedLinkIsDeletedOrParsedAgainOnTheHomeTab() throws Exception {
        parsed(LINK, 1);
        parsed("https://vm.tiktok.com/ZMfail1/", 2);
        parsed("https://vm.tiktok.com/ZMfail2/", 2);
        openHistory();
        main.findViewById(R.id.rb_parsing).performClick();
        // A successful link offers no parse-again button.
        assertFalse(row(R.id.lv_parsing_history, 0).findViewById(R.id.tv_to_parsing).isShown());
        row(R.id.lv_parsing_history, 0).findViewById(R.id.tv_to_del).performClick();
        assertEquals("(0)", text(R.id.tv_success_link_size));
        row(R.id.lv_parsing_history_failure, 0).findViewById(R.id.tv_to_del).performClick();
        assertEquals("(1)", text(R.id.tv_failure_link_size));
        assertEquals(1, SugarRecord.count(ParsingLink.class));
        // Read from the database for the same reason as with failed downloads.
        String left = SugarRecord.first(ParsingLink.class).getUrl();

        // The same hand-off to the home tab as for failed downloads.
        row(R.id.lv_parsing_history_failure, 0).findViewById(R.id.tv_to_parsing).performClick();
        AppHost.run(1_000);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(left, text(R.id.et_video_link));
    }
}

/*
 * Drives MainActivity through a parse that runs in its WebView, against the local server that
 * AppHost starts. Each test launches the activity and calls parse, which pastes a link and taps
 * Download. It then calls answer, which plays the page's part: progress 100, page finished, the
 * injected script call, and the page HTML handed to the java_obj bridge. Results are checked on
 * screen, in the SugarRecord ParsingLink and WmVideoInfo tables, and in the parseReport requests
 * the server recorded. Every test shares one server, so host sets isUseWebviewParse to 1 before
 * each test and restore sets it back to 2 after.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.bean.ParsingLink;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.lannotix.nowatermark.business.dialog.DownloadFailedDialog;
import com.lannotix.nowatermark.business.manager.WebViewManager;
import com.lannotix.nowatermark.business.view.ProgressWebView;
import com.lannotix.nowatermark.constant.AppConstants;
import com.orm.SugarRecord;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * With the server's config isUseWebviewParse = 1 a parse goes through the Tikmate or
 * Musicaldown page in MainActivity's WebView. Robolectric's WebView loads no page and runs no
 * script, so the test does the page's part: it reports the page loaded and hands the "java_obj"
 * bridge the HTML such a page returns (src/test/resources/webparse).
 */
@RunWith(RobolectricTestRunner.class)
public class WebParseTest {

    /**
     * Two distinct links, so each parse gets its own ParsingLink row and its own parse report.
     */
    private static final String GREEN = "https://www.tiktok.com/@greencreator/video/7000000000000000003";
    private static final String RED = "https://www.tiktok.com/@redcreator/video/7000000000000000002";

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class; every settings change below edits this same server.
        AppHost.startServer();
    }

    @Before
    public void host() throws Exception {
        AppHost.fileDownloaderHost();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before any test runs, so the download in the first test
        // can write its file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("isUseWebviewParse", 1));
    }

    @After
    public void restore() {
        AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("isUseWebviewParse", 2));
    }

    /** Pastes the link and taps Download; the app checks the IP and loads the page. */
    private static ShadowWebView parse(MainActivity main, String link, String pageUrl) throws Exception {
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        main.findViewById(R.id.tv_paste).performClick();
        main.findViewById(R.id.tv_download).performClick();
        // Runs the looper long enough for the IP check and the page load before the shadow WebView
        // is read.
        AppHost.run(1_000);
        ShadowWebView web = shadowOf(WebViewManager.getInstance().getWebView());
        // Fails here, before any page is answered, if the app picked the other parse page.
        assertEquals(pageUrl, web.getLastLoadedUrl());
        return web;
    }

    /**
     * The page's part: it finishes loading, the app injects its scripts and runs them, and the
     * page's script hands its HTML to the bridge.
     */
    private static void answer(ShadowWebView web, String page) throws Exception {
        ProgressWebView view = WebViewManager.getInstance().getWebView();
        // Reports progress before the page finishes, in the order a real page reports them.
        web.getWebChromeClient().onProgressChanged(view, 100);
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        // Gives the app time to inject its scripts; the last loaded URL then has to be the call to
        // one of them.
        AppHost.run(3_500);
        assertTrue(web.getLastLoadedUrl().matches("javascript: f[69]\\(\\);"));
        String html;
        try (InputStream in = WebParseTest.class.getResourceAsStream("/webparse/" + page)) {
            // Replacing {server} makes the cover and video links in the HTML point at the local
            // server.
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", AppHost.server.baseUrl());
        }
        ((WebViewManager.JsBridge) web.getJavascriptInterface("java_obj")).responseData(html);
        // Leaves time for the app to parse the HTML, fetch the cover and send the parse report.
        AppHost.run(6_000);
    }

    private static JsonObject lastParseReport() {
        List<JsonObject> reports = AppHost.server.requests("parseReport");
        // The newest report is taken because earlier parses on the shared server leave their own
        // reports.
        return reports.get(reports.size() - 1).getAsJsonObject("body");
    }

    private static ParsingLink parsingLink(String url) {
        List<ParsingLink> rows = SugarRecord.find(ParsingLink.class, "url = ?", url);
        // Exactly one row is allowed, so a duplicate row for the same link fails the test.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static void assertVideoShown(MainActivity main) {
        assertTrue(main.findViewById(R.id.ll_video_info).isShown());
        assertTrue(main.findViewById(R.id.tv_video_download).isShown());
        // The cover holds a BitmapDrawable only after the image linked in the page has been
        // fetched and decoded.
        assertTrue(((ImageView) main.findViewById(R.id.iv_cover)).getDrawable() instanceof BitmapDrawable);
    }

    private static void assertCheckFailed(MainActivity main) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadFailedDialog && dialog.isShowing());
        assertEquals(main.getString(R.string.not_valid_link_text), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(main.findViewById(R.id.ll_video_info).isShown());
    }

    @Test
    public void theTikmatePagesVideoReachesTheHomeScreenAndDownloads() throws Exception {
        MainActivity main = AppHost.launchMain();
        ShadowWebView web = parse(main, GREEN, AppConstants.TIKMATE_BASE_URL);
        answer(web, "tikmate-video.html");

        assertVideoShown(main);
        String video = AppHost.server.baseUrl() + "files/v3/video.mp4";
        assertEquals(video, parsingLink(GREEN).getWmVideoUrl());
        assertEquals(GREEN, lastParseReport().get("link").getAsString());

        main.findViewById(R.id.tv_video_download).performClick();
        AppHost.run(8_000);
        WmVideoInfo row = SugarRecord.find(WmVideoInfo.class, "url = ?", GREEN).get(0);
        assertEquals(video, row.getWmVideoUrl());
        // The saved file must have the same byte length as the one the server serves under
        // files/v3.
        assertEquals(new File("stubs/server/videos/v3/video.mp4").length(), new File(row.getFilePath(), row.getFileName()).length());
    }

    @Test
    public void aPageWithoutAVideoEndsInTheCheckFailedDialogAndTheNextParseGoesToMusicaldown() throws Exception {
        MainActivity main = AppHost.launchMain();
        answer(parse(main, GREEN, AppConstants.TIKMATE_BASE_URL), "tikmate-no-video.html");
        assertCheckFailed(main);
        // The failed link's row keeps parsing status 2.
        assertEquals(2, parsingLink(GREEN).getParsingStatus());
        // Closes the dialog with its right button before the next paste.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();

        answer(parse(main, RED, AppConstants.MUSICALDOWN_BASE_URL), "musicaldown-video.html");
        assertVideoShown(main);
        assertEquals(AppHost.server.baseUrl() + "files/v2/video.mp4", parsingLink(RED).getWmVideoUrl());
        assertEquals(RED, lastParseReport().get("link").getAsString());
    }

    @Test
    public void aPageThatNeverLoadsEndsInTheCheckFailedDialogAfterTheTimeoutNotInAnEarlierVideo() throws Exception {
        MainActivity main = AppHost.launchMain();
        answer(parse(main, GREEN, AppConstants.TIKMATE_BASE_URL), "tikmate-video.html");
        assertVideoShown(main);

        // This page is never answered, so the parse can only end through the app's timeout.
        parse(main, RED, AppConstants.MUSICALDOWN_BASE_URL);
        AppHost.run(61_000);
        // Also asserts that the video info stays hidden, so the earlier video is not shown again.
        assertCheckFailed(main);
        assertEquals(2, parsingLink(RED).getParsingStatus());
    }
}

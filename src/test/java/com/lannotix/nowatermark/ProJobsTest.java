/*
 * Checks the Pro subscription sheet and the billing flow under Robolectric, against the server
 * AppHost starts once for the class. Tests open the sheet in two ways: by clicking the main
 * screen's iv_left button, or by posting PurchaseDownloadNum on the default EventBus. They then
 * read the sheet's views, click its pay rows, and check HfbApplication.isSubscribed together with
 * toasts, FirebaseAnalytics log lines and server requests. Purchases go through BillingManager's
 * client: deliverPurchase for a new buy and addOwnedPurchase for one present at start. Server
 * settings changed in a test are put back in finally, and forgetPurchases resets BillingManager
 * after each test.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.elmelio.library.google.pay.BillingManager;
import com.lannotix.nowatermark.app.HfbApplication;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.bean.PurchaseDownloadNum;
import com.lannotix.nowatermark.business.bean.ShowParsing;
import com.lannotix.nowatermark.business.bean.TikTokProEvent;
import com.lannotix.nowatermark.business.dialog.ProDialog;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Pro sheet, buying through the billing stand-in, restore at start, and the
 * rewarded-ad gate with no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class ProJobsTest {
    /** 2023-11-14 22:13 UTC; a month subscription bought then runs to 2023-12-14. */
    private static final long BOUGHT = 1_700_000_000_000L;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Runs after every test, so a purchase delivered or owned in one test cannot make the user Pro
     * in the next; the free-user and restore tests rely on starting with none.
     */
    @After
    public void forgetPurchases() throws Exception {
        BillingManager.resetForTest();
    }

    /**
     * Builds a month-product purchase from its JSON plus a signature. purchaseTime is BOUGHT, so
     * the expiry the app derives is fixed. Passing false models a fresh buy that the app must
     * still acknowledge; passing true models one already owned.
     */
    private static Purchase monthPurchase(boolean acknowledged) throws Exception {
        return new Purchase("{\"productId\":\"com.tiktok.month\",\"purchaseToken\":\"token-1\",\"purchaseTime\":" + BOUGHT
                + ",\"autoRenewing\":true,\"acknowledged\":" + acknowledged + "}", "signature");
    }

    private static ProDialog sheet() {
        // The sheet must be the dialog shown last and still be showing, or the assertion fails, so
        // callers use this right after the action that should open it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProDialog && dialog.isShowing());
        return (ProDialog) dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** How many analytics events of that name, whose text holds part, the app has logged. */
    private static int analytics(String name, String part) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Counts an entry only if it begins with the name plus a space, so a longer event name
            // that starts with this one is not counted. For "CLICK_INDEX_LAYER_PAY_Error" with
            // part "responseCode 1 ", the trailing space keeps "responseCode 10" from matching.
            count += item.msg.startsWith(name + " ") && item.msg.contains(part) ? 1 : 0;
        }
        return count;
    }

    private static boolean subscribed() {
        return HfbApplication.getInstance().isSubscribed();
    }

    @Test
    public void crownOpensSheetWithPricesAndCountsAndItCloses() throws Exception {
        MainActivity main = AppHost.launchMain();
        main.findViewById(R.id.iv_left).performClick();
        ProDialog sheet = sheet();
        assertEquals("Monthly: $2.99 \n 3 days free, then renews automatically. Cancel at any time.", text(sheet, R.id.tv_ll_month_pay_p));
        assertTrue(text(sheet, R.id.tv_ll_year_pay_p).startsWith("Yearly: $19.99"));
        // 0/5 means nothing has been downloaded in this test, against the server's default
        // dailyLimit of 5 that other tests restore in finally.
        assertEquals("Free downloads today (0/5)", text(sheet, R.id.tv_free_download_num));
        // Opened from the crown, the sheet hides the free-offer row; the daily-limit path below
        // shows it.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_free).getVisibility());
        assertFalse(subscribed());
        sheet.findViewById(R.id.iv_shut_own).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void dailyLimitOpensSheetWithFreeOfferAndTheCountsTheAppKeeps() throws Exception {
        // The limit of 3 is only needed while launchMain fetches the config, so finally restores 5
        // straight away; the app keeps the 3 it read, as the 3/3 below shows.
        AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("dailyLimit", 3));
        try {
            AppHost.launchMain();
        } finally {
            AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("dailyLimit", 5));
        }
        // Three downloads reach the limit of 3, so PurchaseDownloadNum(false) opens the sheet with
        // the free-offer row.
        HfbApplication.getInstance().addDownloadedNum(3);
        EventBus.getDefault().post(new PurchaseDownloadNum(false));
        ProDialog sheet = sheet();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_free).getVisibility());
        assertEquals("Free downloads today (3/3)", text(sheet, R.id.tv_free_download_num));
        // With no free downloads left, clicking the offer only toasts.
        sheet.findViewById(R.id.ll_free).performClick();
        assertEquals("No free downloads left today", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.iv_shut_own).performClick();
        // The sheet is closed and reopened through the Pro event; the count stays 3/3 because the
        // app holds it, not the sheet.
        EventBus.getDefault().post(new TikTokProEvent(true));
        assertEquals("Free downloads today (3/3)", text(sheet(), R.id.tv_free_download_num));
    }

    /** Counts the ShowParsing events that reach the home screen's subscribers. */
    public static class ShowParsingSeen {
        /**
         * Number of ShowParsing events delivered while this object is registered on the default
         * EventBus.
         */
        int count;

        /**
         * EventBus finds this handler by its annotation, which needs the class and the method to
         * be public.
         */
        @Subscribe
        public void on(ShowParsing event) {
            count++;
        }
    }

    /** The rewarded-ad gate of a parse, with the ad stand-in's no fill, under the config's forceLoadAds. */
    private static boolean rewardedGateShowsResult(int forceLoadAds) throws Exception {
        // forceLoadAds only has to hold while launchMain reads the config; finally then restores
        // the default of 2.
        AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("isForceLoadAds", forceLoadAds));
        try {
            AppHost.launchMain();
        } finally {
            AppHost.server.changeSettings(s -> s.getAsJsonObject("parseConfig").addProperty("isForceLoadAds", 2));
        }
        ShowParsingSeen seen = new ShowParsingSeen();
        EventBus.getDefault().register(seen);
        // PurchaseDownloadNum(true) starts a parse through the rewarded-ad gate, so the latest
        // dialog is its loading dialog asking for 4 ads.
        EventBus.getDefault().post(new PurchaseDownloadNum(true));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Watch 4 ads to continue\nLoading ad…", text(loading, R.id.loading_text));
        // After 5.5 s of app time, the loading dialog must be gone and exactly one ShowParsing
        // must have been posted. Unregistering before the asserts keeps later posts off this
        // counter.
        AppHost.run(5_500);
        EventBus.getDefault().unregister(seen);
        assertFalse(loading.isShowing());
        assertEquals(1, seen.count);
        // Whether the app will show the parse result; the caller asserts the expected value for
        // its forceLoadAds.
        return HfbApplication.getInstance().showParsingResult;
    }

    @Test
    public void rewardedGateWithNoFillGoesOnWhenAdsAreNotForced() throws Exception {
        // With forceLoadAds 2, the value restored as the default, an ad with no fill does not
        // block the result.
        assertTrue(rewardedGateShowsResult(2));
    }

    @Test
    public void cancelledPurchaseLeavesSheetOpenAndUserFree() throws Exception {
        MainActivity main = AppHost.openMain();
        main.findViewById(R.id.iv_left).performClick();
        ProDialog sheet = sheet();
        // Both pay rows are tried, and each purchase ends with BillingClient response code 1, user
        // cancelled. Each click therefore logs one pay-error event, which gives the count of 2
        // below.
        sheet.findViewById(R.id.ll_month_pay).performClick();
        AppHost.run(500);
        sheet.findViewById(R.id.ll_year_pay).performClick();
        AppHost.run(500);
        assertTrue(sheet.isShowing());
        // The dialog shown last must be closed while the sheet itself stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, analytics("CLICK_INDEX_LAYER_PAY_Error", "responseCode 1 "));
        assertFalse(subscribed());
    }

    @Test
    public void deliveredPurchaseIsAcknowledgedAndMakesUserPro() throws Exception {
        MainActivity main = AppHost.openMain();
        main.findViewById(R.id.iv_left).performClick();
        sheet().findViewById(R.id.ll_month_pay).performClick();
        AppHost.run(500);
        // The client receives an unacknowledged month purchase as if it had just been bought. The
        // app must then mark the user subscribed, show the toast and acknowledge the purchase.
        BillingManager.getInstance().getBillingClient().deliverPurchase(monthPurchase(false));
        AppHost.run(500);
        assertTrue(subscribed());
        assertEquals("Subscribed. Thank you!", ShadowToast.getTextOfLatestToast());
        List<Purchase> owned = new ArrayList<>();
        // owned is filled by the callback, so it is read only after AppHost.run(100); its first
        // purchase shows the acknowledgement the app made.
        BillingManager.getInstance().getBillingClient().queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, list) -> owned.addAll(list));
        AppHost.run(100);
        assertTrue(owned.get(0).isAcknowledged());
        // A Pro user gets no interstitial, even at index 10.
        assertFalse(HfbApplication.getInstance().shouldShowInterstitialAtIndex(10));
        EventBus.getDefault().post(new TikTokProEvent(true));
        // Reopened for a Pro user, the sheet hides the free-offer row.
        assertEquals(View.GONE, sheet().findViewById(R.id.ll_free).getVisibility());
    }

    @Test
    public void ownedPurchaseMakesUserProAtStart() throws Exception {
        // Added before openMain so the restore at start finds it; since it is already
        // acknowledged, the app only has to read it.
        BillingManager.getInstance().getBillingClient().addOwnedPurchase(monthPurchase(true));
        MainActivity main = AppHost.openMain();
        assertTrue(subscribed());
        // The stored value is the expiry one calendar month after BOUGHT, in year-month-day form,
        // and the sheet shows the same text.
        assertEquals("2023-12-14", HfbApplication.getInstance().getStoredKeyValue());
        main.findViewById(R.id.iv_left).performClick();
        assertEquals("2023-12-14", text(sheet(), R.id.tv_expired_nubscription));
        sheet().dismiss();
        // A Pro download must send no daily IP-limit check. The request count taken here must
        // therefore be unchanged after the download, and tv_video_download must be visible.
        int ipChecks = AppHost.server.requests("checkDailyIpLimit").size();
        ((EditText) main.findViewById(R.id.et_video_link)).setText("https://www.tiktok.com/@bluecreator/video/7000000000000000001");
        main.findViewById(R.id.tv_download).performClick();
        AppHost.run(2_000);
        assertEquals(ipChecks, AppHost.server.requests("checkDailyIpLimit").size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_video_download).getVisibility());
    }

    @Test
    public void noPurchasesAtStartLeavesUserFree() throws Exception {
        // A stored free-subscription flag alone must not make the user Pro when the billing client
        // reports no purchase.
        PrefsManager.getInstance().putBooleanPref(AppConstants.FREE_EFFECTIVE_SUBSCRIPTION_KEY, true);
        AppHost.openMain();
        assertFalse(subscribed());
    }
}

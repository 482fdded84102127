// Stand-in for the Play Billing client that the maker's BillingManager builds (the real client
// needs the Play Store service). The real billing 4.0.0 types are used for everything it hands
// out. Unpaid: setup succeeds, the user owns nothing, and every purchase flow is cancelled; only a
// test's own call to addOwnedPurchase or deliverPurchase gives the user a purchase.
package com.elmelio.library.google.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers on the main looper, as the Play client does. The app sells subscriptions only, so the
 * owned purchases are all answered to a subscription query.
 */
public class StandInBillingClient extends BillingClient {

    private final List<Purchase> ownedPurchases = new ArrayList<>();
    private PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    void setPurchasesUpdatedListener(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * Test use only: the Play account owns this purchase from now on, so the next
     * queryPurchasesAsync answers it.
     */
    public void addOwnedPurchase(Purchase purchase) {
        ownedPurchases.add(purchase);
    }

    /**
     * Test use only: a purchase flow has just completed with this purchase. It becomes owned and
     * is delivered to the listener given to BillingManager.init.
     */
    public void deliverPurchase(Purchase purchase) {
        ownedPurchases.add(purchase);
        PurchasesUpdatedListener listener = purchasesUpdatedListener;
        post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>(ownedPurchases);
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    /**
     * Answers one SkuDetails for each product id asked for, of the type asked for. No price is
     * known here, so the price fields are left empty.
     */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /**
     * Nobody pays: the flow ends as if the user cancelled it.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult canceled = result(BillingResponseCode.USER_CANCELED, "purchase flow cancelled");
        PurchasesUpdatedListener listener = purchasesUpdatedListener;
        post(() -> listener.onPurchasesUpdated(canceled, null));
        return canceled;
    }

    /**
     * Marks the owned purchase with this token as acknowledged; a token that is not owned answers
     * ITEM_NOT_OWNED.
     */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (int i = 0; i < ownedPurchases.size(); i++) {
            Purchase owned = ownedPurchases.get(i);
            if (owned.getPurchaseToken().equals(params.getPurchaseToken())) {
                try {
                    JSONObject json = new JSONObject(owned.getOriginalJson());
                    json.put("acknowledged", true);
                    ownedPurchases.set(i, new Purchase(json.toString(), owned.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                code = BillingResponseCode.OK;
                break;
            }
        }
        BillingResult answer = result(code, "");
        post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    // The members below are part of BillingClient but the app never calls them.

    @Override
    public int getConnectionState() {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public void endConnection() {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        throw new UnsupportedOperationException("not used by the app");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

// Stand-in for the maker's com.elmelio.library.google.pay.BillingManager, which is not served.
// It wraps StandInBillingClient (no Play service): the user owns nothing unless a test says so.
package com.elmelio.library.google.pay;

import android.app.Activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Holds the one billing client. The client exists before init, and what it owns outlives each
 * init, as purchases on a Play account outlive the screen that asked for them.
 */
public class BillingManager {

    private static BillingManager instance;

    private final StandInBillingClient billingClient = new StandInBillingClient();

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Sends purchase results to purchasesListener from now on and connects the client;
     * stateListener hears the setup result.
     */
    public void init(Activity activity, PurchasesUpdatedListener purchasesListener, BillingClientStateListener stateListener) {
        billingClient.setPurchasesUpdatedListener(purchasesListener);
        billingClient.startConnection(stateListener);
    }

    public StandInBillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Test use only: a fresh client with no purchases and no listener from now on, so that what one
     * test bought does not carry into the next test of the same run.
     */
    public static synchronized void resetForTest() {
        instance = null;
    }
}

/*
 * Groups a list of billing-library Purchase objects with an int response code, a token string and
 * an optional extra string, all changeable through setters and none validated.
 */
package billing.purchase;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseBundle {
    private String extra;
    private String token;
    private int responseCode;
    /**
     * Stored by reference as passed in, so later changes to the caller's list show through
     * getPurchases.
     */
    private List<Purchase> purchases;

    /**
     * Leaves extra null until setExtra or the four-argument constructor supplies it.
     */
    public PurchaseBundle(List<Purchase> purchases, int responseCode, String token) {
        this.purchases = purchases;
        this.responseCode = responseCode;
        this.token = token;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getExtra() {
        return extra;
    }

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public String getToken() {
        return token;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPurchases(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PurchaseBundle(List<Purchase> purchases, int responseCode, String token, String extra) {
        this.purchases = purchases;
        this.responseCode = responseCode;
        this.token = token;
        this.extra = extra;
    }
}

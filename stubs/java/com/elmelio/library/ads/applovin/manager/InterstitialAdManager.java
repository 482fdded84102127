// Stand-in for the maker's ad library (com.elmelio.library.ads.applovin, InterstitialAdManager),
// which is not served. No fill: a load answers onAdLoadFailed on the main looper; show does nothing.
package com.elmelio.library.ads.applovin.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;

public class InterstitialAdManager {

    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers "no fill" to the listener set when the load was asked for, so a later listener does
     * not receive an older load's answer.
     */
    public void loadAd(PriceType priceType, int mediation, boolean preload) {
        final AdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> target.onAdLoadFailed(AdType.INTERSTITIAL.value, "no fill", true, priceType.value));
    }

    /**
     * No ad is ever loaded, so there is nothing to show.
     */
    public void showAd(Activity activity) {
    }

    /**
     * Interstitial events. Arguments: the ad unit, then what the event carries.
     */
    public interface AdListener {
        void onAdLoaded(String adUnit, boolean freshLoad, boolean active, String info);

        void onAdLoadFailed(String adUnit, String message, boolean isError, String info);

        void onAdShown(String adUnit, String info);

        void onAdShowFailed(String adUnit, String info);

        void onAdClosed(String adUnit, String info);

        void onAdClicked(String adUnit, String info);

        void onAdRevenuePaid(String adUnit, String info, Bundle extras, boolean active, String detail);
    }
}

// Stand-in for the maker's ad library (com.elmelio.library.ads.applovin, BannerManager), which is
// not served. No fill: a load answers onAdLoadFailed on the main looper.
package com.elmelio.library.ads.applovin.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;

public class BannerManager {

    private BannerAdListener listener;

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Puts nothing in the container and answers "no fill" to the listener set when the load was
     * asked for.
     */
    public void loadBanner(ViewGroup container, Activity activity, PriceType priceType, int mediation) {
        final BannerAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> target.onAdLoadFailed(AdType.BANNER.value, "no fill", priceType.value));
    }

    /**
     * Banner events. Arguments: the ad unit, then what the event carries.
     */
    public interface BannerAdListener {
        void onAdLoaded(String adUnit, String info);

        void onAdLoadFailed(String adUnit, String message, String info);

        void onAdDisplayed(String adUnit, String info);

        void onAdDisplayFailed(String adUnit, String info);

        void onAdClosed(String adUnit, String info);

        void onAdClicked(String adUnit, String info);

        void onAdExtra(String adUnit, String info, Bundle extras, String detail);
    }
}

// Stand-in for the maker's ad library (com.elmelio.library.ads.applovin, AdLoader), which is not
// served. No fill: both loads answer onAdLoadFailed on the main looper; show and hide do nothing.
package com.elmelio.library.ads.applovin.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;

/**
 * Loads one ad format, either on its own (load) or into a container (loadInto).
 */
public class AdLoader {

    private final AdType adType;
    private AdListener listener;

    AdLoader(AdType adType) {
        this.adType = adType;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load(PriceType priceType, int mediation, boolean preload) {
        answerNoFill(priceType);
    }

    /**
     * Puts nothing in the container.
     */
    public void loadInto(ViewGroup container, Activity activity, PriceType priceType, int mediation) {
        answerNoFill(priceType);
    }

    public void show() {
    }

    public void hide() {
    }

    /**
     * Answers "no fill" to the listener set when the load was asked for.
     */
    private void answerNoFill(PriceType priceType) {
        final AdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> target.onAdLoadFailed(adType.value, "no fill", priceType.value));
    }

    /**
     * Ad events. Arguments: the ad unit, then what the event carries.
     */
    public interface AdListener {
        void onAdLoaded(String adUnit, String info);

        void onAdLoadFailed(String adUnit, String message, String info);

        void onAdDisplayed(String adUnit, String info);

        void onAdDisplayFailed(String adUnit, String info);

        void onAdHidden(String adUnit, String info);

        void onAdClicked(String adUnit, String info);

        void onAdEvent(String adUnit, String info, Bundle extras, String detail);
    }
}

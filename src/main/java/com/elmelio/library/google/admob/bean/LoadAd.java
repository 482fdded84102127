/*
 * Carries the result of one ad load attempt as a LiveEventBus event. AppOpenManager posts it on
 * the google_admob_ad_event_code channel with the ad type, the price tier, their combined label
 * and whether the load succeeded. Every field has a plain getter and setter, so subscribers
 * receive a mutable object.
 */
package com.elmelio.library.google.admob.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.elmelio.library.google.admob.config.AdType;
import com.elmelio.library.google.admob.config.PriceType;

public class LoadAd implements LiveEvent {
    AdType adType;
    /**
     * Combined label such as OPEN__HIGH, built from the type name, two underscores and the tier's
     * value.
     */
    String adTypePriceType;
    boolean isLoadSuccess;
    /**
     * AppOpenManager passes false here on both success and failure.
     */
    boolean isPreloading;
    PriceType priceType;

    public LoadAd(AdType adType, PriceType priceType, String adTypePriceType, boolean isLoadSuccess, boolean isPreloading) {
        this.adType = adType;
        this.priceType = priceType;
        this.adTypePriceType = adTypePriceType;
        this.isLoadSuccess = isLoadSuccess;
        this.isPreloading = isPreloading;
    }

    public AdType getAdType() {
        return this.adType;
    }

    public String getAdTypePriceType() {
        return this.adTypePriceType;
    }

    public PriceType getPriceType() {
        return this.priceType;
    }

    public boolean isLoadSuccess() {
        return this.isLoadSuccess;
    }

    public boolean isPreloading() {
        return this.isPreloading;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdTypePriceType(String adTypePriceType) {
        this.adTypePriceType = adTypePriceType;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.isLoadSuccess = loadSuccess;
    }

    public void setPreloading(boolean preloading) {
        this.isPreloading = preloading;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }
}

/*
 * Wraps a single int ad-type code, passed to the constructor, as a serializable event object; the
 * class gives that code no range or meaning.
 */
package com.lannotix.nowatermark.business.bean;

import java.io.Serializable;

public class ReachAdsDailyLimitEvent implements Serializable {
    private int adsType;

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public ReachAdsDailyLimitEvent( int adsType) {
        this.adsType = adsType;
    }
}

/*
 * Serializable holder of one boolean flag, isShowFreeLout, set in the constructor and exposed
 * through an is-style getter and a setter; it holds nothing else.
 */
package com.lannotix.nowatermark.business.bean;

import java.io.Serializable;

public class TikTokProEvent implements Serializable {
    private boolean isShowFreeLout;

    public TikTokProEvent(boolean isShowFreeLout) {
        this.isShowFreeLout = isShowFreeLout;
    }

    public boolean isShowFreeLout() {
        return isShowFreeLout;
    }

    public void setShowFreeLout(boolean showFreeLout) {
        isShowFreeLout = showFreeLout;
    }
}

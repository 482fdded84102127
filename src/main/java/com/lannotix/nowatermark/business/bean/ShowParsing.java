/*
 * Serializable holder of one boolean, isRewarded, set by the constructor and changeable through
 * setRewarded; there is no no-argument constructor.
 */
package com.lannotix.nowatermark.business.bean;

import java.io.Serializable;

public class ShowParsing implements Serializable {
    boolean isRewarded;

    public ShowParsing(boolean isRewarded) {
        this.isRewarded = isRewarded;
    }

    public boolean isRewarded() {
        return isRewarded;
    }

    public void setRewarded(boolean rewarded) {
        isRewarded = rewarded;
    }
}

/*
 * Carries one boolean, isAnalyticPriority, which is given at construction and can be changed with
 * the setter; the class holds nothing else.
 */
package com.lannotix.nowatermark.business.bean;

public class PurchaseDownloadNum {
    boolean isAnalyticPriority=false;

    public PurchaseDownloadNum(boolean isAnalyticPriority) {
        this.isAnalyticPriority = isAnalyticPriority;
    }

    public boolean isAnalyticPriority() {
        return isAnalyticPriority;
    }

    public void setAnalyticPriority(boolean analyticPriority) {
        isAnalyticPriority = analyticPriority;
    }
}

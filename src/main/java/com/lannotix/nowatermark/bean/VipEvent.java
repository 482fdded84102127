/*
 * Event whose public isVip flag can be read and reassigned directly.
 */
package com.lannotix.nowatermark.bean;

public class VipEvent {
    public boolean isVip;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}

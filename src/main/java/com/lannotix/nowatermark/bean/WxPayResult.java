package com.lannotix.nowatermark.bean;

/**
 * Result flag fixed at construction; there is no setter.
 */
public class WxPayResult {
    boolean success;
    public WxPayResult(boolean b) {
        this.success=b;
    }

    public boolean isSuccess() {
        return success;
    }
}

/*
 * Immutable holder of a single success flag set at construction.
 */
package com.lannotix.nowatermark.bean;

public class WxPayResult {
    boolean success;
    public WxPayResult(boolean success) {
        this.success=success;
    }

    public boolean isSuccess() {
        return success;
    }
}

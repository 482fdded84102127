/*
 * Holds one success flag, fixed at construction, with no setter.
 */
package com.lannotix.nowatermark.bean;

public class alPayResult {
    boolean success;
    public alPayResult(boolean success) {
        this.success=success;
    }

    public boolean isSuccess() {
        return success;
    }
}

/*
 * Holds an order's active star count, integer price and long system order id. All three are zero
 * until set, and there is only the default constructor.
 */
package com.lannotix.nowatermark.bean;

public class StarOrderInfo {
    private int activeStars;
    private int price;
    private long sysOrderId;

    public int getActiveStars() {
        return this.activeStars;
    }

    public int getPrice() {
        return this.price;
    }

    public long getSysOrderId() {
        return this.sysOrderId;
    }

    public void setActiveStars(int activeStars) {
        this.activeStars = activeStars;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSysOrderId(long sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}

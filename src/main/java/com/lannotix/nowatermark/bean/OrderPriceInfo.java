/*
 * Has the same shape as OrderLivePriceInfo, four int pricing values and an isSelf flag, plus a
 * second boolean named flag. Both constructors leave flag false. The boolean constructor sets only
 * isSelf, so the ints stay 0 until their setters run.
 */
package com.lannotix.nowatermark.bean;

/**
 * 接单的基本信息
 */
public class OrderPriceInfo {
    private int expectFollower;
    private int price;
    private int followerDefault;
    private int priceDefault;
    /**
     * This field has no initializer, so it is false after either constructor, and only setFlag
     * changes it.
     */
    private boolean flag;
    private boolean isSelf=false;

    public OrderPriceInfo() {
    }

    public int getExpectFollower() {
        return expectFollower;
    }

    public int getFollowerDefault() {
        return followerDefault;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceDefault() {
        return priceDefault;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setExpectFollower(int expectFollower) {
        this.expectFollower = expectFollower;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setFollowerDefault(int followerDefault) {
        this.followerDefault = followerDefault;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDefault(int priceDefault) {
        this.priceDefault = priceDefault;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    /**
     * Example: new OrderPriceInfo(true) gives isSelf true, flag false, and price, expectFollower,
     * followerDefault and priceDefault all 0.
     */
    public OrderPriceInfo(boolean isSelf) {
        this.isSelf = isSelf;
    }


}

/*
 * Holds four int pricing values (an expected follower count, a price and a default for each) plus
 * an isSelf flag. The no-argument constructor leaves isSelf false from its initializer. The
 * boolean constructor sets only isSelf and leaves all the ints at 0 until their setters run.
 */
package com.lannotix.nowatermark.bean;

public class OrderLivePriceInfo {

    private int expectFollower;
    private int price;
    private int followerDefault;
    private int priceDefault;
    private boolean isSelf=false;

    public OrderLivePriceInfo() {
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

    public boolean isSelf() {
        return isSelf;
    }

    public void setExpectFollower(int expectFollower) {
        this.expectFollower = expectFollower;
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
     * Example: new OrderLivePriceInfo(true) gives isSelf true, with expectFollower, price,
     * followerDefault and priceDefault all 0.
     */
    public OrderLivePriceInfo(boolean isSelf) {
        this.isSelf = isSelf;
    }


}

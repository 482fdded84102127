/*
 * Holds wallet figures: money amounts as Strings, a friend-contribution count, an account string,
 * cash limits and a rate as ints, and two introduction texts. The money Strings start as "0" and
 * cashMax starts at 2000, so an object built without setters reports those values; every other
 * field has no initializer. Only getAlipayAccount adds logic on read, and toString returns an
 * empty string, so logging a wallet shows none of its values.
 */
package com.lannotix.nowatermark.bean;

import com.jess.arms.utils.ObjectUtils;

public class MyWalletBean {
    /**
     * Each money String defaults to "0", not null, so it can be displayed without a null check
     * unless a setter later stores null.
     */
    private String totalMoney = "0";

    private String leftMoney = "0";

    private String lostTotalMoney = "0";

    private String friendContribute = "0";

    private int friendContributeNums;

    private String alipayAccount;

    /**
     * A fresh object reports cashMax 2000 while cashMin and cashRate are 0.
     */
    private int cashMax = 2000;
    private int cashMin;
    private int cashRate;
    /**
     * wageIntroduce and introduce have no default and read as null until set.
     */
    private String wageIntroduce;
    private String introduce;

    public String getAlipayAccount() {
        // Returns "" whenever the stored account is null or empty. Otherwise it returns the
        // stored value as is.
        if (ObjectUtils.isEmpty(alipayAccount)) {
            return "";
        }
        return alipayAccount;
    }

    public int getCashMax() {
        return cashMax;
    }

    public int getCashMin() {
        return cashMin;
    }

    public int getCashRate() {
        return cashRate;
    }

    public String getFriendContribute() {
        return friendContribute;
    }

    public int getFriendContributeNums() {
        return friendContributeNums;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLeftMoney() {
        return leftMoney;
    }

    public String getLostTotalMoney() {
        return lostTotalMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getWageIntroduce() {
        return wageIntroduce;
    }

    /**
     * Stores the value unchanged, null included; the empty-to-"" normalization happens only on
     * read.
     */
    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setCashMax(int cashMax) {
        this.cashMax = cashMax;
    }

    public void setCashMin(int cashMin) {
        this.cashMin = cashMin;
    }

    public void setCashRate(int cashRate) {
        this.cashRate = cashRate;
    }

    public void setFriendContribute(String friendContribute) {
        this.friendContribute = friendContribute;
    }

    public void setFriendContributeNums(int friendContributeNums) {
        this.friendContributeNums = friendContributeNums;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLeftMoney(String leftMoney) {
        this.leftMoney = leftMoney;
    }

    public void setLostTotalMoney(String lostTotalMoney) {
        this.lostTotalMoney = lostTotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setWageIntroduce(String wageIntroduce) {
        this.wageIntroduce = wageIntroduce;
    }

    @Override
    public String toString() {
        return "";
    }
}

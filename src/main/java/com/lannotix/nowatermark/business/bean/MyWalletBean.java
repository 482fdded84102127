/*
 * Holds wallet figures: money amounts as strings, an invite count, a payout account, two
 * introduction texts, a coin exchange rate, and minimum and maximum withdrawal limits. The money
 * strings start at "0" and the limits start at 0 and 2000, so an unfilled instance still reads as
 * an empty wallet.
 */
package com.lannotix.nowatermark.business.bean;

import com.lannotix.nowatermark.bean.BaseBean;

public class MyWalletBean extends BaseBean {
    /**
     * Amounts are Strings, so any arithmetic on them needs parsing first; the "0" defaults keep
     * these getters from returning null unless a setter is given null.
     */
    private String totalMoney = "0";//总金额
    private String leftMoney = "0";//剩余
    private String lostTotalMoney = "0";//累计提现金额
    private String friendContribute = "0";//好友贡献消赞
    private int friendContributeNums = 0;//好友贡献的邀请数量
    private String alipayAccount;//支付宝账号
    private String wageIntroduce;// 薪资介绍
    /**
     * Per the comment, 1 yuan equals cashRate coins, so with 100 a 5 yuan amount is 500 coins; the
     * rate stays 0 until setCashRate is called.
     */
    private int cashRate; //兑换比例: 1元 = (cashRate)金币
    private String introduce;
    /**
     * With the defaults the withdrawal range is 0 to 2000 until the setters change either bound.
     */
    private int cashMin; // 最小提现额度
    private int cashMax = 2000; // 最大提现额度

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

    /**
     * Returns an empty string, so concatenating or logging an instance shows none of its fields.
     */
    @Override
    public String toString() {
        return "";
    }
}

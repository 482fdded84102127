/*
 * Holds a total as a String and a list of LostMoneyDetailItem entries. The total is read through
 * BaseBean's optString with "0" as the second argument, while the list getter returns the stored
 * reference as is.
 */
package com.lannotix.nowatermark.bean;

import java.util.List;

public class LostMoneyDetail extends BaseBean {
    private String totalYuan;
    private List<LostMoneyDetailItem> lostMoneyList;

    public List<LostMoneyDetailItem> getLostMoneyList() {
        return lostMoneyList;
    }

    public String getTotalYuan() {
        return optString(totalYuan, "0");
    }

    public void setLostMoneyList(List<LostMoneyDetailItem> lostMoneyList) {
        this.lostMoneyList = lostMoneyList;
    }

    public void setTotalYuan(String totalYuan) {
        this.totalYuan = totalYuan;
    }
}

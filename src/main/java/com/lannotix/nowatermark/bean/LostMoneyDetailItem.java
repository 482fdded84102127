/*
 * Holds five String fields for one entry of LostMoneyDetail: cash time, lost info, title, reason
 * and task target. Every getter passes its field through BaseBean's optString; only getLostInfo
 * adds "0" as a second argument, and the others use the one-argument form.
 */
package com.lannotix.nowatermark.bean;

public class LostMoneyDetailItem extends BaseBean {
    private String cashTime;
    private String lostInfo;
    private String title;
    private String reason;
    private String taskTarget;

    public String getCashTime() {
        return optString(cashTime);
    }

    public String getLostInfo() {
        return optString(lostInfo, "0");
    }

    public String getReason() {
        return optString(reason);
    }

    public String getTaskTarget() {
        return optString(taskTarget);
    }

    public String getTitle() {
        return optString(title);
    }

    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }

    public void setLostInfo(String lostInfo) {
        this.lostInfo = lostInfo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTaskTarget(String taskTarget) {
        this.taskTarget = taskTarget;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns an empty string, so printing or logging an item shows none of its fields.
     */
    @Override
    public String toString() {
        return "";
    }
}

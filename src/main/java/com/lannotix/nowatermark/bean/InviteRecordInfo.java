/*
 * Serializable record of one invited person: nickname, avatar string, long timestamp, an int
 * useFee and a title. It has plain getters and setters and no defaults, so unset Strings read as
 * null and numbers as 0. It is the element type of InvitationHistory's three lists.
 */
package com.lannotix.nowatermark.bean;

import java.io.Serializable;

public class InviteRecordInfo implements Serializable {
    private String nickerName;
    private String avatar;
    private long timestamp;
    /**
     * The fee is an int here, unlike the String money amounts in InvitationHistory and
     * InvitationWageDetail.
     */
    private int useFee;
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public String getNickerName() {
        return nickerName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getUseFee() {
        return useFee;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickerName(String nickerName) {
        this.nickerName = nickerName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseFee(int useFee) {
        this.useFee = useFee;
    }
}

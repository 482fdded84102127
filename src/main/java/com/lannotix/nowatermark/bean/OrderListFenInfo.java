/*
 * Holds the nickname, avatar and timestamp of one friend entry, with plain accessors and no
 * defaults. Its fields match FriendContributeBean's exactly, but the two are separate types and
 * can't be used in place of each other.
 */
package com.lannotix.nowatermark.bean;

/**
 * 邀请奖励好友简介
 */
public class OrderListFenInfo {

    private String nickerName;
    private String avatar;
    private long timestamp;

    public String getAvatar() {
        return avatar;
    }

    public String getNickerName() {
        return nickerName;
    }

    public long getTimestamp() {
        return timestamp;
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
}

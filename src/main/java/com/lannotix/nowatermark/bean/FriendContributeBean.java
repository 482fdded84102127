/*
 * Holds a nickname, an avatar string and a long timestamp, reachable only through paired getters
 * and setters with no defaults or checks, so unset Strings read as null and the timestamp as 0.
 */
package com.lannotix.nowatermark.bean;

public class FriendContributeBean {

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

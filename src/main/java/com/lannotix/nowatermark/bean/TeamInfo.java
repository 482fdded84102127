package com.lannotix.nowatermark.bean;

import java.io.Serializable;

/**
 * Counts are boxed Integers, but the getters return int.
 */
public class TeamInfo implements Serializable {
    private Integer firstLevelFriend;
    private Integer firstLevelFriendTotal;
    private Integer firstLevelVipFriend;
    private Integer firstLevelVipFriendTotal;
    private String introduce;
    private Integer status;

    /**
     * Unboxes, so reading a field that was never set, or was absent, throws NullPointerException.
     */
    public int getFirstLevelFriend() {
        return this.firstLevelFriend;
    }

    public int getFirstLevelFriendTotal() {
        return this.firstLevelFriendTotal;
    }

    public int getFirstLevelVipFriend() {
        return this.firstLevelVipFriend;
    }

    public int getFirstLevelVipFriendTotal() {
        return this.firstLevelVipFriendTotal;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Setters take int, so a field once set can never go back to null.
     */
    public void setFirstLevelFriend(int i) {
        this.firstLevelFriend = i;
    }

    public void setFirstLevelFriendTotal(int i) {
        this.firstLevelFriendTotal = i;
    }

    public void setFirstLevelVipFriend(int i) {
        this.firstLevelVipFriend = i;
    }

    public void setFirstLevelVipFriendTotal(int i) {
        this.firstLevelVipFriendTotal = i;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setStatus(int i) {
        this.status = i;
    }
}

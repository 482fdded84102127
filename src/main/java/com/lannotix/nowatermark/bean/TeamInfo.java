/*
 * Holds counts of first-level friends and first-level VIP friends, each with a total, plus an
 * introduction text and a status code. It is Serializable. The fields are boxed Integer, while
 * their getters and setters use plain int.
 */
package com.lannotix.nowatermark.bean;

import java.io.Serializable;

public class TeamInfo implements Serializable {
    private Integer firstLevelFriend;
    private Integer firstLevelFriendTotal;
    private Integer firstLevelVipFriend;
    private Integer firstLevelVipFriendTotal;
    private String introduce;
    private Integer status;

    /**
     * Unboxes the Integer field, so calling this or any other int getter here before its field is
     * set throws NullPointerException.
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
     * Autoboxes the int argument, so once a setter has run its field is never null again.
     */
    public void setFirstLevelFriend(int firstLevelFriend) {
        this.firstLevelFriend = firstLevelFriend;
    }

    public void setFirstLevelFriendTotal(int firstLevelFriendTotal) {
        this.firstLevelFriendTotal = firstLevelFriendTotal;
    }

    public void setFirstLevelVipFriend(int firstLevelVipFriend) {
        this.firstLevelVipFriend = firstLevelVipFriend;
    }

    public void setFirstLevelVipFriendTotal(int firstLevelVipFriendTotal) {
        this.firstLevelVipFriendTotal = firstLevelVipFriendTotal;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

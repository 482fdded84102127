/*
 * Holds a user's profile: avatar, nickname, VIP flag, balance, stars, token, invitation data and a
 * QR code path. It is Serializable. The QR code path has two getters: one returns it unchanged,
 * the other returns it as a full address on a fixed storage base URL.
 */
package com.lannotix.nowatermark.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String activeFollow;
    private String avatar;
    private String invitationCode;
    private int invitationNums;
    private String invitationUrl;
    /**
     * The VIP status and money are kept as strings, so any numeric or boolean reading of them is
     * left to the caller.
     */
    private String isVip;
    private String money;
    private String nickName;
    private String qrCodeUrl;
    private int stars;
    private String token;
    private String videoCodeName;

    public String getActiveFollow() {
        return this.activeFollow;
    }

    public String getAvatar() {
        return this.avatar;
    }

    /**
     * Returns the stored QR code path unchanged, or null when it is null or empty; unlike
     * getQrCodeUrl, it adds no base URL.
     */
    public String getCodeUrl() {
        return (TextUtils.isEmpty(this.qrCodeUrl) ? null : this.qrCodeUrl);
    }

    public String getInvitationCode() {
        return this.invitationCode;
    }

    public int getInvitationNums() {
        return invitationNums;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getMoney() {
        return this.money;
    }

    public String getNickName() {
        return this.nickName;
    }

    /**
     * Adds the fixed storage base URL in front, so a stored "u/1.png" becomes the base plus
     * "u/1.png"; a null or empty path gives null.
     */
    public String getQrCodeUrl() {
        return TextUtils.isEmpty(this.qrCodeUrl)?null:("https://oss-bucket.example/"+this.qrCodeUrl);
    }

    public int getStars() {
        return this.stars;
    }

    public String getToken() {
        return this.token;
    }

    public String getVideoCodeName() {
        return this.videoCodeName;
    }

    public void setActiveFollow(String activeFollow) {
        this.activeFollow = activeFollow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInvitationNums(int invitationNums) {
        this.invitationNums = invitationNums;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideoCodeName(String videoCodeName) {
        this.videoCodeName = videoCodeName;
    }

    @Override
    public String toString(){
        return "";
    }
}

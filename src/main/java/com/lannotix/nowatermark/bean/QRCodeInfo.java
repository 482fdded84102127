/*
 * Holds one order record for a QR code or video: expected earnings, followers and stars, pricing,
 * remaining count, order id and a QR code image path. It is Serializable, so the whole object can
 * be passed between components. Every field is plain get/set except the QR code URL, whose getter
 * turns the stored relative path into a full address.
 */
package com.lannotix.nowatermark.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class QRCodeInfo implements Serializable{
    private String contentUrl;
    private String expectEarnings;
    private int expectFollower;
    /**
     * Defaults to "3", so an instance that never receives this value still reports three expected
     * stars; this includes one built by either constructor.
     */
    private String expectStarts = "3";
    private String flag;
    private int kind;
    private int leftTimes;
    private OpProbability opProbability;
    private long orderId;
    private int price;
    private String propertyIds;
    private String qrCodeUrl;
    private String vipPrice;
    private String videoCodeName;

    public QRCodeInfo() {
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public String getExpectEarnings() {
        return this.expectEarnings;
    }

    public int getExpectFollower() {
        return this.expectFollower;
    }

    public String getExpectStarts() {
        return this.expectStarts;
    }

    public String getFlag() {
        return this.flag;
    }

    public int getKind() {
        return this.kind;
    }

    public int getLeftTimes() {
        return this.leftTimes;
    }

    public OpProbability getOpProbability() {
        return this.opProbability;
    }

    public long getOrderId() {
        return this.orderId;
    }

    public int getPrice() {
        return this.price;
    }

    public String getPropertyIds() {
        return this.propertyIds;
    }

    public String getQrCodeUrl() {
        // Returns null for a null or empty stored path, and otherwise the fixed storage base URL
        // followed by the path. A stored "codes/a.png" comes back as the base plus "codes/a.png",
        // so callers never see a bare prefix.
        return TextUtils.isEmpty(this.qrCodeUrl) ? null : "https://oss-bucket.example/" + this.qrCodeUrl;
    }

    public String getVideoCodeName() {
        return this.videoCodeName;
    }

    public String getVipPrice() {
        return this.vipPrice;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setExpectEarnings(String expectEarnings) {
        this.expectEarnings = expectEarnings;
    }

    public void setExpectFollower(int expectFollower) {
        this.expectFollower = expectFollower;
    }

    public void setExpectStarts(String expectStarts) {
        this.expectStarts = expectStarts;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public void setOpProbability(OpProbability opProbability) {
        this.opProbability = opProbability;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPropertyIds(String propertyIds) {
        this.propertyIds = propertyIds;
    }

    /**
     * Expects only the relative path, because getQrCodeUrl adds the base URL in front of whatever
     * is stored here, including a value that is already a full URL.
     */
    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setVideoCodeName(String videoCodeName) {
        this.videoCodeName = videoCodeName;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * Sets only the video code name; every other field keeps its default, with expectStarts at
     * "3", numbers at zero and references null.
     */
    public QRCodeInfo(String videoCodeName) {
        this.videoCodeName = videoCodeName;
    }
}

/*
 * Holds two Strings, a QR code URL and a video code name, with plain getters and setters and no
 * defaults, so both read as null until set.
 */
package com.lannotix.nowatermark.bean;

public class OfficialAccountBean {

    private String qrCodeUrl;
    private String videoCodeName;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }


    public String getVideoCodeName() {
        return videoCodeName;
    }


    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }


    public void setVideoCodeName(String videoCodeName) {
        this.videoCodeName = videoCodeName;
    }
}

/*
 * Carries two ban flags, one for IP and one for device, as Integer fields that start at 0, and
 * returns each through BaseBean's one-argument optInteger rather than returning the field
 * directly.
 */
package com.lannotix.nowatermark.bean;

public class LogAdsBean extends BaseBean {
    private Integer isIpBan = 0;
    private Integer isDeviceBan = 0;

    public Integer getIsDeviceBan() {
        return optInteger(isDeviceBan);
    }

    public Integer getIsIpBan() {
        return optInteger(isIpBan);
    }

    public void setIsDeviceBan(Integer isDeviceBan) {
        this.isDeviceBan = isDeviceBan;
    }

    public void setIsIpBan(Integer isIpBan) {
        this.isIpBan = isIpBan;
    }
}

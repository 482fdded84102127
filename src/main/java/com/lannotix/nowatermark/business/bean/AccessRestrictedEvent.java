/*
 * Event object for LiveEventBus that reports two Integer ban flags to its listeners, one for the
 * IP or IP range and one for the device.
 */
package com.lannotix.nowatermark.business.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

//网络访问受限, 0:正常访问, 1:受限
public class AccessRestrictedEvent implements LiveEvent {
    private Integer isIpBan = 0;//是否IP/IP段被封禁
    private Integer isDeviceBan = 0;//是否设备被封禁

    /**
     * Boxed Integers are stored exactly as passed, so a null argument replaces the 0 default; the
     * no-argument constructor at the end leaves both flags at 0.
     */
    public AccessRestrictedEvent(Integer isIpBan, Integer isDeviceBan) {
        this.isIpBan = isIpBan;
        this.isDeviceBan = isDeviceBan;
    }

    public Integer getIsDeviceBan() {
        return isDeviceBan;
    }

    public Integer getIsIpBan() {
        return isIpBan;
    }

    public void setIsDeviceBan(Integer deviceBan) {
        isDeviceBan = deviceBan;
    }

    public void setIsIpBan(Integer ipBan) {
        isIpBan = ipBan;
    }

    public AccessRestrictedEvent() {
    }
}

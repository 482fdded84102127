/*
 * Pairs an exception message with the URL it concerns, so a receiver can tell which download
 * failed and why.
 */
package com.lannotix.nowatermark.business.bean;

public class DownloadsEventBus {
    private String exceptionMsg;
    private String url;

    /**
     * No checks are made: either argument may be null, and the getters return it unchanged.
     */
    public DownloadsEventBus(String exceptionMsg, String url) {
        this.exceptionMsg = exceptionMsg;
        this.url = url;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

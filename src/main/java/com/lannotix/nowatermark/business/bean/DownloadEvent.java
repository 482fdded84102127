/*
 * Holds whether a download is automatic, together with an int type.
 */
package com.lannotix.nowatermark.business.bean;

public class DownloadEvent {
    private boolean isAutoDownload; //是否是自动下载
    private int type;

    /**
     * Sets only the auto flag; type stays 0 until setType is called, because no constructor takes
     * it.
     */
    public DownloadEvent(boolean isAutoDownload) {
        this.isAutoDownload = isAutoDownload;
    }

    public int getType() {
        return type;
    }

    public boolean isAutoDownload() {
        return isAutoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        isAutoDownload = autoDownload;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Carries the state of one video download as a mutable event object: a type code, a progress
 * number and text, an error message and code, the video URL and the downloaded WmVideoInfo. It
 * implements LiveEvent from the liveeventbus library, and a producer fills it through the setters
 * while consumers read the same fields through the getters.
 */
package com.lannotix.nowatermark.bean;

import com.lannotix.nowatermark.business.bean.WmVideoInfo;
import com.jeremyliao.liveeventbus.core.LiveEvent;

public class DownloadVideoEvent implements LiveEvent {


    private int downloadType;
    /**
     * The String fields start as "" rather than null, so reading the progress text, error or URL
     * before any setter runs gives an empty string.
     */
    private String progressText = "";
    private int progress;
    private String error = "";
    private int code;
    private String videoUrl = "";
    /**
     * This field is package-private with no initializer, so, unlike the String fields, it stays
     * null until setVideoDownloaded is called.
     */
    WmVideoInfo videoDownloaded;

    public int getCode() {
        return code;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getError() {
        return error;
    }

    public int getProgress() {
        return progress;
    }

    public String getProgressText() {
        return progressText;
    }

    public WmVideoInfo getVideoDownloaded() {
        return videoDownloaded;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public void setVideoDownloaded(WmVideoInfo videoDownloaded) {
        this.videoDownloaded = videoDownloaded;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

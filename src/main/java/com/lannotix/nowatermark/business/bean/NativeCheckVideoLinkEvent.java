/*
 * Carries a request to check a video link: a success flag, the video and original URLs, a cover,
 * text, the source platform and an int task type. Most getters pass the field through an inherited
 * opt helper from BaseBean instead of returning it directly.
 */
package com.lannotix.nowatermark.business.bean;

import com.lannotix.nowatermark.bean.BaseBean;

public class NativeCheckVideoLinkEvent extends BaseBean {
    private boolean isSuccess = false;//是否已经请求数据成功
    private String videoUrl; //视频链接
    private String cover = ""; //视频cover图片链接
    private String text;
    private String oldVideoUrl;//原始视频链接
    private String platform;//视频来源平台;
    /**
     * Starts at 6, the same value NativeCheckVideoLinkResEvent uses for its own taskType.
     */
    private int taskType = 6;

    public String getCover() {
        return optString(cover);
    }

    public String getOldVideoUrl() {
        return optString(oldVideoUrl);
    }

    /**
     * This is the only getter here that gives optString a second argument, the literal "Tiktok";
     * the platform field itself starts as null.
     */
    public String getPlatform() {
        return optString(platform, "Tiktok");
    }

    public int getTaskType() {
        return optInteger(taskType);
    }

    public String getText() {
        return optString(text);
    }


    public String getVideoUrl() {
        return optString(videoUrl);
    }

    /**
     * The field is a primitive, so it cannot be null, and the false passed to optBoolean is the
     * same as the field's default.
     */
    public boolean isSuccess() {
        return optBoolean(isSuccess, false);
    }


    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setOldVideoUrl(String oldVideoUrl) {
        this.oldVideoUrl = oldVideoUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

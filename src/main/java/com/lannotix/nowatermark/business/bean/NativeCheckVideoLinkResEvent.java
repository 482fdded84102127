/*
 * Result counterpart of the check-link request. It repeats the cover, text, original URL,
 * platform, success flag and task type fields and adds an error code, a failure description, a
 * backup URL and a list of video URLs. Most getters go through BaseBean's opt helpers.
 * backupVideoUrl and videoUrlList are returned raw and can be null.
 */
package com.lannotix.nowatermark.business.bean;

import com.lannotix.nowatermark.bean.BaseBean;

import java.util.List;

public class NativeCheckVideoLinkResEvent extends BaseBean {
    private String backupVideoUrl;
    private String description;//错误原因
    /**
     * Defaults to "Tik tok" with a space, while getPlatform passes "Tiktok" without one as
     * optString's second argument.
     */
    private String platform = "Tik tok";
    private boolean isSuccess = false;//是否已经请求数据成功
    private String cover = "";
    private int taskType = 6;
    private String text;
    private String oldVideoUrl;
    /**
     * Together with isSuccess defaulting to false, a fresh instance has code 0 and reports no
     * success.
     */
    private int errorCode;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it
     * without the accessors.
     */
    List<String> videoUrlList;

    /**
     * Returned without an opt helper, unlike most getters here, so it is null until set.
     */
    public String getBackupVideoUrl() {
        return backupVideoUrl;
    }

    public String getCover() {
        return optString(cover);
    }

    public String getDescription() {
        return optString(description);
    }

    public int getErrorCode() {
        return optInteger(errorCode);
    }

    public String getOldVideoUrl() {
        return optString(oldVideoUrl);
    }

    public String getPlatform() {
        return optString(platform, "Tiktok");
    }

    public int getTaskType() {
        return optInteger(taskType);
    }

    public String getText() {
        return optString(text);
    }

    /**
     * Returns the stored reference itself, which is null until setVideoUrlList is called; the
     * setter keeps the caller's list by plain assignment, so later changes to that list show up
     * here.
     */
    public List<String> getVideoUrlList() {
        return videoUrlList;
    }

    public boolean isSuccess() {
        return optBoolean(isSuccess, false);
    }

    public void setBackupVideoUrl(String backupVideoUrl) {
        this.backupVideoUrl = backupVideoUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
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

    public void setVideoUrlList(List<String> videoUrlList) {
        this.videoUrlList = videoUrlList;
    }
}

package com.lannotix.nowatermark.bean;

/**
 * Posted when the WebView check of a link stops with an error; errorCode says why and
 * description carries the text shown for it.
 */
public class WebViewErrorEvent {
    private int taskType;
    private int errorCode;
    private String description;

    public int getTaskType() {
        return taskType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Serializable record of one download: total size, amount received so far, an int progress value,
 * a completion flag, the source URL and the task id returned when the download starts. All fields
 * are package-private and plain, and nothing here links them to one another.
 */
package com.lannotix.nowatermark.business.bean;

import java.io.Serializable;

public class DownloadFileInfo implements Serializable {
    long fileSize; //总文件大小
    long downloadingFileSize; //当前已经下载的文件大小
    /**
     * Stored independently of the two sizes; the class never derives it from downloadingFileSize
     * and fileSize, so a caller that wants them to agree must compute it itself.
     */
    int downloadingPb; //当前已下载的文件进度
    boolean isDownloaded = false;//是否下载完成
    String videoUrl;
    /**
     * A new instance holds 0 here until setTaskCode stores the id returned at start.
     */
    int taskCode = 0;//下载任务 id; start 开始下载时返回的任务id

    public long getDownloadingFileSize() {
        return downloadingFileSize;
    }

    public int getDownloadingPb() {
        return downloadingPb;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getTaskCode() {
        return taskCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloadingFileSize(long downloadingFileSize) {
        this.downloadingFileSize = downloadingFileSize;
    }

    public void setDownloadingPb(int downloadingPb) {
        this.downloadingPb = downloadingPb;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTaskCode(int taskCode) {
        this.taskCode = taskCode;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public DownloadFileInfo() {
    }

    /**
     * Progress sits between the two long sizes, so passing fileSize and downloadingFileSize in
     * swapped order still compiles. isDownloaded, videoUrl and taskCode keep their defaults of
     * false, null and 0.
     */
    public DownloadFileInfo(long fileSize, int downloadingPb, long downloadingFileSize) {
        this.fileSize = fileSize;
        this.downloadingPb = downloadingPb;
        this.downloadingFileSize = downloadingFileSize;
    }
}

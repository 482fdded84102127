/*
 * Records one downloaded video as a Sugar ORM record that is also Serializable: the source link,
 * caption text, cover data, platform, resolved video address, file size, times, a success flag and
 * the local file location. The long constructor fills everything except createTime and
 * downloadSuccess. Four getters replace null or empty strings with an empty string, and the rest
 * return their raw fields. isShowInterstitialAd is marked Ignore, so it stays in memory and is not
 * stored as a column.
 */
package com.lannotix.nowatermark.business.bean;

import com.jess.arms.utils.ObjectUtils;
import com.orm.SugarRecord;

import com.orm.dsl.Ignore;
import com.orm.dsl.Unique;

import java.io.Serializable;

public class WmVideoInfo extends SugarRecord implements Serializable {

    /**
     * Unique column, so two records saved with the same url collide; neither the constructor nor
     * setUrl checks for that.
     */
    @Unique
    String url;
    String text;
    String cover;
    String coverName;
    String coverPath;
    String platform;

    /**
     * Because of Ignore, a record read back from the table has false here whatever was set before
     * saving. The field is not transient, so Java serialization of the object still carries it.
     */
    @Ignore
    boolean isShowInterstitialAd=false;
    //去除水印后的地址
    String wmVideoUrl;
    //下载文件的大小M
    long fileSize;
    //下载成功时间
    long downloadTime;
    /**
     * Kept as an int, not a boolean; nothing here limits it to particular values, and it reads 0
     * until set.
     */
    int downloadSuccess;
    /**
     * Not among the constructor parameters, so it remains 0 unless setCreateTime is called.
     */
    long createTime;
    //文件存本地的路劲
    String filePath;
    //文件名称
    String fileName;

    /**
     * Takes fileName before filePath, the reverse of their field order. Both are String, so
     * arguments swapped by position compile and land in the wrong field.
     */
    public WmVideoInfo(String url, String text, String cover, String coverName, String coverPath, String platform, String wmVideoUrl, long fileSize, long downloadTime, String fileName, String filePath) {
        this.url = url;
        this.text = text;
        this.cover = cover;
        this.coverName = coverName;
        this.coverPath = coverPath;
        this.platform = platform;
        this.wmVideoUrl = wmVideoUrl;
        this.fileSize = fileSize;
        this.downloadTime = downloadTime;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    /**
     * Leaves every field at its Java default: strings null, numbers 0 and the ad flag false.
     */
    public WmVideoInfo() {
    }

    public String getCover() {
        // cover, fileName, text and url fall back to "" when they are null or empty. The other getters
        // return their fields unchanged, so those may be null.
        return ObjectUtils.isNotEmpty(cover) ? cover : "";
    }

    public String getCoverName() {
        return coverName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDownloadSuccess() {
        return downloadSuccess;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public String getFileName() {
        return ObjectUtils.isNotEmpty(fileName) ?fileName:"";
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getPlatform() {
        return platform;
    }

    public String getText() {
        return ObjectUtils.isNotEmpty(text) ?text:"";
    }

    public String getUrl() {
        return ObjectUtils.isNotEmpty(url) ?url:"";
    }

    public String getWmVideoUrl() {
        return wmVideoUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDownloadSuccess(int downloadSuccess) {
        this.downloadSuccess = downloadSuccess;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isShowInterstitialAd() {
        return isShowInterstitialAd;
    }

    public void setShowInterstitialAd(boolean showInterstitialAd) {
        isShowInterstitialAd = showInterstitialAd;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWmVideoUrl(String wmVideoUrl) {
        this.wmVideoUrl = wmVideoUrl;
    }

    @Override
    public String toString() {
        // Returns an empty string whatever the fields hold.
        return "";
    }
}

/*
 * Describes one parse-history entry as a Sugar ORM record: the link that was parsed, the resolved
 * address, the video address, a local cover path, the platform, the time and the status. Saving
 * and loading come from SugarRecord; this class only holds the columns, with plain getters and
 * setters.
 */
package com.lannotix.nowatermark.business.bean;

import com.orm.SugarRecord;

import com.orm.dsl.Unique;

/**
 * 历史解析记录的链接
 */
public class ParsingLink extends SugarRecord {


    //本地存储封面的路径
    String coverPath;
    /**
     * The url field carries the Unique annotation; the other fields here have none.
     */
    @Unique
    String url;
    //改位后的真实地址
    String oldUrl;
    //解析后去了水印的url
    String wmVideoUrl;
    /**
     * platform starts null, and parsingTime and parsingStatus are primitives that read 0 until
     * set; the class assigns no meaning to particular status numbers.
     */
    String platform;
    long parsingTime;
    int parsingStatus;

    public String getCoverPath() {
        return coverPath;
    }

    public String getOldUrl() {
        return oldUrl;
    }

    public int getParsingStatus() {
        return parsingStatus;
    }

    public long getParsingTime() {
        return parsingTime;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getWmVideoUrl() {
        return wmVideoUrl;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }

    public void setParsingStatus(int parsingStatus) {
        this.parsingStatus = parsingStatus;
    }

    public void setParsingTime(long parsingTime) {
        this.parsingTime = parsingTime;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Nothing here checks for duplicates; the Unique constraint on url decides what happens when a
     * second record with the same url is saved.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setWmVideoUrl(String wmVideoUrl) {
        this.wmVideoUrl = wmVideoUrl;
    }
}

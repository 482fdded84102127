/*
 * Serializable description of a parsed item: original and resolved URLs, platform, an int type,
 * text, a list of image URLs, and a nested VideoInfo with its own URL, cover and backup URL. Both
 * the outer class and the nested one have a cover field; the outer one starts as "" and the nested
 * one as null.
 */
package com.lannotix.nowatermark.business.bean;

import com.jess.arms.utils.ObjectUtils;

import java.io.Serializable;
import java.util.List;

public class NewVideoInfo implements Serializable {

    private String cover = "";
    private VideoInfo videoInfo;
    private String oldUrl;
    private int type;
    private String platform;
    private String url;
    /**
     * Serializing the outer object works only if the concrete List assigned here is itself
     * Serializable, as ArrayList is.
     */
    private List<String> images;
    private String text;

    public String getCover() {
        return cover;
    }

    public List<String> getImages() {
        return images;
    }

    public String getOldUrl() {
        return oldUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getText() {
        // Returns text only when ObjectUtils.isNotEmpty(text) holds, otherwise an empty string. The other getters
        // return raw fields.
        return ObjectUtils.isNotEmpty(text) ? text : "";
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Static, so it needs no outer instance. It must stay Serializable because NewVideoInfo holds
     * it in a non-transient field; otherwise serializing an outer object with a non-null videoInfo
     * throws NotSerializableException.
     */
    public static class VideoInfo implements Serializable {
        private String url;
        private String cover;
        private String backupVideoUrl;

        public String getBackupVideoUrl() {
            return backupVideoUrl;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public void setBackupVideoUrl(String backupVideoUrl) {
            this.backupVideoUrl = backupVideoUrl;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

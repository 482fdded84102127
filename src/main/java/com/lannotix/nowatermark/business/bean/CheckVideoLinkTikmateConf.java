/*
 * Bundles the JavaScript fragments and HTML lookup keys for a second web form with a different
 * page layout. One fragment fills the input with id url, one clicks the element with id send, and
 * one reads only the inner markup of the element with id download-section. The other strings are
 * class lists for the cover, video and text areas and for link buttons, the tag name img, the
 * attribute names src, href and title, a URL substring, and a child selector. These give a cover
 * image, video links, a title and text from that markup. As in the other conf class, each value is
 * a default that a setter can replace.
 */
package com.lannotix.nowatermark.business.bean;

public class CheckVideoLinkTikmateConf {
    /*tikmate.online*/
    private String pasteLink = "document.getElementById('url').value = '";
    /**
     * Clicks a button rather than submitting a form, so it relies on the page's own click handling
     * for that element.
     */
    private String sendCheckLink = "document.getElementById('send').click();";
    /**
     * Reads only the download-section element's inner markup, not the whole body, so the keys
     * below only search inside that section.
     */
    private String resData = "document.getElementById('download-section').innerHTML";
    /**
     * A two-class list. In contrast, getCoverImg holds the tag name img and getCoverImgSrc holds
     * the attribute name src.
     */
    private String getCover = "videotikmate-left left";
    private String getCoverImg = "img";
    private String getCoverImgSrc = "src";
    /**
     * A four-class list that includes is-desktop-only.
     */
    private String getVideoUrl = "videotikmate-right is-desktop-only right";
    private String getGetVideoUrlA = "abutton is-success is-fullwidth";
    private String getGetGetVideoUrlAHref = "href";
    /**
     * A plain substring ending in a query-string question mark, not a selector.
     */
    private String getBackupVideoUrlFlag = "download.php?";
    private String getTextStr = "videotikmate-middle center";
    /**
     * A single class name, while the next field holds the attribute name title.
     */
    private String getGetTextStrTitle = "hover-underline";
    private String getGetGetTextStrTitleTitle = "title";
    /**
     * Child-selector form: a span directly inside a p, unlike the h2>b used by the other conf
     * class.
     */
    private String getGetTextStrContent = "p>span";

    public String getGetBackupVideoUrlFlag() {
        return getBackupVideoUrlFlag;
    }

    public String getGetCover() {
        return getCover;
    }

    public String getGetCoverImg() {
        return getCoverImg;
    }

    public String getGetCoverImgSrc() {
        return getCoverImgSrc;
    }

    public String getGetGetGetTextStrTitleTitle() {
        return getGetGetTextStrTitleTitle;
    }

    public String getGetGetGetVideoUrlAHref() {
        return getGetGetVideoUrlAHref;
    }

    public String getGetGetTextStrContent() {
        return getGetTextStrContent;
    }

    public String getGetGetTextStrTitle() {
        return getGetTextStrTitle;
    }

    public String getGetGetVideoUrlA() {
        return getGetVideoUrlA;
    }

    public String getGetTextStr() {
        return getTextStr;
    }

    public String getGetVideoUrl() {
        return getVideoUrl;
    }

    /**
     * The fragment ends inside an open single-quoted string; it becomes valid JavaScript only once
     * the link, the closing quote and the statement end are appended.
     */
    public String getPasteLink() {
        return pasteLink;
    }

    public String getResData() {
        return resData;
    }

    public String getSendCheckLink() {
        return sendCheckLink;
    }

    public void setGetBackupVideoUrlFlag(String getBackupVideoUrlFlag) {
        this.getBackupVideoUrlFlag = getBackupVideoUrlFlag;
    }

    public void setGetCover(String getCover) {
        this.getCover = getCover;
    }

    public void setGetCoverImg(String getCoverImg) {
        this.getCoverImg = getCoverImg;
    }

    public void setGetCoverImgSrc(String getCoverImgSrc) {
        this.getCoverImgSrc = getCoverImgSrc;
    }

    public void setGetGetGetTextStrTitleTitle(String getGetGetTextStrTitleTitle) {
        this.getGetGetTextStrTitleTitle = getGetGetTextStrTitleTitle;
    }

    public void setGetGetGetVideoUrlAHref(String getGetGetVideoUrlAHref) {
        this.getGetGetVideoUrlAHref = getGetGetVideoUrlAHref;
    }

    public void setGetGetTextStrContent(String getGetTextStrContent) {
        this.getGetTextStrContent = getGetTextStrContent;
    }

    public void setGetGetTextStrTitle(String getGetTextStrTitle) {
        this.getGetTextStrTitle = getGetTextStrTitle;
    }

    public void setGetGetVideoUrlA(String getGetVideoUrlA) {
        this.getGetVideoUrlA = getGetVideoUrlA;
    }

    public void setGetTextStr(String getTextStr) {
        this.getTextStr = getTextStr;
    }

    public void setGetVideoUrl(String getVideoUrl) {
        this.getVideoUrl = getVideoUrl;
    }

    public void setPasteLink(String pasteLink) {
        this.pasteLink = pasteLink;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }

    public void setSendCheckLink(String sendCheckLink) {
        this.sendCheckLink = sendCheckLink;
    }
}

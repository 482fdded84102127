/*
 * Bundles the JavaScript fragments and HTML lookup keys used to drive one web form and read back
 * its result. One fragment fills the input with id link_url, one submits the form with id
 * submit-form, and one evaluates to the page body's markup. The remaining strings name a class,
 * attribute names, a class list, a URL substring and a selector, used to pick a cover image, video
 * links and text out of that markup. Every value is a default that a setter can replace.
 */
package com.lannotix.nowatermark.business.bean;

public class CheckVideoLinkMusicaldownConf {
    //musicaldown.com
    private String pasteLink = "document.getElementById('link_url').value = '";
    /**
     * Submits the form directly instead of clicking a button, so it only makes sense after the
     * paste fragment has filled the field.
     */
    private String sendCheckLink = "document.getElementById('submit-form').submit();";
    /**
     * Expression whose value is the whole body markup; evaluating it yields the HTML that the
     * other keys search.
     */
    private String resData = "document.body.innerHTML";
    private String getCoverImg = "responsive-img";
    private String getCoverImgSrc = "src";
    /**
     * Holds four space-separated class names in one string, not a single class.
     */
    private String getGetVideoUrlA = "btn waves-effect waves-light orange";
    private String getGetGetVideoUrlAHref = "href";
    /**
     * A plain substring, not a class, tag or attribute name.
     */
    private String getBackupVideoUrlFlag = "type=mp4";
    /**
     * CSS child-selector form: a b element directly inside an h2.
     */
    private String getGetTextStrContent = "h2>b";

    public String getGetBackupVideoUrlFlag() {
        return getBackupVideoUrlFlag;
    }

    public String getGetCoverImg() {
        return getCoverImg;
    }

    public String getGetCoverImgSrc() {
        return getCoverImgSrc;
    }

    /**
     * Accessor names repeat the field's own Get prefixes, so getGetGetGetVideoUrlAHref returns the
     * field getGetGetVideoUrlAHref.
     */
    public String getGetGetGetVideoUrlAHref() {
        return getGetGetVideoUrlAHref;
    }

    public String getGetGetTextStrContent() {
        return getGetTextStrContent;
    }

    public String getGetGetVideoUrlA() {
        return getGetVideoUrlA;
    }

    /**
     * The fragment ends inside an open single-quoted string, so it is only valid JavaScript after
     * a caller appends the link and then closes the quote and the statement.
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

    public void setGetCoverImg(String getCoverImg) {
        this.getCoverImg = getCoverImg;
    }

    public void setGetCoverImgSrc(String getCoverImgSrc) {
        this.getCoverImgSrc = getCoverImgSrc;
    }

    public void setGetGetGetVideoUrlAHref(String getGetGetVideoUrlAHref) {
        this.getGetGetVideoUrlAHref = getGetGetVideoUrlAHref;
    }

    public void setGetGetTextStrContent(String getGetTextStrContent) {
        this.getGetTextStrContent = getGetTextStrContent;
    }

    public void setGetGetVideoUrlA(String getGetVideoUrlA) {
        this.getGetVideoUrlA = getGetVideoUrlA;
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

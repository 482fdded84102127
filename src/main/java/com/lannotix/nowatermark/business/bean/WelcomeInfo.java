/*
 * Describes one welcome page: a title, an explanation, button text, and an image given either as
 * an int resource id or as a string. The constructor fills every field except img.
 */
package com.lannotix.nowatermark.business.bean;

public class WelcomeInfo {

    String title;
    String explain;
    int imgResId;
    /**
     * Not a constructor parameter, so it stays null unless setImg is called; code choosing between
     * img and imgResId must handle that null.
     */
    String img;
    String btnNext;

    public WelcomeInfo(String title, String explain,int imgResId,String btnNext) {
        this.title = title;
        this.explain = explain;
        this.imgResId=imgResId;
        this.btnNext=btnNext;
    }

    public String getBtnNext() {
        return btnNext;
    }

    public String getExplain() {
        return explain;
    }

    public String getImg() {
        return img;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnNext(String btnNext) {
        this.btnNext = btnNext;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Carries the four texts of one dialog (title, body and two button labels) as plain String
 * properties with no logic.
 */
package com.lannotix.nowatermark.business.bean;

import com.lannotix.nowatermark.bean.BaseBean;

/**
 * The text of a server-driven dialog in one language, part of ParseAuthority.
 */
public class DialogMsgInfo extends BaseBean {
    private String title;
    private String content;
    private String leftBtn;
    private String rightBtn;

    /**
     * Returns the raw value without BaseBean's optString, so a text the server left out comes back
     * null. The other getters work the same way.
     */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLeftBtn() {
        return leftBtn;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftBtn(String leftBtn) {
        this.leftBtn = leftBtn;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
    }
}

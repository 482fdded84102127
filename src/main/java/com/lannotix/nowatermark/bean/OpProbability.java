/*
 * Holds five int flags: follow, star, comment, share and click-ad. The follow, star and click-ad
 * getters route their field through BaseBean's optInteger with a fallback argument, while the
 * comment and share getters return the field directly. getIsClickAd returns Integer, where the
 * other getters return int.
 */
package com.lannotix.nowatermark.bean;

public class OpProbability extends BaseBean {
    private int isFollow;
    private int isStar;
    private int isComment;
    private int isShare;
    private int isClickAd;

    public Integer getIsClickAd() {
        return optInteger(isClickAd, -1);
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsFollow() {
        return optInteger(isFollow, -11);
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsStar() {
        return optInteger(isStar, -1);
    }

    public void setIsClickAd(int isClickAd) {
        this.isClickAd = isClickAd;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    /**
     * Returns an empty string, so logging this object shows none of its flags.
     */
    @Override
    public String toString() {
        return "";
    }
}

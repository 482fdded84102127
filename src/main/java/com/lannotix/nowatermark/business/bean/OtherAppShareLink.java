package com.lannotix.nowatermark.business.bean;

/**
 * Posted with a link that should be parsed on the home screen, e.g. one shared from another app.
 */
public class OtherAppShareLink {
    private String link;

    public OtherAppShareLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}

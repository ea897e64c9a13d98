package com.syteria.album.business.model;

import java.io.Serializable;

/**
 * One red-dot notice of a user's home page header (a friend's birthday, a lover's space): who it
 * is about, the avatar or logo to show and the line of text.
 */
public class RedInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long uin;
    public String logo;
    public String summary;

    public RedInfo() {
    }

    public RedInfo(long uin, String logo, String summary) {
        this.uin = uin;
        this.logo = logo;
        this.summary = summary;
    }
}

package com.syteria.proxy.feedcomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * What a tap on a link carries to the feed click handler: the url, the extra string sent with it
 * (post data, or the link's type or cell id) and where it was tapped (the feed's position, or the
 * feed itself).
 */
public class ClickedLink {
    private final String url;
    private final String extra;
    private final Object source;

    public ClickedLink(String url, String extra, int feedPosition) {
        this(url, extra, Integer.valueOf(feedPosition));
    }

    public ClickedLink(String url, String extra, Object source) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.url = url;
        this.extra = extra;
        this.source = source;
    }

    public String getUrl() {
        return this.url;
    }

    /** The string sent along with the url (post data, or the cell id of an advert link). */
    public String getExtra() {
        return this.extra;
    }

    /** The link's type, as the detail page names the extra string. */
    public String getType() {
        return this.extra;
    }

    @Override
    public String toString() {
        return "ClickedLink [url=" + this.url + ", extra=" + this.extra + ", source=" + this.source + "]";
    }
}

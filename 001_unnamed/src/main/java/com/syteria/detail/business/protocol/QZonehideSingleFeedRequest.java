package com.syteria.detail.business.protocol;

import NS_MOBILE_FEEDS.mobile_hide_feed_req;

import com.syteria.common.protocol.request.QZoneRequest;

/** Hides one feed from the user's feed list (the feed stays on its owner's page). */
public class QZonehideSingleFeedRequest extends QZoneRequest {
    public static final String CMD = "hideSingleFeed";

    /**
     * @param feedKey the feed
     * @param ownerUin who posted it
     * @param time when it was hidden, in seconds
     */
    public QZonehideSingleFeedRequest(String feedKey, long ownerUin, long time) {
        super(CMD);
        mobile_hide_feed_req request = new mobile_hide_feed_req();
        request.feedskey = feedKey;
        request.uin = ownerUin;
        request.time = time;
        this.req = request;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}

package com.syteria.network.report;

import com.syteria.feed.business.model.BusinessFeedData;
import com.syteria.feed.business.model.CellFeedCommInfo;

/**
 * Reports of the shopping (goumai) feeds to the analytics platform: a feed seen in the list, the
 * feed clicked, its avatar clicked, its buy button clicked. Each report carries the feed's app id
 * (reserves) and feed key, so that the platform can keep the shopping feeds' reports apart.
 */
public final class QZoneGoumaiFeedLuopanReport {
    public static final String ACTION = "302";
    public static final String SUB_EXPOSURE = "60";
    public static final String SUB_FEED_CLICK = "61";
    public static final String SUB_AVATAR_CLICK = "62";
    public static final String SUB_BUY_CLICK = "63";

    private QZoneGoumaiFeedLuopanReport() {
    }

    private static void report(BusinessFeedData feed, String subAction) {
        if (feed == null) {
            return;
        }
        CellFeedCommInfo comm = feed.getFeedCommInfo();
        String appId = comm == null ? "0" : String.valueOf(comm.appId);
        String feedKey = comm == null || comm.feedsKey == null ? "" : comm.feedsKey;
        ClickReport.report(ACTION, subAction, appId, false, feedKey);
    }

    /** The same reports for a feed of the feed screens' model (its app id and feed key). */
    private static void report(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, String subAction) {
        if (feed == null) {
            return;
        }
        com.syteria.proxy.feedcomponent.model.CellFeedCommInfo comm = feed.getFeedCommInfo();
        String appId = comm == null ? "0" : String.valueOf(comm.appId);
        String feedKey = comm == null || comm.feedKey == null ? "" : comm.feedKey;
        ClickReport.report(ACTION, subAction, appId, false, feedKey);
    }

    public static void reportFeed(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        report(feed, SUB_EXPOSURE);
    }

    public static void reportGoumaiFeed(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        report(feed, SUB_FEED_CLICK);
    }

    public static void reportGoumaiAvatar(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        report(feed, SUB_AVATAR_CLICK);
    }

    public static void reportGoumaiBuy(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        report(feed, SUB_BUY_CLICK);
    }

    /** A feed seen in the list. */
    public static void report(BusinessFeedData feed) {
        report(feed, SUB_EXPOSURE);
    }

    /** The other name of report. */
    public static void reportFeed(BusinessFeedData feed) {
        report(feed, SUB_EXPOSURE);
    }

    /** The feed clicked. */
    public static void reportGoumaiFeed(BusinessFeedData feed) {
        report(feed, SUB_FEED_CLICK);
    }

    public static void reportFeedClick(BusinessFeedData feed) {
        report(feed, SUB_FEED_CLICK);
    }

    /** The feed clicked, for a feed of the feed screens' model. */
    public static void reportFeedClick(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        if (feed == null) {
            return;
        }
        com.syteria.proxy.feedcomponent.model.CellFeedCommInfo comm = feed.getFeedCommInfo();
        String appId = comm == null ? "0" : String.valueOf(comm.appId);
        String feedKey = comm == null || comm.feedKey == null ? "" : comm.feedKey;
        ClickReport.report(ACTION, SUB_FEED_CLICK, appId, false, feedKey);
    }

    /** The avatar of the feed clicked. */
    public static void reportGoumaiAvatar(BusinessFeedData feed) {
        report(feed, SUB_AVATAR_CLICK);
    }

    /** The buy button of the feed clicked. */
    public static void reportGoumaiBuy(BusinessFeedData feed) {
        report(feed, SUB_BUY_CLICK);
    }
}

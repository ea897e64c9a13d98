package com.syteria.util.scheme;

import android.app.Activity;
import android.os.Bundle;

import com.syteria.feed.business.model.BusinessFeedData;

/** Scheme urls of feeds that need the feed with them. */
public class QZoneSchemeHandleLogic {

    private QZoneSchemeHandleLogic() {
    }

    /** An album scheme of a feed: the album page gets the feed's keys. */
    public static boolean handleAlbumScheme(Activity activity, String url, BusinessFeedData feed) {
        Bundle extras = new Bundle();
        if (feed != null && feed.getFeedCommInfo() != null) {
            extras.putString("feedskey", feed.getFeedCommInfo().feedsKey);
            extras.putInt("appid", feed.getFeedCommInfo().appId);
        }
        return QZoneSchemeManager.openScheme(url, activity, extras);
    }

    /** The same for a feed of the feed screens' model. */
    public static boolean handleAlbumScheme(Activity activity, String url, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        Bundle extras = new Bundle();
        if (feed != null && feed.getFeedCommInfo() != null) {
            extras.putString("feedskey", feed.getFeedCommInfo().feedKey);
            extras.putInt("appid", feed.getFeedCommInfo().appId);
        }
        return QZoneSchemeManager.openScheme(url, activity, extras);
    }

    /** An app's scheme: opened as it is. */
    public static boolean handleAppScheme(Activity activity, String url) {
        return QZoneSchemeManager.openScheme(url, activity, null);
    }
}

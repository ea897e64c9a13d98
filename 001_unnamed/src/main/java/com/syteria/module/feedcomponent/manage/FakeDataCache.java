package com.syteria.module.feedcomponent.manage;

import android.text.TextUtils;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's feeds made on this device and not yet confirmed by the server (a post being
 * uploaded): a table of their own, so they show at the top of the list until the server's feed
 * replaces them. They are all kept in memory as the pending feeds.
 */
public class FakeDataCache extends FeedDataCache {

    public FakeDataCache(String userId) {
        super(userId, "feed_fake_");
        reload();
    }

    /** The fake feeds, newest first. */
    public List<BusinessFeedData> getPendingFeeds() {
        return getAllFeeds();
    }

    /** The newest fake feed of the user, or null. */
    public BusinessFeedData getLatestFeed(String uin) {
        long id;
        try {
            id = Long.parseLong(uin);
        } catch (NumberFormatException e) {
            return null;
        }
        List<BusinessFeedData> rows = getManager().queryData("owner_uin = ?", new String[] {String.valueOf(id)},
                "feed_publish_date DESC", 0, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Keeps a new fake feed; false for null. */
    public boolean addFeed(BusinessFeedData feed) {
        if (feed == null) {
            return false;
        }
        ArrayList<BusinessFeedData> one = new ArrayList<BusinessFeedData>();
        one.add(feed);
        addFeeds(one);
        synchronized (this.memory) {
            this.memory.remove(feed);
            this.memory.add(0, feed);
        }
        return true;
    }

    /** Deletes the fake feeds with the client keys; the feeds deleted. */
    public ArrayList<BusinessFeedData> deleteFeeds(ArrayList<String> clientKeys) {
        ArrayList<BusinessFeedData> removed = new ArrayList<BusinessFeedData>();
        if (clientKeys == null) {
            return removed;
        }
        DbCacheManager manager = getManager();
        for (String key : clientKeys) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            for (BusinessFeedData feed : getAllFeeds()) {
                if (feed != null && feed.getFeedCommInfo() != null && key.equals(feed.getFeedCommInfo().clientKey)) {
                    removed.add(feed);
                    this.memory.remove(feed);
                }
            }
            manager.delete("client_key = ?", new String[] {key});
        }
        return removed;
    }

    /** Deletes every fake feed. */
    public void clearCache() {
        clear();
    }
}

package com.syteria.module.feedcomponent.manage;

import android.text.TextUtils;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One user's feeds kept in the cache database (the table of BusinessFeedData, columns as its
 * creator names them: feed_key, client_key, owner_uin, feed_publish_date, feed_fake_type, ...),
 * with the rows last loaded held in memory. Reads that take keys pass them as query parameters.
 */
public class FeedDataCache {
    /** Rows kept at most; trim() cuts the table back to this. */
    public static final int MAX_CACHE_COUNT = 300;

    protected final String userId;
    protected final String tableName;
    private DbCacheManager manager;
    /** The rows last loaded, in the table's order (priority, then publish date, newest first). */
    protected final List<BusinessFeedData> memory = Collections.synchronizedList(new ArrayList<BusinessFeedData>());

    public FeedDataCache(String userId) {
        this(userId, "feed_data_");
    }

    protected FeedDataCache(String userId, String tablePrefix) {
        this.userId = userId == null ? "" : userId;
        this.tableName = tablePrefix + this.userId;
    }

    /** The table's manager, opened again when it was closed (e.g. after a logout). */
    protected synchronized DbCacheManager getManager() {
        if (this.manager == null || this.manager.isClosed()) {
            this.manager = DbCacheService.getInstance().getCacheManager(BusinessFeedData.class, uinOf(this.userId), this.tableName);
        }
        return this.manager;
    }

    private static long uinOf(String userId) {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private void setMemory(List<BusinessFeedData> rows) {
        synchronized (this.memory) {
            this.memory.clear();
            if (rows != null) {
                this.memory.addAll(rows);
            }
        }
    }

    // ------------------------------------------------------------------ loading

    /** Loads every row (up to MAX_CACHE_COUNT) into memory. */
    public void reload() {
        setMemory(getManager().<BusinessFeedData>query(null, null, 0, MAX_CACHE_COUNT));
    }

    /** Loads the rows that match the condition into memory; whether there were any. */
    public boolean hasFeeds(String condition) {
        List<BusinessFeedData> rows = getManager().<BusinessFeedData>query(condition, null, 0, MAX_CACHE_COUNT);
        setMemory(rows);
        return !rows.isEmpty();
    }

    /** The rows in memory (a copy). */
    public List<BusinessFeedData> getAllFeeds() {
        synchronized (this.memory) {
            return new ArrayList<BusinessFeedData>(this.memory);
        }
    }

    /** The rows that match the condition (also kept in memory). */
    public List<BusinessFeedData> loadFeedsByKey(String condition) {
        hasFeeds(condition);
        return getAllFeeds();
    }

    /** The rows of a user, of the feed type (type 0 for all types). */
    public List<BusinessFeedData> getFeedsByUser(String uin, int feedType) {
        List<BusinessFeedData> rows = getManager().<BusinessFeedData>queryData("owner_uin = ?", new String[] {String.valueOf(uinOf(uin))});
        ArrayList<BusinessFeedData> result = new ArrayList<BusinessFeedData>();
        for (BusinessFeedData feed : rows) {
            if (feed != null && (feedType == 0 || feed.feedType == feedType)) {
                result.add(feed);
            }
        }
        setMemory(result);
        return result;
    }

    /** The rows in memory of the feed type. */
    public ArrayList<BusinessFeedData> getFeedsByType(int feedType) {
        ArrayList<BusinessFeedData> result = new ArrayList<BusinessFeedData>();
        for (BusinessFeedData feed : getAllFeeds()) {
            if (feed != null && feed.feedType == feedType) {
                result.add(feed);
            }
        }
        return result;
    }

    /** The rows whose fake type (upload state) is status. */
    public ArrayList<BusinessFeedData> getFeedsByStatus(int status) {
        return getManager().queryData("feed_fake_type = ?", new String[] {String.valueOf(status)});
    }

    /** The feed with the feed key or client key, from memory, else from the table. */
    public BusinessFeedData getFeed(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (BusinessFeedData feed : getAllFeeds()) {
            if (feed != null && feed.getFeedCommInfo() != null
                    && (key.equals(feed.getFeedCommInfo().feedKey) || key.equals(feed.getFeedCommInfo().clientKey))) {
                return feed;
            }
        }
        return getFeedFromDb(key);
    }

    /** The feed with the feed key or client key, from the table. */
    public BusinessFeedData getFeedFromDb(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getManager().queryFirst("feed_key = ? OR client_key = ?", new String[] {key, key});
    }

    /** The feeds with the feed keys, from the table, in the table's order. */
    public List<BusinessFeedData> queryFeeds(List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return new ArrayList<BusinessFeedData>();
        }
        StringBuilder where = new StringBuilder("feed_key IN (");
        for (int i = 0; i < keys.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(')');
        return getManager().queryData(where.toString(), keys.toArray(new String[0]));
    }

    /** The feeds with the keys, in the order of the keys; from memory where loaded. */
    public List<BusinessFeedData> getFeeds(List<String> keys) {
        ArrayList<BusinessFeedData> result = new ArrayList<BusinessFeedData>();
        if (keys == null) {
            return result;
        }
        for (String key : keys) {
            BusinessFeedData feed = getFeed(key);
            if (feed != null) {
                result.add(feed);
            }
        }
        return result;
    }

    /** Whether the table holds more rows than are in memory. */
    public boolean hasMore() {
        return getManager().getCount() > this.memory.size();
    }

    /** How many rows the table holds. */
    public int getCacheSize() {
        return getManager().getCount();
    }

    // ------------------------------------------------------------------ writing

    /** Writes the feeds; a feed with the key of a stored one replaces it. */
    public void addFeeds(List<BusinessFeedData> feeds) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        getManager().saveData(feeds, DbCacheManager.SAVE_MODE_APPEND);
    }

    /** Writes the feeds over the stored ones of the same keys. */
    public void updateFeeds(List<BusinessFeedData> feeds) {
        addFeeds(feeds);
    }

    /** Deletes the rows that match where (and the feed from memory); whether any went. */
    public boolean removeFeed(BusinessFeedData feed, String where) {
        int n = getManager().delete(where);
        if (feed != null) {
            this.memory.remove(feed);
        }
        return n > 0;
    }

    /** Deletes the feed with the feed key; whether it was stored. */
    public boolean removeFeedByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        int n = getManager().delete("feed_key = ?", new String[] {key});
        BusinessFeedData mem = null;
        for (BusinessFeedData feed : getAllFeeds()) {
            if (feed != null && feed.getFeedCommInfo() != null && key.equals(feed.getFeedCommInfo().feedKey)) {
                mem = feed;
                break;
            }
        }
        if (mem != null) {
            this.memory.remove(mem);
        }
        return n > 0;
    }

    /** Deletes the feeds published from begin to end (ms, both included). */
    public void deleteFeedRange(long begin, long end) {
        getManager().delete("feed_publish_date >= ? AND feed_publish_date <= ?",
                new String[] {String.valueOf(begin), String.valueOf(end)});
    }

    /** Cuts the table to its MAX_CACHE_COUNT first rows. */
    public void trim() {
        getManager().trim(MAX_CACHE_COUNT, null);
    }

    /** Deletes every row and the memory. */
    public void clear() {
        getManager().clearData();
        clearMemory();
    }

    public void clearMemory() {
        this.memory.clear();
    }

    /** Closes the table; the next use opens it again. */
    public synchronized void release() {
        clearMemory();
        if (this.manager != null) {
            this.manager.close();
            this.manager = null;
        }
    }
}

package com.syteria.proxy.feedcomponent.manager;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache and store for feed data, looked up by feed key, type, user or status.
 */
public interface IFeedDataManager {
    int getFeedCount();

    public BusinessFeedData getFeedByKey(String feedKey);

    public BusinessFeedData findFeed(String componentKey, String uin, String feedKey);

    /**
     * moveToTop also changes the cache order, not only the lookup result.
     */
    public BusinessFeedData getFeedFromCache(String feedKey, boolean moveToTop);

    public ArrayList<BusinessFeedData> getFeedsByType(int feedType);

    public List<BusinessFeedData> getAllFeeds();

    public List<BusinessFeedData> getFeedsByUser(String uin,int feedType);

    public List<BusinessFeedData> getFeedsByKeys(List<String> feedKeys, boolean moveToTop);

    public void clearFeeds();

    /**
     * The timestamp is the cutoff used to decide which feeds count as expired.
     */
    public void removeExpiredFeeds(long timestamp);

    public void removeFeed(String feedKey);

    /**
     * Takes both the feeds being replaced and their replacements.
     */
    public void replaceFeeds(ArrayList<BusinessFeedData> feeds, ArrayList<BusinessFeedData> newFeeds);

    public boolean hasFeed(BusinessFeedData feed);

    public boolean hasFeedKey(String pictureTaskKey);

    public BusinessFeedData getLatestFeed(String type);

    public ArrayList<BusinessFeedData> getFeedsByStatus(int status);

    public List<BusinessFeedData> getPendingFeeds();

    public void refreshFeeds();

    public void deleteFeeds(ArrayList<String> feedsKeys);

    public void setAutoRefresh(boolean autoRefresh);

    /**
     * Returns whether a feed was removed, unlike removeFeed, which returns nothing.
     */
    public boolean tryRemoveFeed(BusinessFeedData feedData);

    public BusinessFeedData getFeedFromDb(String pictureTaskKey);

    public void release();

    public void saveFeeds();

    void loadFeeds();

    /** Keeps a feed made on this device (a fake feed); whether it was stored. */
    public boolean addFeed(BusinessFeedData feed);

    /** Writes a changed feed over the stored row that where names; whether it was stored. */
    public boolean updateFeed(BusinessFeedData feed, String where);

    /** Deletes every stored feed that where matches; whether any went. */
    public boolean removeFeedsWhere(String where);
}

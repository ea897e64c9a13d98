package com.syteria.proxy.feedcomponent.manager;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

/**
 * Manages locally created placeholder feeds until setFeedPublished reports the publish result.
 */
public interface IFakeFeedLogic {

    public BusinessFeedData createFakeFeed(String UIN, String pictureTask_key, String pic_url);

    public void notifyEvent(int event_id, Object... params);

    public void setTimeRange(long start, long end);

    public void registerListener(FakeFeedListener listener);

    public void setFeedPublished(BusinessFeedData fake, boolean result);

    public void setFeedPrivate(String pictureTaskKey, boolean privateFlag);

    public void removeFakeFeed(BusinessFeedData ret);

    public void clearFakeFeeds();

    /**
     * Keeps a feed made on this device (a post, an upload) until the server's copy replaces it.
     * Logics without a store of their own hand it on like a changed feed.
     */
    default void addFakeFeed(BusinessFeedData feed) {
        setFeedPublished(feed, false);
    }
}

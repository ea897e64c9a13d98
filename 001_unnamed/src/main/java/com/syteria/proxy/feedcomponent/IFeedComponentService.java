package com.syteria.proxy.feedcomponent;

import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.manager.IFakeFeedLogic;
import com.syteria.proxy.feedcomponent.manager.IFeedDataManager;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;

/**
 * Service half of the feed component: feed managers, fake feed logic, caching, refresh and action
 * reporting.
 */
public interface IFeedComponentService
{

    public abstract String getFeedKey();

    public abstract IFeedManager getFeedManager(int i, int j, boolean flag);

    /**
     * Builds fresh fake feed logic bound to a data manager and event source, while
     * getFakeFeedLogic looks one up by event source and int key.
     */
    public abstract IFakeFeedLogic newFakeFeedLogic(IFeedDataManager ifeeddatamanager, EventCenterWrapper.EventSourceWrapper eventsourcewrapper, int i, int j);

    public abstract IFakeFeedLogic getFakeFeedLogic(EventCenterWrapper.EventSourceWrapper eventsourcewrapper, int i);

    public abstract String resolveUrl(String s);

    public abstract void clearCache();

    public abstract void setLayoutMode(int i);

    public abstract void release();

    public abstract void setAutoRefresh(boolean flag);

    public abstract void setFeedType(int i);

    public abstract void refresh();

    /**
     * Removes a single feed identified by a long id.
     */
    public abstract void removeFeed(long l);

    public abstract boolean isFeedShowing();

    public abstract void reportFeedAction(long l, byte byte0, int i, String s);
}

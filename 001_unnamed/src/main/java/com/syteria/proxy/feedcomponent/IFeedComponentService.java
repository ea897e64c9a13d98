package com.syteria.proxy.feedcomponent;

import android.app.Activity;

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

    /** Remembers the feed screen and the entry code it was opened for. */
    public abstract void onEntryClick(Activity activity, int code);

    public abstract void initVideoManager();

    public abstract void onInit();

    public abstract void onStart();

    /** Turns the user-action reports of the feeds on or off (the account's local setting). */
    public abstract void setLocalFlag(boolean flag);
}

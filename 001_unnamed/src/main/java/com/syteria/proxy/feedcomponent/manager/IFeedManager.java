/*
 * Contract for a component that loads, pages, caches and refreshes a feed list and reports changes
 * to a DataChangedListener. Its environment supplies preferences, a worker thread, request tasks,
 * a fake-feed logic and response handling, while RequestOption carries the parameters of one
 * request. The two default methods of RequestCallbackListener route failures to onTaskComplete and
 * successes to onTaskResponse, so implementers need to write only those two.
 */
package com.syteria.proxy.feedcomponent.manager;

import android.content.SharedPreferences;
import android.os.HandlerThread;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.BaseResponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

public interface IFeedManager {
    public int getStatus();

    public abstract long getLastUpdateTime();

    /**
     * Asks for feeds between the two timestamps; refresh and showRedPoint are flags whose effect
     * the implementation decides.
     */
    public abstract void fetchFeeds(long startTimestamp, long endTimestamp, boolean refresh, boolean showRedPoint);

    /**
     * A no-argument init overload; the three-argument init below takes the event source,
     * environment and listener.
     */
    public abstract void init();

    public abstract void setTabType(int tabType);

    public abstract void onPageChanged(int action, int startIndex);

    public abstract void requestFeeds(int action, ServiceCallbackWrapper callback, boolean showRedPoint);

    public abstract boolean isRunning();

    public abstract int getPendingCount();

    public abstract List<BusinessFeedData> getFeeds();

    public abstract long getLastFeedTime();

    public abstract void setLastUpdateTime(long time);

    public abstract void clear();

    public abstract void refresh();

    /** Asks for newer feeds; unless forced, not while a request runs. */
    public abstract void refresh(boolean force);

    /**
     * register takes exactly the same three arguments as this init.
     */
    public abstract void init(EventCenterWrapper.EventSourceWrapper source, IEnvironment environment, DataChangedListener listener);

    /** Opens the feeds of hostUin's group groupId; refreshNow asks the server at once, showCache shows stored feeds first. */
    public abstract void open(long hostUin, long groupId, boolean refreshNow, boolean showCache);

    public abstract void setAutoLoad(boolean autoLoad);

    public abstract void setAutoRefresh(boolean autoRefresh);

    public abstract boolean isLoading();

    public abstract List<BusinessFeedData> getFeedList();

    public abstract int getFeedCount();

    public abstract int getDataSize();

    /** Sends a request of the given action (0 first page, 1 more, 2 prepare); false when it is not sent. */
    public abstract boolean request(int action, ServiceCallbackWrapper callback, boolean showRedPoint);

    /**
     * stop, release and clear are separate calls; the interface does not say whether one implies
     * another.
     */
    public abstract void stop();

    /**
     * Covers itemCount items starting at positionStart.
     */
    public abstract void onItemRangeChanged(int positionStart, int itemCount);

    public abstract void setRefreshing(boolean refreshing);

    public abstract void setPaused(boolean paused);

    public abstract void release();

    public abstract void setSilent(boolean silent);

    public abstract void register(EventCenterWrapper.EventSourceWrapper source, IEnvironment environment, DataChangedListener listener);

    /**
     * addFeed and removeFeedItem take a whole feed object rather than a key.
     */
    public abstract void addFeed(BusinessFeedData feed);
    public abstract void removeFeedItem(BusinessFeedData localFeedData);

    public interface DataChangedListener {

        /**
         * Receives the feed list together with three flags and an int reason for the change.
         */
        public abstract void onDataChanged(List<BusinessFeedData> feeds, boolean allFilter, boolean filterPassed, boolean hasUpdate, int reason);
    }

    public interface IEnvironment {

        public abstract SharedPreferences getPreferences();

        public abstract HandlerThread getWorkerThread();

        /**
         * Builds a request task from a type and a RequestOption, wiring in both the service
         * callback and a RequestCallbackListener.
         */
        public abstract TaskWrapper createTask(int type, RequestOption options, ServiceCallbackWrapper callback, RequestCallbackListener listener);

        /**
         * feedCount and storageSize are passed to the fake-feed logic along with the data manager
         * and event source it is built around.
         */
        public abstract IFakeFeedLogic createFakeFeedLogic(IFeedDataManager dataManager, EventCenterWrapper.EventSourceWrapper source, int feedCount, int storageSize);

        public abstract void onResponse(BaseResponseWrapper response, boolean success);

        /**
         * A variant of onResponse that also carries an int reason.
         */
        public abstract void onResponseWithCode(BaseResponseWrapper response, boolean success, int reason);

        public abstract void setLoggingEnabled(boolean enabled);

        public abstract void setRetryEnabled(boolean enabled);

        public abstract void onStart();

        public abstract void onStop();
    }

    /**
     * A plain holder with public fields; every field starts at its Java default (0, false or
     * null), since the constructor assigns none of them.
     */
    public static class RequestOption {
        public int action;
        public long timeout;
        public boolean retryOnFail;
        public HashMap<String, String> params;
        public String url;

        public boolean useCache;
        public String tag;
        /** Number of feeds asked for; 0 leaves it to the server. */
        public int count;
        /** Cursor of the page to load (from the last response); null for the first page. */
        public String attachInfo;

        public RequestOption() {
            if(NotDoVerifyClasses.sForceLoadMobileQQ){
                MobileQQ.class.getName();
            }
        }
    }

    public static interface RequestCallbackListener {

        public void onTaskComplete(TaskWrapper task, ResultWrapper result);

        public void onTaskResponse(TaskWrapper task, ResultWrapper result, BaseResponseWrapper response, int reason);

        /** A request that failed: handled as a completed task. */
        default void onRequestFailed(TaskWrapper task, ResultWrapper result) {
            // A failure carries no response, so it is handled as a plain completion.
            onTaskComplete(task, result);
        }

        /** A request that succeeded, with its response: handled as a task response. */
        default void onRequestSucceeded(TaskWrapper task, ResultWrapper result, BaseResponseWrapper response, int reason) {
            // The response and reason are passed on unchanged.
            onTaskResponse(task, result, response, reason);
        }
    }
}

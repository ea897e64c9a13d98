/*
 * Drives one feed list. A FeedDataManager is created lazily under dataKey and holds the list's
 * feeds. Requests go out through the registered IEnvironment with this object as the callback, and
 * each server response is written into that cache before the DataChangedListener receives the new
 * list. register (or the three-argument init) must come first, because request returns false
 * without an environment. A static list of weak references lets notifyFeedChanged reach every
 * registered manager, and release removes the manager from it.
 */
package com.syteria.module.feedcomponent.manage;

import android.util.Log;

import com.syteria.proxy.feedcomponent.adapter.BaseResponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import NS_MOBILE_FEEDS.single_feed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One feed list (a tab of the friend feeds, a group's feeds, ...): the feeds cached for it
 * (FeedDataManager), the requests for newer feeds (refresh) and older ones (load more) through
 * the service's environment, and the listener told of each change of the list.
 */
public class FeedManager implements IFeedManager, IFeedManager.RequestCallbackListener {
    private static final String TAG = "FeedManager";

    /**
     * The action codes are passed both as the request action and as the reason handed back in
     * responses and in notifications to the listener.
     */
    public static final int ACTION_REFRESH = 0;
    public static final int ACTION_LOAD_MORE = 1;
    public static final int ACTION_PREPARE = 2;

    /**
     * Only request sets STATUS_LOADING; responses, a failed task creation and stop move the status
     * out of it, and isLoading tests for it alone.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_STOPPED = 2;

    /** How close to the end of the list a page change has to come to load more. */
    private static final int LOAD_MORE_THRESHOLD = 5;

    private final int type;
    private final int subType;
    private final boolean persistence;
    private EventCenterWrapper.EventSourceWrapper eventSource;
    private IEnvironment environment;
    private DataChangedListener listener;
    private FeedDataManager dataManager;
    /**
     * Names the FeedDataManager. It starts as "type_subType", and open switches it to
     * "hostUin_type_groupId", so host 10001, type 3 and group 0 give "10001_3_0".
     */
    private String dataKey;
    /**
     * Volatile, so a status written on the thread that handles a response is seen by the next
     * isLoading check on any other thread.
     */
    private volatile int status = STATUS_IDLE;
    private int tabType;
    private long hostUin;
    private long groupId;
    private long lastUpdateTime;
    private long lastFeedTime;
    private long rangeStart;
    private long rangeEnd;
    private boolean running;
    private boolean paused;
    private boolean silent;
    private boolean refreshing;
    private boolean autoLoad = true;
    private boolean autoRefresh = true;
    /**
     * Starts true so the first load more is allowed; responses and clear set it again.
     */
    private boolean hasMore = true;
    private int pendingCount;
    /**
     * Remembered by request so that onTaskComplete can report which action failed, since that path
     * gets no reason argument.
     */
    private int currentAction = -1;

    public FeedManager(int type, int subType, boolean persistence) {
        this.type = type;
        this.subType = subType;
        this.persistence = persistence;
        this.dataKey = type + "_" + subType;
    }

    // ------------------------------------------------------------------ set up

    /** The managers registered and not yet released, told when a feed they show changes. */
    private static final List<java.lang.ref.WeakReference<FeedManager>> sManagers = new ArrayList<>();

    /**
     * The check runs by identity, so registering twice keeps a single entry. The stored source,
     * environment and listener are replaced on every call.
     */
    @Override
    public void register(EventCenterWrapper.EventSourceWrapper source, IEnvironment environment, DataChangedListener listener) {
        this.eventSource = source;
        this.environment = environment;
        this.listener = listener;
        synchronized (sManagers) {
            for (java.lang.ref.WeakReference<FeedManager> ref : sManagers) {
                if (ref.get() == this) {
                    return;
                }
            }
            sManagers.add(new java.lang.ref.WeakReference<>(this));
        }
    }

    /**
     * A feed's data changed (liked, commented, ...): every live list that shows it (the same object
     * or the same feed key) tells its listener, so the list redraws.
     */
    public static void notifyFeedChanged(BusinessFeedData feed) {
        if (feed == null) {
            return;
        }
        List<FeedManager> managers = new ArrayList<>();
        // The loop walks backwards so that remove(i) does not skip the next entry while cleared
        // references are pruned. The live managers are copied out so that their listeners are
        // called after the lock is released.
        synchronized (sManagers) {
            for (int i = sManagers.size() - 1; i >= 0; i--) {
                FeedManager manager = sManagers.get(i).get();
                if (manager == null) {
                    sManagers.remove(i);
                } else {
                    managers.add(manager);
                }
            }
        }
        String key = feed.getFeedCommInfo() == null ? null : feed.getFeedCommInfo().feedKey;
        for (FeedManager manager : managers) {
            // A manager with no data manager yet, or one already released, is skipped; calling
            // getFeeds on it would create a fresh, empty data manager.
            if (manager.dataManager == null) {
                continue;
            }
            // The break makes sure each manager notifies at most once, even when the list shows
            // the feed several times.
            for (BusinessFeedData shown : manager.getFeeds()) {
                if (shown == feed || (key != null && shown != null && shown.getFeedCommInfo() != null
                        && key.equals(shown.getFeedCommInfo().feedKey))) {
                    manager.notifyChanged(false, false, ACTION_REFRESH);
                    break;
                }
            }
        }
    }

    /** register and init in one call. */
    public void init(EventCenterWrapper.EventSourceWrapper source, IEnvironment environment, DataChangedListener listener) {
        register(source, environment, listener);
        init();
    }

    /** Shows the cached feeds of the list. */
    @Override
    public void init() {
        // running must be true before refreshFeeds, because setPaused only triggers its automatic
        // refresh for a running list.
        this.running = true;
        getDataManager().refreshFeeds();
        getDataManager().setAutoRefresh(true);
        // firstLoad is true only here and in open's cache path, so the listener can tell the
        // initial cached display from later updates.
        notifyChanged(false, true, ACTION_REFRESH);
        if (this.environment != null) {
            this.environment.onStart();
        }
    }

    /** Binds the list to a host user and group; the cached feeds of that pair are shown. */
    public void open(long hostUin, long groupId, boolean refreshNow, boolean showCache) {
        this.hostUin = hostUin;
        this.groupId = groupId;
        String key = hostUin + "_" + this.type + "_" + groupId;
        // A different host or group gets a different cache: the old data manager is released, and
        // getDataManager builds a new one under the new key. The same key keeps the loaded feeds.
        if (!key.equals(this.dataKey) && this.dataManager != null) {
            this.dataManager.release();
            this.dataManager = null;
        }
        this.dataKey = key;
        this.running = true;
        if (showCache) {
            getDataManager().refreshFeeds();
            getDataManager().setAutoRefresh(true);
            notifyChanged(false, true, ACTION_REFRESH);
        }
        if (refreshNow) {
            refresh();
        }
    }

    /**
     * Synchronized on this, the same lock release takes, so one caller cannot build a data manager
     * while another clears it.
     */
    private synchronized FeedDataManager getDataManager() {
        if (this.dataManager == null) {
            this.dataManager = new FeedDataManager(this.dataKey, this.persistence);
        }
        return this.dataManager;
    }

    @Override
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getTabType() {
        return this.tabType;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Resuming an empty, running list fetches at once when autoRefresh is on. A list that
        // already shows feeds waits for an explicit refresh.
        if (!paused && this.autoRefresh && this.running && getDataSize() == 0) {
            refresh();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    // ------------------------------------------------------------------ state

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    public boolean isLoading() {
        return this.status == STATUS_LOADING;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    @Override
    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @Override
    public void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    @Override
    public long getLastFeedTime() {
        return this.lastFeedTime;
    }

    /** Newer feeds the server reported that the list does not show yet. */
    @Override
    public int getPendingCount() {
        return this.pendingCount;
    }

    @Override
    public List<BusinessFeedData> getFeeds() {
        List<BusinessFeedData> list = getDataManager().getPendingFeeds();
        // A null from the data manager becomes an immutable empty list, so callers can iterate
        // over the result and synchronize on it without null checks.
        return list == null ? Collections.<BusinessFeedData>emptyList() : list;
    }

    public List<BusinessFeedData> getFeedList() {
        return getFeeds();
    }

    public int getFeedCount() {
        return getDataManager().getFeedCount();
    }

    public int getDataSize() {
        return getFeeds().size();
    }

    // ------------------------------------------------------------------ requests

    /** Asks the server for newer feeds. */
    @Override
    public void refresh() {
        requestFeeds(ACTION_REFRESH, null, false);
    }

    /** Asks for newer feeds; unless forced, not while a request runs. */
    public void refresh(boolean force) {
        // Without force, a request already in flight (STATUS_LOADING) suppresses the new one.
        // STATUS_STOPPED does not, so a stopped list can still refresh.
        if (force || !isLoading()) {
            refresh();
        }
    }

    @Override
    public void requestFeeds(int action, ServiceCallbackWrapper callback, boolean showRedPoint) {
        request(action, callback, showRedPoint);
    }

    /**
     * Sends a request of the action (ACTION_REFRESH, ACTION_LOAD_MORE, ACTION_PREPARE) through the
     * environment; false when it cannot be sent (no environment, paused, or nothing more to load).
     */
    public boolean request(int action, ServiceCallbackWrapper callback, boolean showRedPoint) {
        // Nothing is sent and no state changes when the environment is missing, the list is
        // paused, or a load more comes after the server reported no more feeds.
        if (this.environment == null || this.paused) {
            return false;
        }
        if (action == ACTION_LOAD_MORE && !this.hasMore) {
            return false;
        }
        RequestOption option = new RequestOption();
        option.action = action;
        // Only a refresh asks to retry on failure, and only ACTION_PREPARE asks to use the cache.
        option.retryOnFail = action == ACTION_REFRESH;
        option.useCache = action == ACTION_PREPARE;
        // For dataKey "10001_3_0" the tag is "FeedManager_10001_3_0", so tasks of different lists
        // are told apart.
        option.tag = TAG + "_" + this.dataKey;
        this.currentAction = action;
        // The status is set before createTask so that a response arriving during the call finds
        // the loading state to clear.
        this.status = STATUS_LOADING;
        this.refreshing = action == ACTION_REFRESH;
        TaskWrapper task = this.environment.createTask(action, option, callback, this);
        if (task == null) {
            // A task that could not be created leaves the list idle, so the next refresh or load
            // more is not blocked.
            this.status = STATUS_IDLE;
            return false;
        }
        return true;
    }

    /** Feeds of a time range (ms): the cached ones now, and newer ones from the server on refresh. */
    @Override
    public void fetchFeeds(long startTimestamp, long endTimestamp, boolean refresh, boolean showRedPoint) {
        this.rangeStart = startTimestamp;
        this.rangeEnd = endTimestamp;
        // The range is stored, and listeners are told right away with the currently cached feeds;
        // the server is asked only when refresh is true.
        getDataManager().setAutoRefresh(true);
        notifyChanged(false, false, ACTION_REFRESH);
        if (refresh) {
            requestFeeds(ACTION_REFRESH, null, showRedPoint);
        }
    }

    /** The list shows from startIndex: near its end, older feeds are loaded. */
    @Override
    public void onPageChanged(int action, int startIndex) {
        // With 20 feeds, LOAD_MORE_THRESHOLD 5 lets any startIndex of 15 or more load more. With
        // an empty list every index qualifies, because the bound is -5.
        if (this.autoLoad && this.hasMore && !isLoading() && startIndex >= getDataSize() - LOAD_MORE_THRESHOLD) {
            requestFeeds(ACTION_LOAD_MORE, null, false);
        }
    }

    /** Items came into view: their pictures are fetched ahead. */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // A negative itemCount becomes an empty range: start 10 with count -3 prefetches from 10
        // to 10.
        getDataManager().prefetchMedia(positionStart, positionStart + Math.max(itemCount, 0));
    }

    @Override
    public void onTaskComplete(TaskWrapper task, ResultWrapper result) {
        boolean ok = result != null && result.getSucceed();
        // The status is cleared on success and on failure alike, so a failed request never leaves
        // the list looking busy.
        this.status = STATUS_IDLE;
        this.refreshing = false;
        if (!ok) {
            Log.w(TAG, "request " + this.currentAction + " failed: " + (result == null ? "-" : result.getReturnCode() + " " + result.getMessage()));
            if (this.environment != null) {
                this.environment.onResponseWithCode(null, false, this.currentAction);
            }
        } else {
            // Only a successful result updates hasMore; a failure keeps the previous value so that
            // load more behaves as before.
            this.hasMore = result.getHasMore();
        }
        handOn(task, result);
    }

    /** The answer goes on to the handler the request was sent with (the screens' 999902/999903). */
    private static void handOn(TaskWrapper task, ResultWrapper result) {
        // The result is passed on only when it carries a result object; otherwise the task gets
        // nothing.
        if (task != null && result != null && result.getResult() != null) {
            task.sendResult(result);
        }
    }

    public void onRequestFailed(TaskWrapper task, ResultWrapper result) {
        onTaskComplete(task, result);
    }

    public void onRequestSucceeded(TaskWrapper task, ResultWrapper result, BaseResponseWrapper response, int reason) {
        onTaskResponse(task, result, response, reason);
    }

    /** A response of the server: its feeds go into the cache and the list is told. */
    @Override
    public void onTaskResponse(TaskWrapper task, ResultWrapper result, BaseResponseWrapper response, int reason) {
        this.status = STATUS_IDLE;
        this.refreshing = false;
        // On a failed response the environment is told with the reason, the result goes on to the
        // task, and the cache and the list stay untouched.
        if (response == null || !response.isSucceeded()) {
            if (this.environment != null) {
                this.environment.onResponseWithCode(response, false, reason);
            }
            handOn(task, result);
            return;
        }
        ArrayList<BusinessFeedData> feeds = new ArrayList<BusinessFeedData>();
        ArrayList<single_feed> raw = response.getFeeds();
        if (raw != null) {
            for (single_feed sf : raw) {
                // Each raw feed is converted with this list's type; a null raw feed or a failed
                // conversion is dropped rather than cached.
                BusinessFeedData feed = sf == null ? null : BusinessFeedData.createFrom(sf, this.type);
                if (feed != null) {
                    feeds.add(feed);
                }
            }
        }
        FeedDataManager dm = getDataManager();
        // The size is taken before any clearing, so the count of new feeds set below is measured
        // against what the list showed.
        int before = getDataSize();
        // Only a refresh whose response asks for it replaces the cache; other responses merge into
        // it through cacheFeeds.
        if (reason == ACTION_REFRESH && response.needRefresh()) {
            dm.clearFeeds();
        }
        dm.cacheFeeds(feeds);
        dm.setAutoRefresh(true);
        this.hasMore = response.getHasMore() != 0;
        // After a refresh the list already shows the newest feeds, so nothing is pending; a
        // negative newCount from the server counts as 0.
        this.pendingCount = reason == ACTION_REFRESH ? 0 : Math.max(0, response.getNewCount());
        this.lastUpdateTime = System.currentTimeMillis();
        // The time of the last converted feed of this response is kept; an empty response leaves
        // the previous value.
        if (!feeds.isEmpty() && feeds.get(feeds.size() - 1).getFeedCommInfo() != null) {
            this.lastFeedTime = feeds.get(feeds.size() - 1).getFeedCommInfo().time;
        }
        if (this.environment != null) {
            this.environment.onResponseWithCode(response, true, reason);
        }
        // The environment hears of the success before the listener redraws, and loadMore is true
        // only for ACTION_LOAD_MORE.
        notifyChanged(reason == ACTION_LOAD_MORE, false, reason);
        if (result != null && result.getResult() != null) {
            result.setHasMore(this.hasMore);
            // The gain is floored at 0: a refresh that clears 20 feeds and caches 15 gives 15 - 20
            // = -5, which is reported as 0.
            result.setNewCnt(Math.max(0, getDataSize() - before));
        }
        handOn(task, result);
    }

    private void notifyChanged(boolean loadMore, boolean firstLoad, int reason) {
        // Silent mode and a missing listener both drop the notification; the cache changes anyway
        // and shows at the next notification.
        if (this.silent || this.listener == null) {
            return;
        }
        this.listener.onDataChanged(getFeeds(), loadMore, firstLoad, this.hasMore, reason);
    }

    // ------------------------------------------------------------------ changes of the list

    /** Shows a feed made on this device (pending upload) at the top. */
    @Override
    public void addFeed(BusinessFeedData feed) {
        // The list is told only when the data manager's hasFeed reports true for the feed.
        if (feed != null && getDataManager().hasFeed(feed)) {
            notifyChanged(false, false, ACTION_REFRESH);
        }
    }

    @Override
    public void removeFeedItem(BusinessFeedData feed) {
        if (feed != null && getDataManager().tryRemoveFeed(feed)) {
            notifyChanged(false, false, ACTION_REFRESH);
        }
    }

    /** Empties the list and its cache. */
    @Override
    public void clear() {
        getDataManager().clearFeeds();
        // hasMore goes back to true so that the emptied list can load pages again.
        this.hasMore = true;
        this.pendingCount = 0;
        notifyChanged(false, false, ACTION_REFRESH);
    }

    @Override
    public void stop() {
        this.running = false;
        // STATUS_STOPPED also clears a loading state, so a refresh is allowed after stop.
        this.status = STATUS_STOPPED;
        getDataManager().saveFeeds();
        if (this.environment != null) {
            this.environment.onStop();
        }
    }

    @Override
    public void release() {
        // stop runs first, so saveFeeds writes the feeds before the data manager is released.
        stop();
        synchronized (this) {
            if (this.dataManager != null) {
                this.dataManager.release();
                this.dataManager = null;
            }
        }
        // With no listener left, later notifications from responses or notifyFeedChanged do
        // nothing for this manager.
        this.listener = null;
        synchronized (sManagers) {
            for (int i = sManagers.size() - 1; i >= 0; i--) {
                FeedManager manager = sManagers.get(i).get();
                // Cleared references are pruned in the same backward pass that removes this
                // manager.
                if (manager == null || manager == this) {
                    sManagers.remove(i);
                }
            }
        }
    }

    // ------------------------------------------------------------------ for the video tasks

    /** The feeds from first to last (both included) that hold a video. */
    public static List<BusinessFeedData> collectVideoFeeds(FeedManager manager, int first, int last) {
        ArrayList<BusinessFeedData> result = new ArrayList<BusinessFeedData>();
        List<BusinessFeedData> feeds = manager.getFeeds();
        // The loop synchronizes on the list it was given. first is raised to 0 and the loop stops
        // at the list's end, so first -2 and last 4 on three feeds visit indices 0 to 2.
        synchronized (feeds) {
            for (int i = Math.max(0, first); i <= last && i < feeds.size(); i++) {
                BusinessFeedData feed = feeds.get(i);
                if (feed != null && feed.getVideoInfo() != null) {
                    result.add(feed);
                }
            }
        }
        return result;
    }

    /** Up to count feeds from start. */
    public static List<BusinessFeedData> getFeedList(FeedManager manager, int start, int count) {
        List<BusinessFeedData> feeds = manager.getFeeds();
        synchronized (feeds) {
            // Both bounds are clamped: start 8 with count 5 on ten feeds gives 8 to 10 (two
            // feeds), while start 12 or a negative count gives an empty list. The sublist is
            // copied so that the caller does not hold a view of the shared list.
            int from = Math.max(0, Math.min(start, feeds.size()));
            int to = Math.max(from, Math.min(feeds.size(), from + Math.max(count, 0)));
            return new ArrayList<BusinessFeedData>(feeds.subList(from, to));
        }
    }
}

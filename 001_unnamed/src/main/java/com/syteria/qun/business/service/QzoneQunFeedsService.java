/*
 * Provides a qun's feed list through a feed manager from FeedComponentProxy, and serves as that
 * manager's environment and data-change listener. Active services are cached per qun id in a
 * static map; temporary ones are created on each call and are not cached. createTask builds a
 * qunGetFeeds or qunGetFeedsPrepare request and runs it on the business looper. The task's answer
 * comes back in onTaskResponse, is mapped back to a request type, and is reported to the listener
 * stored by the latest createTask. List changes go out as event 1, and createFakeFeedLogic gives
 * the manager a QunFeedFakeDataLogic.
 */
package com.syteria.qun.business.service;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventSource;
import com.syteria.config.LocalConfig;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.BaseResponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.adapter.QunFeedRepsponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;
import com.syteria.proxy.feedcomponent.manager.IFakeFeedLogic;
import com.syteria.proxy.feedcomponent.manager.IFeedDataManager;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;
import com.syteria.qun.business.protocol.QZoneQunGetFeedsRequest;
import com.syteria.util.QZLog;

import java.util.HashMap;
import java.util.List;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import java.util.Comparator;

public class QzoneQunFeedsService extends QZoneBaseFeedService implements IFeedManager.DataChangedListener, IFeedManager.IEnvironment {

    /* 用于主qun的动态列表 */
    public static final int TYPE_ACTIVE = 0;

    /* 用于临时的动态列表 */
    public static final int TYPE_TEMP = 1;

    /* 缓存所有qun动态服务数据。(动态临时列表不缓存) */
    private static final HashMap serviceCache = new HashMap();
    private IFeedManager feedManager;
    private IFeedManager.RequestCallbackListener requestListener;
    private long qunId;
    private int type;
    private String extraParam;

    /**
     * Throws for qunId <= 0. Creation and open run under the map's lock, so concurrent callers for
     * one qun get the same service.
     */
    public static QzoneQunFeedsService getActiveService(long qunId) {
        if (qunId <= 0) {
            throw new RuntimeException("getActiveFeedService invalid qunid");
        }
        synchronized (serviceCache) {
            QzoneQunFeedsService service = (QzoneQunFeedsService) serviceCache.get(qunId);
            if (service == null) {
                service = new QzoneQunFeedsService(TYPE_ACTIVE, true);
                service.open(LoginData.getInstance().getUin(), qunId);

                serviceCache.put(qunId, service);
            }
            return service;
        }
    }

    public static QzoneQunFeedsService createService(long qunId) {
        // This service is never cached; the caller owns it and must release it.
        QzoneQunFeedsService service = new QzoneQunFeedsService(TYPE_TEMP, false);
        service.open(LoginData.getInstance().getUin(), qunId);
        return service;
    }

    public QzoneQunFeedsService(int type, boolean isPersistence) {
        this.type = type;
        // The manager is chosen by type and persistence. init passes this service as both the
        // data-change listener and the environment before auto load and refresh are turned off.
        feedManager = FeedComponentProxy.INSTANCE.getServiceInterface().getFeedManager(type, 0, isPersistence);
        feedManager.init(EventCenterWrapper.EventSourceWrapper.wrap(getEventSource()), this, this);

        feedManager.setAutoLoad(false);
        feedManager.setAutoRefresh(false);
    }

    public void open(long hostUin, long qunId) {
        this.qunId = qunId;
        feedManager.open(hostUin, qunId, false, true);
    }


    /**
     * 释放资源。
     */
    public void release() {
        // Only an active service removes itself from the cache; temporary ones are never put in
        // it.
        feedManager.release();
        if (type == TYPE_ACTIVE) {
            synchronized (serviceCache) {
                serviceCache.remove(qunId);
            }
        }
    }

    public void stopService() {
        feedManager.stop();
    }

    /** Drops the qun's feeds that the feed manager holds in memory. */
    public static void clearMemCacheOf(QzoneQunFeedsService service) {
        service.feedManager.clear();
    }

    public void refreshFeeds() {
        // An empty manager is asked to refresh. Otherwise the current list is published again
        // without a request.
        if (feedManager.getDataSize() <= 0) {
            feedManager.refresh(true);
        } else {
            onDataChanged(getFeedList(), false, false, false, 0);
        }
    }

    /** Feeds waiting for upload are kept by the feed manager in the same list. */
    @Override
    protected List getPendingFeeds() {
        return getFeedList();
    }

    /** Qun feed lists are neither the friend feed list (1) nor a detail page (9). */
    @Override
    protected int getMode() {
        return 10;
    }

    /** Cache rows of one qun's feed list, e.g. "QunFeed_12345". */
    @Override
    protected String getCacheUserKey() {
        return "QunFeed_" + qunId;
    }

    /**
     * A write operation (comment, like, delete, ...) may have changed feeds of this list: the fake
     * feed logic has already applied it, so observers get the current list again.
     */
    @Override
    public void handleEvent(Object source, int event, Object[] args) {
        // source, event and args are ignored; any write operation republishes the whole list.
        notifyChanged();
    }

    /** Observers get the current list again, as after a load. */
    @Override
    protected void notifyChanged() {
        onDataChanged(getFeedList(), false, false, false, 0);
    }

    public boolean hasFeeds() {
        return feedManager.getDataSize() > 0;
    }

    public boolean isLoading() {
        return feedManager.isLoading();
    }

    /**
     * 发起预备请求(qunGetFeedsPrepare)。
     */
    public void prepareFeeds() {
        // Request type 2 with no handler. createTask turns it into qunGetFeedsPrepare with task
        // type 4.
        feedManager.request(2, ServiceCallbackWrapper.wrap((Handler) null), false);
    }

    public void loadFeeds(final Handler callback, String extra) {
        // extraParam stays and is sent with every later request, including load-more and prepare
        // requests, until the next load replaces it.
        extraParam = extra;
        feedManager.request(0, ServiceCallbackWrapper.wrap(callback), true);
    }

    /** A refresh (the feed screens' doRefresh2) asks as the first load does; its answer comes to the handler. */
    @Override
    public void refreshFeeds(Handler callback, String refer) {
        loadFeeds(callback, refer);
    }

    @Override
    public void loadMoreFeeds(final Handler callback) {
        // Request type 1; createTask sends 2 as the request's page argument for it and 1 for the
        // others.
        feedManager.request(1, ServiceCallbackWrapper.wrap(callback), true);
    }

    public List getFeedList() {
        return feedManager.getFeedList();
    }

    public int getFeedCount() {
        return feedManager.getFeedCount();
    }

    private void notifyResult(QZoneTask task, int requestType) {
        // The result id is 999903 for load more and 999902 for load and prepare.
        final QZoneResult result = task.getResult((requestType == 1) ? 999903 : 999902);
        // A nonzero resultCode is a failure and is always logged. Both outcomes go to the listener
        // saved by the latest createTask.
        if (task.resultCode != 0) {
            log("request failed (resultCode:" + task.resultCode + ",requestType:" + requestType + ")", true);
            if (requestListener != null) {
                requestListener.onRequestFailed(TaskWrapper.wrap(task), ResultWrapper.wrap(result));
            }
        } else {
            if (requestListener != null) {
                requestListener.onRequestSucceeded(TaskWrapper.wrap(task), ResultWrapper.wrap(result), QunFeedRepsponseWrapper.wrap(task), requestType);
            }
        }
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        QZLog.info("QZLog", "QZoneQunFeedService onTaskResponse() task.mType:" + task.mType);
        // Task types 1, 2 and 4 map back to request types 0, 1 and 2; other task types are
        // ignored.
        switch (task.mType) {
            case 1:
                notifyResult(task, 0);
                break;
            case 2:
                notifyResult(task, 1);
                break;
            case 4:
                notifyResult(task, 2);
                break;
            default:
                break;
        }
    }

    private static final String TAG = "QzoneQunFeedsService";
    private EventSource eventSource;

    /** The source this service's feed events are posted under, sent by this service; made on first use. */
    protected EventSource getEventSource() {
        if (eventSource == null) {
            eventSource = new EventSource("QunFeed", this);
        }
        return eventSource;
    }

    /** Request type to task type, the inverse of onTaskResponse: 0 (load) to 1, 1 (load more) to 2, 2 (prepare) to 4. */
    private static int getTaskType(int requestType) {
        switch (requestType) {
            case 1:
                return 2;
            case 2:
                return 4;
            default:
                return 1;
        }
    }

    private String getLogPrefix() {
        StringBuilder ret = new StringBuilder();

        EventSource source = getEventSource();
        // For example, an active service gives the prefix "[QunFeed$0]".
        ret.append("[" + (source == null ? null : source.getName()) + "$" + type + "]");

        return ret.toString();
    }

    /** Whether the feed manager's optional log lines are written too. */
    private boolean loggingEnabled;
    /** Whether the feed manager may send a failed request again. */
    private boolean retryEnabled;

    @Override
    public void setLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
    }

    @Override
    public void setRetryEnabled(boolean enabled) {
        this.retryEnabled = enabled;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    protected void log(String str, boolean required) {
        // Required lines are always written; the others only when logging is enabled.
        if (required || loggingEnabled) {
            QZLog.info(TAG, getLogPrefix() + str);
        }
    }

    @Override
    public HandlerThread getWorkerThread() {
        // Hands the manager the shared thread named "Business_HandlerThread", not a thread of its
        // own.
        return QzoneHandlerThreadFactory.getThread("Business_HandlerThread").getHandlerThread();
    }

    @Override
    public SharedPreferences getPreferences() {
        // Preferences are chosen by the uin logged in now, not by the hostUin passed to open.
        return LocalConfig.getPreferences(LoginData.getInstance().getUin());
    }

    @Override
    public TaskWrapper createTask(int requestType, IFeedManager.RequestOption requestOption, ServiceCallbackWrapper callback, IFeedManager.RequestCallbackListener listener) {
        // Each request replaces the stored listener that notifyResult reports to.
        requestListener = listener;
        String command = "qunGetFeeds";
        switch (requestType) {
            case 2:
                command = "qunGetFeedsPrepare";
                break;
        }

        // Arguments are the qun id as a string, the login uin, 2 for load more and 1 otherwise,
        // the service type, then count and attachInfo from the option.
        final QZoneQunGetFeedsRequest getFeedsRequest = new
                QZoneQunGetFeedsRequest(command, String.valueOf(qunId), LoginData.getInstance().getUin(),
                requestType == 1 ? 2 : 1,
                type,
                requestOption.count, requestOption.attachInfo);
        getFeedsRequest.setExtra(extraParam);
        // A null callback is only logged, and the task is then built with a null handler.
        if (callback == null) {
            QZLog.e(TAG, "sendRequest, cb is null");
        }

        // getTaskType picks the task type that onTaskResponse maps back to this request type.
        QZoneTask qzoneTask =
                new QZoneTask(getFeedsRequest, callback != null ? callback.getHandler() : null, this, getTaskType(requestType));

        TaskWrapper task = TaskWrapper.wrap(qzoneTask);
        // The task is started before its wrapper is returned to the feed manager.
        QZoneBusinessLooper.getInstance().runTask(qzoneTask);

        return task;
    }

    @Override
    public void onDataChanged(List data, boolean loadMore, boolean firstLoad, boolean masterFeedsOnly, int requestType) {
        // The list reaches the feed screens as the "Feed" event 1 (notifyEvent). They number a
        // page more 2 and take it only while they asked for one; the feed manager's other reasons
        // (refresh 0, the cached first load 2) go as 0, which they always take.
        notifyEvent(1,
                new Object[]{
                        data,
                        loadMore ? 2 : 0
                });
    }

    @Override
    public IFakeFeedLogic createFakeFeedLogic(IFeedDataManager dataManager, EventCenterWrapper.EventSourceWrapper eventSource, int serviceType, int feedType) {
        // Each call makes a new logic. serviceType becomes its type, so it subscribes to write
        // operations only when that value is 0.
        return new QunFeedFakeDataLogic(dataManager, eventSource, serviceType, feedType);
    }

    @Override
    public void onResponse(BaseResponseWrapper response, boolean loadMore) {

    }

    @Override
    public void onResponseWithCode(BaseResponseWrapper response, boolean loadMore, int requestType) {

    }

    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

/**
 * Orders feeds newest first by their common-info time.
 */
public static class FeedTimeComparator
  implements Comparator
{
  public FeedTimeComparator()
  {
  }

  @Override
  public int compare(Object lhs, Object rhs)
  {
    return compareFeeds((BusinessFeedData)lhs, (BusinessFeedData)rhs);
  }

  // newest first, null feeds last
  public int compareFeeds(BusinessFeedData paramBusinessFeedData1, BusinessFeedData paramBusinessFeedData2)
  {
    // With lhs time 200 and rhs time 100, the result is -1 and lhs goes first; equal times give 0.
    // A null rhs with a non-null lhs gives -1, and a null lhs gives 1.
    int i = 1;
    if (paramBusinessFeedData1 != null)
    {
      if (paramBusinessFeedData2 == null)
        i = -1;
      else if (paramBusinessFeedData2.getFeedCommInfo().time == paramBusinessFeedData1.getFeedCommInfo().time)
        i = 0;
      else if (paramBusinessFeedData2.getFeedCommInfo().time <= paramBusinessFeedData1.getFeedCommInfo().time)
        i = -1;
    }
    return i;
  }
}
}

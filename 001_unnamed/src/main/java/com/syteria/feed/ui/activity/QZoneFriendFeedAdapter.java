/*
 * Builds and binds the rows of a friend feed list. The constructor wires the list's scrap-heap
 * events to a FriendFeedRecycleListener and posts a one-time load task to the
 * "Normal_HandlerThread" handler thread. getView works out a view type from the feed's flags, then
 * creates or reuses an AbsFeedView. It submits a prefetch task to QZoneFeedService, binds the data
 * on the calling thread, and then posts an exposure task to the background handler thread. The
 * static accessors give those helper tasks the host activity, and give them reportFeedExposure
 * through dispatchFeedReport.
 */
package com.syteria.feed.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.app.ResourcePreloader;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.util.QZLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import cooperation.qzone.util.TimeCostTrace;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.FriendFeedConfigCallback;
import unnamed.FriendFeedExposureReport;
import unnamed.FriendFeedLoadTask;
import unnamed.FriendFeedRecycleListener;
import unnamed.FriendFeedShowTask;

public class QZoneFriendFeedAdapter extends QZoneBaseFeedAdapter {
    // The feed screen the adapter serves, for the callbacks and tasks of its items.
    public static QZoneBaseFeedActivity getFeedActivity(QZoneFriendFeedAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Returns the same activity field as getFeedActivity.
     */
    public static QZoneBaseFeedActivity getHostActivity(QZoneFriendFeedAdapter adapter) {
        return adapter.activity;
    }

    /** The exposure report of a shown feed, sent by the adapter's background exposure task. */
    public static void dispatchFeedReport(QZoneFriendFeedAdapter adapter, BusinessFeedData feedData) {
        adapter.reportFeedExposure(feedData);
    }

    private static final String TAG = "QZoneFriendFeedAdapter";
    /**
     * Whichever of startPreload or getView reaches it first sets it, so at most one preload task
     * is posted for each adapter.
     */
    private boolean hasStartedPreload;
    /**
     * Kept in a field so the anonymous platform listener in the constructor can forward recycled
     * views to it.
     */
    private AbsListView.RecyclerListener recyclerListener;

    public QZoneFriendFeedAdapter(QZoneFriendFeedActivity qzonefriendfeedactivity, android.widget.ListView listview) {
        super(qzonefriendfeedactivity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        recyclerListener = new FriendFeedRecycleListener(this);
        // The list here is the platform ListView, whose RecyclerListener type differs from the
        // imported widget one, so an anonymous listener forwards each recycled view to the field.
        listview.setRecyclerListener(new android.widget.AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                recyclerListener.onMovedToScrapHeap(view);
            }
        });
        startPreload();
    }

    /**
     * Uses the preloader's plugin context when there is one and the application context when it is
     * null, and makes sure the activity's element click listener exists before any feed view needs
     * it.
     */
    private void startPreload() {
        Context context = ResourcePreloader.getInstance().getPluginContext();
        if (context == null) {
            context = activity.getApplicationContext();
        }
        activity.ensureElementClickListener();
        if (!hasStartedPreload) {
            hasStartedPreload = true;
            // Posting to the shared handler thread keeps the load task off the thread that builds
            // the adapter.
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FriendFeedLoadTask(this, context));
        }
    }

    /**
     * The view passed in is the one getView received, so it is null when a new row was just
     * created.
     */
    private void prefetchFeed(View view, int i, BusinessFeedData businessfeeddata) {
        QZoneFeedService.submitTask(new FriendFeedConfigCallback(this, view, i, businessfeeddata));
    }

    /**
     * Null data gives 0. Otherwise any of the five container kinds gives 2, a
     * business-recommendation feed gives 1 and a function-guide feed gives 4; everything else
     * gives 0. The container checks come first, so a container feed that is also flagged as a
     * recommendation still gets 2.
     */
    @Override
    public int getItemViewType(int i) {
        int j = 0;
        BusinessFeedData businessfeeddata = getFeedData(i);
        if (businessfeeddata != null) {
            if (businessfeeddata.isMultiAdvContainerFeed() || businessfeeddata.isSpecialCareInContainerFeed() || businessfeeddata.isFriendBirthdayContainerFeed() || businessfeeddata.isRecommendLiveShowContainerFeed() || businessfeeddata.isCardFriendsRecommendContainerFeed()) {
                j = 2;
            } else if (businessfeeddata.getFeedCommInfo().isBizRecomFeeds()) {
                j = 1;
            } else if (businessfeeddata.getFeedCommInfo().isFunctionGuideFeed()) {
                j = 4;
            }
        }
        return j;
    }

    /**
     * Five types cover the values 0 to 4, so the list keeps a separate recycle pool for each and a
     * reused view always matches its row's type.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Types 2 and 3 build the view from the feed data itself and send the two click reports, each
     * of which fires only when its flag is set. Types 1 and 4 use dedicated builders. Any other
     * type gets the default view, built with the activity's click listener.
     */
    private AbsFeedView createFeedView(Context context, int i, int j, BusinessFeedData businessfeeddata) {
        AbsFeedView absfeedview;
        if (2 == i || 3 == i) {
            absfeedview = FeedComponentProxy.INSTANCE.getUiInterface().createFeedView(context, businessfeeddata);
            reportSpecialCare(businessfeeddata);
            reportCardFriendsRecommend(businessfeeddata);
        } else if (1 == i) {
            absfeedview = FeedComponentProxy.INSTANCE.getUiInterface().createBizRecomFeedView(context);
        } else if (4 == i) {
            absfeedview = FeedComponentProxy.INSTANCE.getUiInterface().createFunctionGuideFeedView(context);
        } else {
            absfeedview = FeedComponentProxy.INSTANCE.getUiInterface().createFeedViewWithOptions(context, activity.elementClickListener, false, false);
        }
        return absfeedview;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The hash of a reused view, or 0 for a new one, goes into both trace labels, so the start
        // and end of one call carry the same key.
        int hashCode = 0;
        if (view != null) {
            hashCode = view.hashCode();
        }
        TimeCostTrace.getTrace("qzone_launch").start(new StringBuilder().append("getView,").append(i).append(",code:").append(hashCode).toString());
        BusinessFeedData businessfeeddata = getFeedData(i);
        // When there is no data, the incoming view is returned untouched, and it may be null.
        if (businessfeeddata != null) {
            Context context = ResourcePreloader.getInstance().getPluginContext();
            if (context == null) {
                context = activity.getApplicationContext();
            }
            activity.ensureElementClickListener();
            // Shares its flag with startPreload, so this task is posted only if no preload has run
            // yet. Posting to the main looper runs it after the current getView returns.
            if (!hasStartedPreload) {
                hasStartedPreload = true;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new FriendFeedShowTask(this, context));
            }
            AbsFeedView absfeedview;
            // The click listener is set on reused views too, so a recycled row always points at
            // the activity's current listener.
            if (view == null) {
                absfeedview = createFeedView(context, getItemViewType(i), i, businessfeeddata);
                absfeedview.setOnFeedElementClickListener(activity.elementClickListener);
            } else {
                absfeedview = (AbsFeedView) view;
                absfeedview.setOnFeedElementClickListener(activity.elementClickListener);
            }
            prefetchFeed(view, i, businessfeeddata);
            // Adding the list's header count makes the position a row index; for example, with one
            // header, item 0 gets position 1.
            absfeedview.setFeedPosition(activity.getPullToRefreshListView().getListView().getHeaderViewsCount() + i);
            if (businessfeeddata != null) {
                if (i == 0) {
                    QZLog.log("Feeds", 1, new StringBuilder().append("--getView--feedkey--").append(businessfeeddata.getFeedCommInfo().feedKey).toString());
                }
                // hasCalculate guards preCalculate, so the layout work runs once per feed object
                // however often the row is rebound.
                if (businessfeeddata != null && !businessfeeddata.hasCalculate) {
                    businessfeeddata.preCalculate();
                }
                absfeedview.feedData = businessfeeddata;
                FeedComponentProxy.INSTANCE.getUiInterface().rebindFeedView(activity, absfeedview, businessfeeddata, false);
                // The exposure task is posted only after the view has been rebound to this feed.
                postProcessFeed(businessfeeddata, absfeedview, i);
            }
            absfeedview.setFocusable(true);
            if (activity != null) {
                absfeedview.setNeedFillBlackArea(true);
                absfeedview.setAlpha(activity.getFailureCode());
            }
            TimeCostTrace.getTrace("qzone_launch").end(new StringBuilder().append("getView,").append(i).append(",code:").append(hashCode).toString());
            view = absfeedview;
        }
        return view;
    }

    /**
     * The background handler thread runs the exposure work outside the drawing path.
     */
    private void postProcessFeed(BusinessFeedData businessfeeddata, View view, int i) {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new FriendFeedExposureReport(this, businessfeeddata, view, i));
    }

    /**
     * Only one path runs for each feed. If bit 0x800000 of feedsAttr is set, an extras report goes
     * out; otherwise, if appId is 6300, a path report goes out; any other feed sends nothing. For
     * example, a feedsAttr of 0x800001 masks to 0x800000, which is above 0, so the extras report
     * is sent.
     */
    private void reportFeedExposure(BusinessFeedData businessfeeddata) {
        if (businessfeeddata != null && businessfeeddata.getFeedCommInfo() != null) {
            if ((businessfeeddata.getFeedCommInfo().feedsAttr & 0x800000) > 0) {
                Map map = new HashMap();
                map.put("report_posi_way", "1");
                map.put("report_posi", Integer.toString(1));
                if (businessfeeddata.getOperationInfo() != null && businessfeeddata.getOperationInfo().busiParam != null) {
                    // The entry under key 77 is added only when it is present and non-empty.
                    String s = (String) businessfeeddata.getOperationInfo().busiParam.get(Integer.valueOf(77));
                    if (!TextUtils.isEmpty(s)) {
                        map.put("extend_report_info", s);
                    }
                }
                ClickReport.reportWithExtras(0, map, true);
            } else if (businessfeeddata.getFeedCommInfo().appId == 6300) {
                ClickReport.reportWithPath("", "", "", new int[]{302, 28, 1});
            }
        }
    }

    /**
     * Called only from createFeedView, so it reports once for each created view, not on every
     * rebind of a recycled one.
     */
    private void reportSpecialCare(BusinessFeedData businessfeeddata) {
        if (businessfeeddata.isSpecialCareInContainerFeed()) {
            ClickReport.reportClickWithDesc("568", "1", "2", "\u7ed3\u5408\u7248", true);
        }
    }

    /**
     * Like reportSpecialCare, it fires only for the matching container kind and only when a view
     * is created.
     */
    private void reportCardFriendsRecommend(BusinessFeedData businessfeeddata) {
        if (businessfeeddata.isCardFriendsRecommendContainerFeed()) {
            ClickReport.reportClick("569", "1", "2", true);
        }
    }
}

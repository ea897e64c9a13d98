/*
 * Keeps one feed list of a given type and owner in memory as feedList, fills it from the database
 * cache a page at a time, and asks the server for refreshes, load-more pages, preloads, feed
 * details and comment pages as QZoneTasks. Responses arrive in onTaskResponse, which sorts them by
 * task type into handlers that merge the server's feeds into feedList and feedIdSet, save the
 * non-recommended ones through saveFeeds and store the has-more flag. Listeners always get a copy
 * of the list through notifyFeedChange. setUin must run before write-operation and face mark
 * events arrive, since it registers this service as their observer; destroy unregisters it.
 * Images, videos and comments of listed feeds are preloaded, with image loading bounded by a
 * memory estimate.
 */
package com.syteria.feed.business.service;

import NS_MOBILE_AD_BANNER.QueryADBannerRsp;
import NS_MOBILE_AD_BANNER.QueryADBannerUnit;

import NS_MOBILE_COVER_DATE.feeds_cover;

import NS_MOBILE_FEEDS.mobile_detail_rsp;
import NS_MOBILE_FEEDS.mobile_feeds_rsp;
import NS_MOBILE_FEEDS.single_feed;

import NS_UNDEAL_COUNT.count_info;
import NS_UNDEAL_COUNT.feed_host_info;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import unnamed.FeedConfigPreloadTask;
import com.syteria.common.business.model.AllCommentData;
import com.syteria.feed.business.model.BusinessMyRelationData;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.common.business.model.User;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.detail.business.protocol.QzoneGetFeedDetailRequest;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellLocalInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.component.FeedContent;
import com.syteria.feed.ui.component.FeedLeftThumb;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.PictureInfo;
import com.tencent.component.media.ILog;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.util.AccountUtil;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.QZLog;
import com.syteria.widget.RichTextParser;
import com.tencent.mobileqq.app.MemoryManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.Pair;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.FeedServiceIntTask;
import unnamed.ImageLoadLogListener;
import unnamed.LoadMoreFriendFeedsTask;
import unnamed.PreloadFeedImagesTask;
import unnamed.RefreshFriendFeedsTask;

/**
 * Implements ILog so that log calls made through that interface land in QZLog at the matching
 * level: debug, error or info.
 */
public class QZoneFeedService extends QZoneBaseFeedService implements ILog {
    @Override
    public void logDebug(String tag, String msg) {
        QZLog.d(tag, msg);
    }

    @Override
    public void logError(String tag, String msg) {
        QZLog.e(tag, msg);
    }

    @Override
    public void logInfo(String tag, String msg) {
        QZLog.i(tag, msg);
    }

    /**
     * Feed key names; getCacheUserKey joins a service's feed key to its owner uin, so an
     * "ActiveFeed" service of uin 12345 caches under "ActiveFeed_12345".
     */
    public static final String ACTIVE_FEED = "ActiveFeed";
    public static final String PASSIVE_FEED = "PassiveFeed";
    public static final String HOT_FEED = "HotFeed";
    public static final String RELATION_FEED = "RelationFeed";
    public static final String PROFILE_FEED = "ProfileFeed";
    public static final String TODAY_IN_HISTORY_FEED = "TodayInHistoryFeed";
    /**
     * Comment count asked for when preloadComments requests a feed's detail, and the page added on
     * top of the loaded comments by loadMoreComments.
     */
    public static final int DEFAULT_FEED_COUNT = 20;
    /**
     * Width of each image preload window in preLoadFeedsImage, counted in feeds before the first
     * visible position and from the last visible one onward.
     */
    public static final int DEFAULT_LOAD_COUNT = 10;
    /**
     * Prefix of the has-more key; buildHasMoreKey appends the type and owner, so type 0 of uin
     * 12345 gives "feed_hasmore_0_12345".
     */
    private static final String FEED_HASMORE_KEY = "feed_hasmore";

    private static final String HOST_COVER_KEY = "hostCover";
    private static final String HOST_BANNER_KEY = "hostBanner";
    private static final String RELATION_FEEDS_COUNT_KEY = "relationFeedsCount";
    /**
     * Counter of recent feeds that the active feed lacks; handleFeedResponse raises it only when
     * it is already non-zero, so some other code must first set it.
     */
    public static int sAddedFakeCount = 0;
    public static int sPendingCount = 0;
    /**
     * Feeds one cache fill brings when fillFeedList is called with 0, and the value getPageSize
     * reports.
     */
    private static final int DEFAULT_PAGE_COUNT = 10;
    /**
     * trimFeedCache starts trimming only once the cache holds more than MAX_CACHE_SIZE feeds, and
     * then deletes from the end until TRIM_TARGET_SIZE are left.
     */
    private static final int MAX_CACHE_SIZE = 500; // cache中最大存储
    private static final int TRIM_TARGET_SIZE = 300; // 删除后保留的数量
    /**
     * One listener shared by every service for each avatar, thumbnail and picture preload, since
     * the field is static.
     */
    private static ImageLoader.ImageLoadListener IMAGE_LOAD_LISTENER = new ImageLoadLogListener();
    /**
     * Built on the first picture preload and kept, so that computeLayoutSize can size the picture
     * area of each later feed without a new view component each time.
     */
    private FeedContent feedContent;

    /** Hears the feed preload switch ("EnableFeedPreload", on unless set to another value than 1). */
    public interface GetConfigCallBack {
        void onGetConfig(boolean enabled);
    }

    /** Reads the feed preload switch on the normal handler thread and hands it to the callback. */
    public static void submitTask(GetConfigCallBack callback) {
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedConfigPreloadTask(callback));
    }

    /**
     * Where the friend feed list stood when it was left: the index of its first visible feed and
     * that feed's offset from the top. A new login starts at the top again.
     */
    public static int friendFeedLastIndex = 0;
    public static int friendFeedLastFromTop = 0;

    /** The account logged out: the feeds in memory go, the cache is closed, listeners removed. */
    public void onLogout() {
        // destroy runs the base class teardown and then unregisterFeedListeners, so after a logout
        // this service hears no more write or face mark events.
        destroy();
    }

    /** A copy of the feeds held in memory now, in list order. */
    public List getCurrentFeeds() {
        // The copy lets a caller iterate freely while handlers keep adding to or removing from the
        // synchronized feedList.
        return new ArrayList(feedList);
    }

    /** The hot feed service of the business service. */
    public static QZoneFeedService getHotFeedService() {
        return QZoneBusinessService.getInstance().getHotFeedService();
    }

    /** The relation feed service of the business service. */
    public static QZoneFeedService getRelationFeedService() {
        return QZoneBusinessService.getInstance().getRelationFeedService();
    }

    /** The friend feed service: the logged-in user's active feed, as getInstance. */
    public static QZoneFeedService getFriendFeedService() {
        return getInstance();
    }

    /** The profile feed service of the given user (the shared one for the logged-in uin). */
    public static QZoneFeedService getUserFeedService(long uin) {
        return QZoneBusinessService.getInstance().getFeedService(uin);
    }

    /** The recent (new friends') feed service: the active feed of type 3. */
    public static QZoneFeedService getNewFriendFeedService() {
        return QZoneBusinessService.getInstance().getSecondActiveFeedService();
    }

    /**
     * A nearby feed service (type 8) of the logged-in user: each nearby screen has its own, as it
     * destroys it when it goes.
     */
    public static QZoneFeedService getLbsFeedService() {
        // A fresh service each call; setUin registers it as an observer of write and face mark
        // events (type 8 case), so the caller has to destroy it to unregister.
        QZoneFeedService service = new QZoneFeedService("LbsFeed", 8);
        service.setUin(LoginData.getInstance().getUin());
        return service;
    }

    /** Asks the server for the newest feeds; the result goes to the handler. */
    public void refreshFeeds(Handler handler) {
        loadFeeds(handler);
    }

    /** Asks the server for the newest feeds with the screen's refer; the result goes to the handler. */
    @Override
    public void refreshFeeds(Handler handler, String refer) {
        // The refer is kept in the field before the request is posted, so the background refresh
        // task and later calls can read it.
        this.refer = refer;
        loadFeedsInBackground(handler, refer);
    }

    /**
     * Asks the server for the first page of the feeds near a place (and of the lbs event eventId
     * when it is not 0); the result goes to the handler as a refresh (task type 1).
     */
    public void refreshLbsFeeds(Handler handler, String attachInfo, NS_MOBILE_FEEDS.s_gps gps, long eventId) {
        // The gps and event id travel as strings in this map; with no gps the map carries no
        // coordinates, and an eventId of 0 adds no event key.
        HashMap<String, String> lbsInfo = new HashMap<String, String>();
        if (gps != null) {
            lbsInfo.put("latitude", String.valueOf(gps.latitude));
            lbsInfo.put("longitude", String.valueOf(gps.longitude));
            lbsInfo.put("altitude", String.valueOf(gps.altitude));
        }
        if (eventId != 0) {
            lbsInfo.put("lbs_event_id", String.valueOf(eventId));
        }
        QZoneGetFriendFeedsRequest request = new QZoneGetFriendFeedsRequest("getLbsFeeds", 1, 3, 10, attachInfo,
                BaseConfig.deviceInfo, 0L, lbsInfo);
        // Set before the task runs; onTaskResponse clears it when the type 1 response comes,
        // success or not, which isRefreshFinished reports.
        refreshRunning = true;
        QZoneBusinessService.getInstance().getTaskManager().runTask(new QZoneTask(request, handler, this, 1));
    }

    /** Asks the server for the next page of feeds; the result goes to the handler. */
    public void loadMoreFeeds(Handler handler) {
        // Load-more goes through refreshFeedsInBackground, which posts a LoadMoreFriendFeedsTask
        // on the normal handler thread; the names differ but this is the next-page path.
        refreshFeedsInBackground(handler);
    }

    /** The screen that showed this service's feeds is gone: the in-memory list is dropped. */
    public void release() {
        clearFeeds();
    }

    /** Fills the in-memory feed list from the cache (a page) and tells the listeners. */
    public void loadCache() {
        // Passing 0 as the count means a page of DEFAULT_PAGE_COUNT; fillFeedList reads nothing
        // when feedList already holds feeds, so this only fills an empty list.
        fillFeedList(0, true);
    }

    /** Fills the in-memory feed list from the cache (a page) and returns a copy of it. */
    public List loadData() {
        loadCache();
        return getCurrentFeeds();
    }

    /** Whether the cache holds feeds of this service. */
    public boolean hasCache() {
        return getCacheCount() > 0;
    }

    /** Number of feeds one page (a load from the cache or a load-more) brings. */
    public int getPageSize() {
        return DEFAULT_PAGE_COUNT;
    }

    /** A list scrolled near its end loads the next page only while the server has more. */
    public boolean isAutoLoadMoreEnabled() {
        return hasMore();
    }

    /** The friend feed (the logged-in user's active feed) service of the business service. */
    public static QZoneFeedService getInstance() {
        return QZoneBusinessService.getInstance().getActiveFeedService();
    }

    /**
     * typeLabel only feeds the log tags built by buildLogTag; types 6, 8 and any other value keep
     * the empty label.
     */
    public QZoneFeedService(String feedkey, int feedtype) {
        this.feedKey = feedkey;
        this.feedType = feedtype;
        switch (feedType) {
            case 0:
                typeLabel = "主动";
                break;
            case 1:
                typeLabel = "被动";
                break;
            case 2:
                typeLabel = "个人动态";
                break;
            case 3:
                typeLabel = "最近动态";
                break;
            case 4:
                typeLabel = "热点";
                break;
            case 5:
                typeLabel = "我参与的";
                break;
            case 7:
                typeLabel = "那年今日";
                break;
            default:
                break;
        }
    }

    /**
     * Orders feeds newest first by feed time and puts null entries last; notifyFeedChange uses it
     * for types 2 and 4.
     */
    public static class FeedTimeComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            return compareFeedTime((BusinessFeedData) obj1, (BusinessFeedData) obj2);
        }

        /**
         * When both feeds are out of the default local state they compare equal, and
         * Collections.sort keeps equal items in list order, so such feeds stay where they were.
         * Otherwise the feed with the larger time goes first: data1 at 100 and data2 at 200 give
         * 1, placing data1 after data2.
         */
        public int compareFeedTime(BusinessFeedData data1, BusinessFeedData data2) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAL4WM+azLpXCxXiMNZ5IoNQQs2a7OixespIXYVwcliJIWhXmrdDOs89M1jAoOakLsqyPVAUkzSY1/hHOGlxpthTc0YD8PzBzxejjdal8jV3k=", 0);
            if (data1 == null)
                return 1;
            if (data2 == null)
                return -1;
            if (!data1.getLocalInfo().isStateDefault() && !data2.getLocalInfo().isStateDefault())
                return 0;
            return data2.getFeedCommInfo().time == data1.getFeedCommInfo().time ? 0 : data2.getFeedCommInfo().time > data1.getFeedCommInfo().time ? 1 : -1;
        }
    }

    /**
     * Keys the has-more flag by both type and owner, so a profile list of one user and the active
     * list never share the flag.
     */
    private String buildHasMoreKey() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBMOLJtWwlYjq71qQ8BJP1CN", 0);
        return FEED_HASMORE_KEY + "_" + feedType + "_" + ownerUin;
    }

    /**
     * In-memory layer over LocalConfig; an entry here wins over the stored value.
     */
    private HashMap hasMoreCache = new HashMap();

    /**
     * Reads the memory map first and falls back to LocalConfig with a default of true, so a list
     * never loaded before reports that more pages exist.
     */
    public boolean hasMore() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAkVxbanuqnG7ItoCP61kbWy7CGq1gjpVH", 0);
        String key = buildHasMoreKey();

        Boolean hasMore = (Boolean) hasMoreCache.get(key);
        if (hasMore == null) {
            hasMore = LocalConfig.getBoolean(key, true);
        }
        return hasMore.booleanValue();
    }

    /**
     * Writes the flag to both the memory map and LocalConfig, so hasMore gives the same answer
     * after the process restarts.
     */
    private void saveHasMore(boolean hasMore) {

        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAXgX9KFUpTZMuyVXrnndgcd55HTyOCJoPyHbK2DcH4zs=", 0);
        String key = buildHasMoreKey();
        hasMoreCache.put(key, hasMore);
        LocalConfig.putDefaultBoolean(key, hasMore);
    }

    /**
     * ownerUin has to be set before registerFeedListeners, because the type 2 case compares it
     * with the logged-in uin to decide on the extra owner-only events.
     */
    public void setUin(long uin) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAXgX9KFUpTZOy6GaPukakVrNGXEDufnAb", 0);
        ownerUin = uin;
        registerFeedListeners();
    }

    /**
     * A feed is removed only when both its feedKey and its ugcKey are non-null and equal to those
     * of the given feed; the first such feed goes to deleteFeed and leaves the list, and the loop
     * stops there. An exception during the walk is logged and the method goes on. Listeners hear
     * of it only when something was removed.
     */
    public void removeFeed(BusinessFeedData feedData) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAkVxbanuqnG5hNG/sP/qjaz3qik+1nYlfNzRgPw/MHPF6ON1qXyNXeQ==", 0);
        boolean isRemoved = false;
        if (feedData == null)
            return;

        List feeds = getFeedList();
        if (feeds != null && !feeds.isEmpty()) {
            try {
                for (Iterator iter = feeds.iterator(); iter.hasNext(); ) {
                    BusinessFeedData feed = (BusinessFeedData) iter.next();
                    if (feed.getFeedCommInfo().feedKey != null && feedData.getFeedCommInfo().feedKey != null && feed.getFeedCommInfo().feedKey.equals(feedData.getFeedCommInfo().feedKey)
                            && feed.getFeedCommInfo().ugcKey != null && feedData.getFeedCommInfo().ugcKey != null && feed.getFeedCommInfo().ugcKey.equals(feedData.getFeedCommInfo().ugcKey)) {
                        deleteFeed(feed);
                        iter.remove();
                        isRemoved = true;
                        break;
                    }
                }
            } catch (Exception e) {
                QZLog.error(e);
            }
        }

        if (isRemoved)
            notifyFeedChange();
    }

    /**
     * Empties only the in-memory list and its key set; the cache keeps its rows and no listener is
     * told.
     */
    public void clearFeeds() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAL4WM+azLpXBOGk6PNfflpF4+9uyBJ4iv", 0);
        if (feedIdSet != null) {
            feedIdSet.clear();
        }
        if (feedList != null) {
            feedList.clear();
        }
    }

    /**
     * Works only on an empty list. A count of 0 becomes DEFAULT_PAGE_COUNT and the count is capped
     * at the cache size, so with 25 cached feeds and a count of 0 the first loop reads positions 0
     * to 9. Null entries are skipped without ending the loop. Only feeds out of the default local
     * state add their key to feedIdSet and set feedAttach. feedCount and the notification happen
     * whether or not the list was filled.
     */
    public void fillFeedList(int requestCount, boolean postNotify) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAl3G0qi2VS+CdcP8T9+FKPiFTDKqIUoj6hA3sznAtuT1AwfE+2nQyHQ==", 0);
        if (!hasFeeds()) {
            //插入缓存时，fill list的同时，填充id set
            feedIdSet.clear();
            int cacheCount = getCacheCount();
            requestCount = requestCount == 0 ? DEFAULT_PAGE_COUNT : requestCount;
            if (cacheCount <= requestCount)
                requestCount = cacheCount;

            int i = 0;
            String feedAttach = "";
            for (i = 0; i < requestCount; i++) {
                BusinessFeedData feed = getFeedAt(i);
                if (feed != null) {
                    feedList.add(feed);
                    if (!feed.getLocalInfo().isStateDefault()) {
                        feedIdSet.add(feed.getFeedCommInfo().feedKey);
                        feedAttach = feed.getAttachInfo();
                    }
                }
            }

            // 与最后一条attach info相同的feed一并加入
            if (!TextUtils.isEmpty(feedAttach)) {
                BusinessFeedData feed = getFeedAt(i);
                while (feed != null && !TextUtils.isEmpty(feed.getAttachInfo()) && feed.getAttachInfo().equals(feedAttach)) {
                    feedList.add(feed);
                    if (!feed.getLocalInfo().isStateDefault())
                        feedIdSet.add(feed.getFeedCommInfo().feedKey);
                    feed = getFeedAt(++i);
                }
            }
        }
        feedCount = feedList.size();
        if (postNotify)
            notifyFeedChange();
    }

    public boolean hasFeeds() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAkVxbanuqnG5ylWRN2WtOEgpdOkoBzT21", 0);
        return !feedList.isEmpty();
    }

    /**
     * Each pass re-reads the cache count and deletes the last row, so 520 cached feeds lose
     * positions 519 down to 300 and keep 300.
     */
    public void trimFeedCache() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAGU6EXY9IthAm30CowAVE6K4MuLIikDAW", 0);
        if (getCacheCount() > MAX_CACHE_SIZE) {
            while (true) {
                int count = getCacheCount();
                if (count <= TRIM_TARGET_SIZE) {
                    return;
                }
                DbCacheManager manager = getDbManager();
                if (manager != null)
                    manager.deleteAt(--count);
            }
        }

    }

    /**
     * Reads count cache entries from offset and returns feedKey to feedInfo for those not yet
     * listed. Fake feeds go to the pending list and don't use up the count, and neither do feeds
     * whose key is already in feedIdSet. With offset 0, count 3 and the cache [fake, A already
     * listed, B, C, D], the count grows to 5 and the result holds B, C and D. The first null entry
     * ends the walk.
     */
    private HashMap collectLocalFeeds(int offset, long count) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBPjCdMg0aTTSy6K7oltSP3jFNJG88U0ilO+IuM0ySPbBA==", 0);
        ArrayList<BusinessFeedData> feedInfoPool = new ArrayList<BusinessFeedData>();
        // The pending list is rebuilt from scratch on each call, so fake feeds found in earlier
        // calls don't pile up.
        getPendingFeeds().clear();
        for (int i = 0; i < count; i++) {
            BusinessFeedData feed = getFeedAt(i + offset);
            if (feed != null) {
                if (feed.getLocalInfo().isFake()) {
                    // 等待发送的说说，如果有相同的旧数据，先删除旧数据
                    BusinessFeedData pendingTmpFeed = findUnsentFeed(feed.getFeedCommInfo().clientKey);
                    if (pendingTmpFeed != null) {
                        feedList.remove(pendingTmpFeed);
                    }
                    getPendingFeeds().add(feed);
                    count++;
                    continue;
                }
                if (!feedIdSet.contains(feed.getFeedCommInfo().feedKey)) {
                    feedInfoPool.add(feed);
                } else {
                    // 已在列表中的feed不计数，多取一条
                    count++;
                }
            } else
                break;
        }
        return buildFeedInfoMap(feedInfoPool);
    }

    /**
     * Rebuilds the pending list the same way as collectLocalFeeds but only walks the first count
     * entries; non-fake feeds are skipped and nothing extends the count.
     */
    private void collectFakeFeeds(int offset, int count) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBPjCdMg0aTTS3W7wsSy/2UfeDfswQV0X4g=", 0);
        // get pending feeds from db
        getPendingFeeds().clear();
        for (int i = 0; i < count; i++) {
            BusinessFeedData feed = getFeedAt(i + offset);
            if (feed != null) {
                if (feed.getLocalInfo().isFake()) {
                    // 等待发送的说说，如果有相同的旧数据，先删除旧数据
                    BusinessFeedData pendingTmpFeed = findUnsentFeed(feed.getFeedCommInfo().clientKey);
                    if (pendingTmpFeed != null) {
                        feedList.remove(pendingTmpFeed);
                    }
                    getPendingFeeds().add(feed);
                }
            } else
                break;
        }
    }

    /**
     * The parameter named feedList hides the field of the same name. Feeds with a null feedInfo or
     * null key are left out, and when two feeds share a key the later one wins.
     */
    private HashMap buildFeedInfoMap(ArrayList feedList) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBNeSKuDMkKsu2c/CYHxBDUNkfV0+hdAYaQ=", 0);
        HashMap map = new HashMap();
        if (feedList != null)
            for (Iterator iter = feedList.iterator(); iter.hasNext(); ) {
                BusinessFeedData feed = (BusinessFeedData) iter.next();
                String feedInfo = feed.getFeedInfo();
                String key = feed.getFeedCommInfo().feedKey;
                if (feedInfo != null && key != null)
                    map.put(key, feedInfo);
            }
        return map;
    }

    /**
     * Tears down this service once its uin no longer matches the logged-in account, which drops
     * its feeds and its event registrations.
     */
    public void onUinChanged(long uin) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAL4WM+azLpXBcTYCYTp/AKvqdndp13d4Kh5SChkXqo7MuwhqtYI6VRw==", 0);
        if (LoginData.getInstance().getUin() != uin)
            destroy();
    }

    /**
     * Event ids each type listens to; type 6 and unknown types register nothing. Event 54 from the
     * face mark source is used by types 0, 2, 3, 4, 5 and 8.
     */
    private void registerFeedListeners() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA7+534ARhfoHO1RKGlnYm+WJ1/QON9u/cCPCbUnVSF+A=", 0);
        switch (feedType) {
            case 0:
                QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{3, 6, 5, 50, 4, 1, 7, 9, 24, 8, 2, 10, 17, 20, 19, 21, 35, 48, 47, 36, 37});
                QZoneBusinessService.getInstance().getFaceMarkEventSource().addObserver(this, new int[]{54});
                break;
            case 1:
                QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{13, 4, 24, 8});
                break;
            case 2:
                QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{3, 5, 4, 7, 24, 8, 20, 19});
                QZoneBusinessService.getInstance().getFaceMarkEventSource().addObserver(this, new int[]{54});
                // Publishing, photo and upload events only matter when the profile shown belongs
                // to the logged-in user, since only then can the user's own posts appear in it.
                if (LoginData.getInstance().getUin() == ownerUin)
                    QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{9, 10, 1, 2, 6, 21, 17});
                break;
            case 3:
            case 4:
            case 5:
            case 8:
                QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{3, 6, 5, 50, 4, 24, 8, 17, 20, 19, 21, 35, 48, 47});
                QZoneBusinessService.getInstance().getFaceMarkEventSource().addObserver(this, new int[]{54});
                break;
            case 7:
                QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{3, 6, 5, 50, 4, 24, 8, 20, 19, 21, 35});
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors registerFeedListeners case by case; removeObserver(this) drops every event this
     * service registered on that source.
     */
    private void unregisterFeedListeners() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAZKHJI7vLATE0RtT2Lrur9Cr26JaHqT2FLiNAi7MBmVA=", 0);
        switch (feedType) {
            case 0:
                QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
                QZoneBusinessService.getInstance().getFaceMarkEventSource().removeObserver(this);
                break;
            case 1:
                QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
                break;
            case 2:
                QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
                QZoneBusinessService.getInstance().getFaceMarkEventSource().removeObserver(this);
                if (LoginData.getInstance().getUin() == ownerUin)
                    QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
                break;
            case 3:
            case 4:
            case 5:
            case 8:
                QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
                QZoneBusinessService.getInstance().getFaceMarkEventSource().removeObserver(this);
                break;
            case 7:
                QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
                break;
            default:
                break;
        }
    }

    /**
     * Listeners get a copy of the list, so later changes to feedList don't alter what they
     * received. The passive feed sends event 27, the personal feed 28, and types 0, 3, 4, 5, 7 and
     * 8 (nearby) send 26; other types send nothing.
     */
    private void notifyFeedChange(int... params) {
        // The first argument, when given, is the request type passed on with the list:
        // handleFeedResponse sends 1 for a refresh and 2 for a load-more, and other callers give
        // none, which becomes 0.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie92beYkiq9fV8ekkWIn0elYHLsIarWCOlUc=", 0);
        QZLog.info("Feeds", "QZoneFeedService onFeedChange()");
        List feeds = new ArrayList();
        feeds.addAll(feedList);
        // Types 2 and 4 are sorted only in the copy, so feedList itself keeps server and insertion
        // order.
        if (2 == feedType || 4 == feedType) {
            // 个人动态、热点按时间排序
            if (timeComparator == null) {
                timeComparator = new FeedTimeComparator();
            }
            Collections.sort(feeds, timeComparator);
        }
        int requestType = 0;
        if (params != null && params.length > 0) {
            requestType = params[0];
        }
        if (feedType == 1) {
            notifyEvent(27, new Object[]{feeds, Integer.valueOf(requestType)});
        } else if (feedType == 2) {
            notifyEvent(28, new Object[]{feeds, Integer.valueOf(requestType)});
        } else if (feedType == 0) {
            notifyEvent(26, new Object[]{feeds, Integer.valueOf(requestType)});
        } else if (feedType == 3) {
            notifyEvent(26, new Object[]{feeds, Integer.valueOf(requestType)});
        } else if (feedType == 4) {
            notifyEvent(26, new Object[]{feeds, Integer.valueOf(requestType)});
        } else if (feedType == 5) {
            notifyEvent(26, new Object[]{feeds, Integer.valueOf(requestType)});
        } else if (feedType == 7 || feedType == 8) {
            notifyEvent(26, new Object[]{feeds, Integer.valueOf(requestType)});
        }
    }

    /**
     * A service built without an owner (ownerUin 0) acts for the logged-in account.
     */
    private long getEffectiveUin() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBN9jDgj3sNYmhZsL8bKB+DY", 0);
        return ownerUin == 0 ? LoginData.getInstance().getUin() : ownerUin;
    }

    /**
     * The flag is raised before the task is posted, and only onTaskResponse for task type 1 lowers
     * it again.
     */
    public void loadFeedsInBackground(Handler handler, String attachinfo) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAl3G0qi2VS+Ak1H9f0kK1It5PRyaqD0P+SUN3O/banqcKi64XD7XueA==", 0);
        refreshRunning = true;
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new RefreshFriendFeedsTask(this, attachinfo, handler));
    }

    /** Set while a refresh (task type 1) is on its way; its response, success or not, clears it. */
    private volatile boolean refreshRunning = false;

    /** Whether no refresh is running: the last refresh asked for has had its response. */
    public boolean isRefreshFinished() {
        return !refreshRunning;
    }

    public void loadFeeds(Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAl3G0qi2VS+Ak1H9f0kK1It5PRyaqD0P+sjdcQIKi/qI=", 0);
        loadFeedsInBackground(handler, null);
    }

    /**
     * Sends a first-page request for the effective owner with no handler under task type 4;
     * onTaskResponse passes the response to handlePreloadResponse only while isPreLoading is true.
     */
    public void preloadFeed() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAyajaj5XJOmiQNuy3Zz66YHWy1b7XLtFD", 0);
        QZoneGetFriendFeedsRequest request = new QZoneGetFriendFeedsRequest(6, 1, 3,
                10, "", BaseConfig.deviceInfo, getEffectiveUin(), null);
        QZoneTask task = new QZoneTask(request, null, this, 4);
        QZoneBusinessService.getInstance().getTaskManager().sendTask(task);
        isPreLoading = true;
        QZLog.debug("preload", "--preloadFeed" + " isPreLoading:" + isPreLoading);
    }

    public void refreshFeedsInBackground(Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAl0lFP+OcelKVT8NshHl1qWGIg4MOPU2VLsIarWCOlUc=", 0);
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LoadMoreFriendFeedsTask(this, handler));
    }

    /**
     * Routes each response by task type: 1 is a refresh, 2 a load-more, 3 a feed detail for
     * comment preloading, TASK_MORE_COMMENTS a comment page for the feed screens, and 4 a preload.
     * A type 4 response that arrives after isPreLoading was cleared is ignored.
     */
    @Override
    public void onTaskResponse(QZoneTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie92DjLf51QnqD6K2TIkX45e0QeUAb4MZ1gUuwhqtYI6VRw==", 0);
        QZLog.info("Feeds", "QZoneFeedService onTaskResponse() task.mType:" + task.mType);
        switch (task.mType) {
            case 1:
                refreshRunning = false;
                handleFeedResponse(task, true);
                break;
            case 2:
                handleFeedResponse(task, false);
                break;
            case 3:
                handleFeedDetailResponse(task);
                break;
            case TASK_MORE_COMMENTS:
                handleMoreCommentsResponse(task);
                break;
            case 4:
                if (isPreLoading)
                    handlePreloadResponse(task, true);
                break;
            default:
                break;
        }
    }

    /**
     * Every parsed feed gets the response's attach info and is appended to feedList; only
     * non-recommended feeds, or any feed of type 4, go to saveFeeds. Fake feeds are then dropped
     * from the list and expired ones cleaned before saving. No result is delivered and no listener
     * is told, since the task has no handler.
     */
    private void handlePreloadResponse(QZoneTask task, boolean preLoadDefault) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie93dYaUYogY3/ydAcZqA8pk2hrneql3JQUoBFvRhV6BXHcb5fdd2HOsN", 0);
        mobile_feeds_rsp rsp = (mobile_feeds_rsp) task.request.rsp;
        if (rsp == null) {
            QZLog.info("Feeds", getLogTag(preLoadDefault) + "no response! ");
        } else {
            if (task.errorCode != 0) {
                QZLog.info("Feeds", buildLogTag(preLoadDefault, task.errorCode) + "failed! ");
            } else {

                String attachInfo = rsp.attach_info;
                ArrayList<single_feed> rspFeeds = rsp.all_feeds_data;

                if (rspFeeds != null) {
                    List<BusinessFeedData> newAddedFeeds = new ArrayList();
                    BusinessFeedData feed = null;
                    for (int i = 0; i < rspFeeds.size(); i++) {
                        feed = BusinessFeedData.createFrom(rspFeeds.get(i).singlefeed, 4097, false, true);
                        if (feed != null) {
                            feed.setAttachInfo(attachInfo);
                            if (!feed.getFeedCommInfo().isRecommendFeed() || 4 == feedType)
                                newAddedFeeds.add(feed);
                            feedList.add(feed);
                        }
                    }
                    removeFakeFeeds();
                    cleanExpiredFeeds();
                    saveFeeds(newAddedFeeds);
                    saveHasMore(rsp.hasmore != 0);
                } else {
                    QZLog.info("Feeds", getLogTag(preLoadDefault) + "no data! ");
                }
            }
        }

        // Cleared on every path, including a missing or failed response, so a later preload
        // response is handled again only after a new preloadFeed.
        this.isPreLoading = false;
        QZLog.debug("preload", "--onPreloadFeedComplete" + " isPreLoading:" + isPreLoading + ",refresh" + preLoadDefault);
    }

    private void handleFeedResponse(QZoneTask task, boolean preLoadDefault) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie92PTE3HAlmqjieDwE1M/7iPk9OKsKaxLWufRscWSuuTgi7CGq1gjpVH", 0);
        QZLog.debug("attach_info", "====" + getCacheUserKey() + "refresh:" + (preLoadDefault ? "refresh" : "getmore") + "====");
        QZLog.debug("attach_info", "onFeedComplete start tablegetfeedCount:" + getCacheCount());
        // A refresh answers with event 999902 and a load-more with 999903; a load-more also gets a
        // 999975 result, delivered once before the main result.
        int eventId = preLoadDefault ? 999902 : 999903;
        QZoneResult heartBeatResult = null;
        // 加载更多时额外回调一次结果
        boolean needHeartBeat = false;
        if (!preLoadDefault) {
            needHeartBeat = true;
            heartBeatResult = task.createResult(999975);
        }
        QZoneResult result = task.createResult(eventId);
        mobile_feeds_rsp rsp = (mobile_feeds_rsp) task.request.rsp;
        if (rsp == null) {
            result.setSucceed(false);
            QZLog.info("Feeds", getLogTag(preLoadDefault) + "no response! ");
        } else {
            if (task.errorCode != 0) {
                result.setSucceed(false);
                QZLog.info("Feeds", buildLogTag(preLoadDefault, task.errorCode) + "failed! ");
            } else if (rsp.no_update == 1) {
                QZLog.info("Feeds", getLogTag(preLoadDefault) + ",rsp.no_update:" + rsp.no_update);
            } else {
                // 预加载图片显示在后台线程预加载
                boolean isPushDown = false;
                ArrayList<BusinessFeedData> preloadFeedList = null;
                // Image preloading of the new page is done only for the active feed (type 0) on a
                // load-more and on a device whose performance level is above 1.
                if ((0 == feedType) && (!preLoadDefault) && (PerformanceUtil.getPerformanceLevel() > 1)) {
                    preloadFeedList = new ArrayList<BusinessFeedData>();
                    isPushDown = true;
                }

                // A refresh starts the list over, except for type 4, whose list keeps its old
                // feeds and takes the new ones on top.
                if (preLoadDefault && feedType != 4) {
                    feedList.clear();
                    feedIdSet.clear();
                }
                QZLog.debug("attach_info", "onFeedComplete deleteInvalidFakeFeed start getfeedCount:" + getCacheCount());
                cleanExpiredFeeds();
                QZLog.debug("attach_info", "onFeedComplete deleteInvalidFakeFeed end getfeedCount:" + getCacheCount());
                // 将等待发送的说说一并加入到list中
                feedList.addAll(fakeFeedList);

                // Kept for background tasks, which read it through getRequestCount.
                requestCount = rsp.req_count;
                String attachInfo = rsp.attach_info;
                QZLog.debug("attach_info", "onFeedComplete attach_info:" + attachInfo);
                ArrayList<single_feed> rspFeeds = rsp.all_feeds_data;

                if (rspFeeds != null) {
                    if (preLoadDefault) {
                        AreaManager.getInstance().clear();
                    }

                    // The passive feed (type 1) parses its feeds with a different type code than
                    // every other list.
                    int feedcustype = 4097;
                    if (feedType == 1) {
                        feedcustype = 4098;
                    }

                    List<BusinessFeedData> newAddedFeeds = new ArrayList();
                    List<BusinessFeedData> fakeFeeds = new ArrayList();
                    QZLog.debug("attach_info", "onFeedComplete rsp.all_feeds_data size:" + rspFeeds.size());
                    for (int i = 0; i < rspFeeds.size(); i++) {
                        single_feed feed = rspFeeds.get(i);
                        String feedsKey = feed.feedskey;
                        BusinessFeedData dbFeed = null;
                        BusinessFeedData newFeed = null;
                        if (feed.status == 0) {// 0 新的feed
                            newFeed = BusinessFeedData.createFrom(feed, feedcustype);
                            if (isPushDown) {
                                preloadFeedList.add(newFeed);
                            }
                        } else if (feed.status == 1) {// 1 在缓存数据上更新
                            dbFeed = getFeedFromSingle(feed, feedsKey, false, feedcustype);
                            if (dbFeed != null) {
                                newFeed = BusinessFeedData.createFrom(feed, dbFeed, feedcustype);
                            }
                            if (isPushDown) {
                                preloadFeedList.add(newFeed);
                            }
                        } else if (feed.status == 2) { // 2 直接取缓存数据
                            newFeed = getFeedFromSingle(feed, feedsKey, false, feedcustype);
                            if (isPushDown) {
                                preloadFeedList.add(newFeed);
                            }
                        } else if (feed.status == 3) { // 3 删除这一条
                            dbFeed = getFeedFromSingle(feed, feedsKey, false, feedcustype);
                            if (dbFeed != null) {
                                feedList.remove(dbFeed);
                                feedIdSet.remove(dbFeed.getFeedCommInfo().feedKey);
                                deleteFeed(dbFeed);
                            }
                        }

                        // A feed already listed is replaced at its old position so the list
                        // doesn't jump; otherwise it is appended. Its key is removed and then
                        // added again just below, so the set ends up holding the new feed's key.
                        if (newFeed != null) {
                            newFeed.setAttachInfo(attachInfo);
                            dbFeed = getFeedFromSingle(feed, feedsKey, true, feedcustype);
                            if (dbFeed != null) {
                                int index = feedList.indexOf(dbFeed);
                                if (index != -1) {
                                    feedList.set(index, newFeed);
                                } else {
                                    feedList.add(newFeed);
                                }
                                feedIdSet.remove(dbFeed.getFeedCommInfo().feedKey);
                            } else {
                                feedList.add(newFeed);
                                //如果是最近动态，并且首页动态中也没有这条feed，则记下
                                if (feedType == 3) {
                                    BusinessFeedData feed1 = QZoneBusinessService.getInstance().getActiveFeedService().getFeedFromSingle(feed, feedsKey, true, feedcustype);
                                    if (null == feed1) {
                                        fakeFeeds.add(newFeed);
                                        if (sAddedFakeCount != 0) {
                                            sAddedFakeCount++;
                                        }
                                    }
                                }
                            }
                            feedIdSet.add(newFeed.getFeedCommInfo().feedKey);

                            //非推荐的数据可以进入缓存
                            if (!newFeed.getFeedCommInfo().isRecommendFeed() || 4 == feedType)
                                newAddedFeeds.add(newFeed);

                            // 删除自己发表的同一条未发送的feed
                            if (1 != feedType && newFeed.getUser().uin == LoginData.getInstance().getUin() && !TextUtils.isEmpty(newFeed.getFeedCommInfo().clientKey)) {
                                BusinessFeedData postedFeedData = findUnsentFeed(newFeed.getFeedCommInfo().clientKey);
                                if (postedFeedData != null) {
                                    feedList.remove(postedFeedData);
                                    deleteFeed(postedFeedData);
                                }
                            }
                            // Comments are checked with the feed's index in this response, which
                            // the detail response later reports back as its data.
                            preloadComments(newFeed, i);
                        }
                    }
                    // feedCount follows the list size after the merge, before listeners are told.
                    feedCount = feedList.size();

                    // The extra load-more result goes out before the listeners are notified, and
                    // the flag is cleared so it is not sent a second time at the end.
                    if (needHeartBeat && heartBeatResult != null) {
                        task.deliverResultWithLog(heartBeatResult, this);
                        needHeartBeat = false;
                    }

                    notifyFeedChange(preLoadDefault ? 1 : 2);

                    // 最近动态中新增的feed同时加入首页动态
                    if (feedType == 3 && fakeFeeds.size() > 0) {
                        QZoneFeedService itry = QZoneBusinessService.getInstance().getActiveFeedService();
                        itry.feedList.addAll(0, fakeFeeds);
                        itry.notifyChanged();
                    }

                    QZLog.debug("attach_info", "onFeedComplete saveFeedDatas start getfeedCount:" + getCacheCount());
                    // getMode returns feedType, so the active feed (type 0) takes the path that
                    // fixes the sort time of fake-type feeds before saving.
                    if (getMode() == 0) {
                        // 首页动态需要单独处理假feed
                        saveFeedsWithFakeType(newAddedFeeds);
                    } else {
                        // 缓存更新
                        saveFeeds(newAddedFeeds);
                    }
                    QZLog.debug("attach_info", "onFeedComplete saveFeedDatas end getfeedCount:" + getCacheCount());

                    // 缓存是否拉取更多数据
                    saveHasMore(rsp.hasmore != 0);

                    result.setData(Boolean.valueOf(rsp.hasmore != 0));
                    // The server's new count is reported except when it said nothing changed, in
                    // which case the count is 0.
                    result.setNewCount((rsp.no_update == 1) ? 0L : rsp.newcount);

                    // 预加载图片
                    if (isPushDown) {
                        if (null != preloadFeedList && preloadFeedList.size() > 0) {
                            preloadImagesInBackground(preloadFeedList);
                        }
                    }

                    if (QLog.isColorLevel() && newAddedFeeds != null && newAddedFeeds.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        Iterator iterator = newAddedFeeds.iterator();
                        while (iterator.hasNext()) {
                            BusinessFeedData bfeed = (BusinessFeedData) iterator.next();
                            if (bfeed != null)
                                sb.append(AccountUtil.maskAccount(bfeed.getUser().uin)).append(",").append(bfeed.getFeedCommInfo().time).append("\n");
                        }
                        QZLog.info("Feeds", "feedList:" + sb.toString());
                    }

                    QZLog.info("Feeds", getLogTag(preLoadDefault) + "update" + rspFeeds.size() + ", hasmore:" + rsp.hasmore + ", listSize:" + feedCount);

                } else {
                    QZLog.info("Feeds", getLogTag(preLoadDefault) + "no data! ");
                }
                // Set for any successful response that is not a no-update, whether or not it
                // carried feeds.
                result.setAutoLoad(rsp.auto_load == 1);

            }
        }

        // Cover, banner and relation data are read only on a successful refresh. Each present
        // block sets the result's data in turn, so a banner Bundle replaces the has-more Boolean
        // and a relation Bundle replaces the banner one.
        if (preLoadDefault && task.errorCode == 0 && task.uniAttribute != null) {
            if (task.uniAttribute.containsKey(HOST_COVER_KEY)) {
                feeds_cover cover = (feeds_cover) task.uniAttribute.get(HOST_COVER_KEY);
                if (cover != null) {
                    CoverCacheData data = CoverCacheData.createFromResponse(ownerUin, cover);
                    QZoneBusinessService.getInstance().getCoverService().saveCover(data);
                    QZLog.info(
                            "QZLog",
                            "GETCOVER: cover type: " + cover.type + ", coverStyle: " + ((cover.packageInfo != null) ? cover.packageInfo.coverStyle : -1)
                                    + ", url[H]: " + ((cover.MulRelsotionUrl != null) ? cover.MulRelsotionUrl.get("HigeResolutionCover") : "") + ", url[L]: "
                                    + ((cover.MulRelsotionUrl != null) ? cover.MulRelsotionUrl.get("LowResolutionCover") : ""));
                } else {
                    QZLog.info("QZLog", "GETCOVER: cover is null");
                }
            }
            if (task.uniAttribute.containsKey(HOST_BANNER_KEY)) {
                QueryADBannerRsp adrsp = (QueryADBannerRsp) task.uniAttribute.get(HOST_BANNER_KEY);
                if (adrsp != null && adrsp.vecAdBanner != null && adrsp.vecAdBanner.size() > 0) {
                    Bundle bundle = null;
                    ArrayList<QueryADBannerUnit> ADBanners = adrsp.vecAdBanner;
                    ArrayList ADData = new ArrayList();
                    int num = ADBanners.size();
                    for (int i = 0; i < num; i++) {
                        BusinessADBannerData data = new BusinessADBannerData();
                        QueryADBannerUnit ADBanner = ADBanners.get(i);
                        data.eAdType = ADBanner.eAdType;
                        data.iAdID = ADBanner.iAdID;
                        data.iTimeBegin = ADBanner.sShowTimeRange.iTimeBegin;
                        data.iTimeEnd = ADBanner.sShowTimeRange.iTimeEnd;
                        data.iTraceID = ADBanner.iTraceID;
                        data.strJmpUrl = ADBanner.strJmpUrl;
                        data.strPicUrl = ADBanner.strPicUrl;
                        data.report_info = ADBanner.report_info;
                        // The server sends a flag for no close button; 0 there means the banner
                        // shows one.
                        data.hasCloseButton = (ADBanner.noCloseButton == 0);
                        data.schemeUrl = ADBanner.strSchemeUrl;

                        ADData.add(data);
                    }
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("ADBannerDate", ADData);

                    result.setData(bundle);
                } else {
                    QZLog.info("QZLog", "GETBANNER: bannaer is null");
                }
            }
            if (task.uniAttribute.containsKey(RELATION_FEEDS_COUNT_KEY)) {
                count_info info = (count_info) task.uniAttribute.get(RELATION_FEEDS_COUNT_KEY);
                if (info.stCount.uCount > 0 && info.vecUinList.size() > 0) {
                    Bundle bundle = null;
                    ArrayList relations = new ArrayList();
                    int num = info.vecUinList.size();
                    for (int i = 0; i < num; i++) {

                        BusinessMyRelationData data = new BusinessMyRelationData();
                        feed_host_info hostInfo = info.vecUinList.get(i);
                        data.relationName = hostInfo.actiondesc;
                        data.relationDesc = hostInfo.nickname;
                        data.relationId = hostInfo.uUin;

                        relations.add(data);
                    }
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("MyRelationData", relations);

                    result.setData(bundle);
                } else {
                    QZLog.info("QZLog", "GETBANNER: mobile_count_rsp is null");
                }
            }

        }
        // Covers every path that did not deliver the extra load-more result earlier, such as a
        // missing or failed response or one without feeds, so a load-more always gets it before
        // its main result.
        if (needHeartBeat && heartBeatResult != null)
            task.deliverResultWithLog(heartBeatResult, this);
        task.deliverResultWithLog(result, this);
    }

    /**
     * Builds a tag such as "[masked uin,load more,label]" and appends ",code" only for a non-zero
     * error code; the uin is masked by AccountUtil before it is logged.
     */
    private String buildLogTag(boolean preLoadDefault, int errorCode) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBMwrgp8uLp8VSJFD9hr9wfqtQ3aHqKVJQE=", 0);
        StringBuilder strb = new StringBuilder();
        strb.append("[" + AccountUtil.maskAccount(LoginData.getInstance().getUin()));
        if (preLoadDefault) {
            strb.append(",refresh,");
        } else {
            strb.append(",load more,");
        }
        strb.append(typeLabel).append(subLabel);
        if (errorCode != 0) {
            strb.append("," + errorCode);
        }
        strb.append("]");
        return strb.toString();
    }

    private String getLogTag(boolean preLoadDefault) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBMwrgp8uLp8VSJFD9hr9wfqgEGUUU4mxZA=", 0);
        return buildLogTag(preLoadDefault, 0);
    }

    /** Urls of the feed videos whose heads are being preloaded, so cancelPreload can stop them. */
    private final List<String> preloadingVideoUrls = new ArrayList<String>();

    /**
     * Preloads the heads of the videos of the feeds at list positions start to end (both
     * included; positions out of the list are skipped), up to the "MiniVideo"/"maxPreLoadSize"
     * setting (10 MB by default) each.
     */
    public void preloadVideos(int start, int end) {
        List feeds = getFeedList();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        long loadSize = common.config.service.QzoneConfig.getInstance().getIntConfig("MiniVideo", "maxPreLoadSize", 10485760);
        // Positions are clamped to the list: with 10 feeds, start -2 and end 15 visit positions 0
        // to 9.
        int last = Math.min(end, feeds.size() - 1);
        for (int i = Math.max(start, 0); i <= last; i++) {
            BusinessFeedData feed = (BusinessFeedData) feeds.get(i);
            if (feed == null || feed.getVideoInfo() == null || TextUtils.isEmpty(feed.getVideoInfo().videoUrl)) {
                continue;
            }
            String url = feed.getVideoInfo().videoUrl;
            // A url is recorded only when the loader accepted the preload, and only once, so
            // cancelPreload cancels each accepted url a single time.
            if (com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader.getInstance().preload(url, loadSize)) {
                // Both this method and cancelPreload touch the url list, hence the lock on it.
                synchronized (preloadingVideoUrls) {
                    if (!preloadingVideoUrls.contains(url)) {
                        preloadingVideoUrls.add(url);
                    }
                }
            }
        }
    }

    /** Stops the video preloads preloadVideos started. */
    public void cancelPreload() {
        ArrayList<String> urls;
        // The urls are copied and cleared under the lock and cancelled outside it, so the loader
        // calls don't hold the lock.
        synchronized (preloadingVideoUrls) {
            urls = new ArrayList<String>(preloadingVideoUrls);
            preloadingVideoUrls.clear();
        }
        for (String url : urls) {
            com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader.getInstance().cancelPreload(url);
        }
    }

    /**
     * Fetches a feed's detail when its comments are incomplete. If the original feed's own
     * comments are incomplete (fewer than num), nothing is asked. Otherwise the feed's comments
     * are checked: fewer than num, say 10 of 12, or any comment with fewer replies than replyNum
     * triggers a request for DEFAULT_FEED_COUNT comments with no handler, so the answer reaches
     * observers as event 25.
     */
    public void preloadComments(BusinessFeedData feed, int index) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBOzIEPZQBQcCWDGP9VrLI89nntV2xvv7otPFAiBxC3b2Dek9CUA2W9D", 0);
        CellCommentInfo info = feed.getOriginalFeed().getCommentInfo();
        boolean shouldload = false;
        if (info == null || info.comments == null || info.comments.size() >= info.num) {
            // 原创评论已完整，检查该feed自身的评论是否需要拉取
            info = feed.getCommentInfo();
            if (info != null && info.comments != null) {
                if (info.comments.size() < info.num)
                    shouldload = true;
                else
                    for (Iterator iter = info.comments.iterator(); iter.hasNext(); ) {
                        com.syteria.proxy.feedcomponent.model.Comment comment = (com.syteria.proxy.feedcomponent.model.Comment) iter.next();
                        if (comment.replies != null && comment.replies.size() < comment.replyNum) {
                            shouldload = true;
                            break;
                        }
                    }
                if (shouldload) {
                    // For appId 334 the detail of the original feed is asked for, while the
                    // comment attach info still comes from the feed itself.
                    if (feed.getFeedCommInfo().appId == 334)
                        requestFeedDetail(feed.getOriginalFeed().getUser().uin, feed.getOriginalFeed().getFeedCommInfo().appId, feed.getOriginalFeed().getIdInfo().cellId, feed
                                .getOriginalFeed().getIdInfo().subId, feed.getAllCommentData().attachInfo, QZoneFeedService.DEFAULT_FEED_COUNT,
                                feed.getOriginalFeed().getOperationInfo().busiParam, index, feed, null);
                    else
                        requestFeedDetail(feed.getUser().uin, feed.getFeedCommInfo().appId, feed.getIdInfo().cellId, feed.getIdInfo().subId, feed.getAllCommentData().attachInfo,
                                QZoneFeedService.DEFAULT_FEED_COUNT, feed.getOperationInfo().busiParam, index, feed, null);
                }
            }
        }
    }

    /** The feed component's cache of this list's feeds, where the screens' changed feeds are written. */
    private com.syteria.module.feedcomponent.manage.FeedDataCache componentCache;

    /**
     * Created on first use under this object's lock and keyed by the effective uin at that time; a
     * later owner change doesn't re-key it.
     */
    private synchronized com.syteria.module.feedcomponent.manage.FeedDataCache getComponentCache() {
        if (componentCache == null) {
            componentCache = new com.syteria.module.feedcomponent.manage.FeedDataCache(String.valueOf(getEffectiveUin()));
        }
        return componentCache;
    }

    /** Writes a feed the feed screens changed (their model) over its stored copy. */
    public void updateFeed(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        // A feed without a feed key is skipped, as the cache can't place it.
        if (feed == null || feed.getFeedCommInfo() == null || TextUtils.isEmpty(feed.getFeedCommInfo().feedKey)) {
            return;
        }
        ArrayList<com.syteria.proxy.feedcomponent.model.BusinessFeedData> rows = new ArrayList<com.syteria.proxy.feedcomponent.model.BusinessFeedData>();
        rows.add(feed);
        getComponentCache().updateFeeds(rows);
    }

    /** Task type of a comment page asked for a feed the feed screens show. */
    private static final int TASK_MORE_COMMENTS = 5;

    /**
     * Asks for more comments of a feed the feed screens show (the feed component's model): the
     * detail is asked for with room for the next page, and its comments replace the feed's when
     * it comes. The handler gets result 999927 with the feed in the data bundle.
     */
    public void loadMoreComments(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, Handler handler) {
        if (feed == null) {
            return;
        }
        // For appId 334 the comments belong to the original feed, so its uin, ids and operation
        // data are used for the request.
        com.syteria.proxy.feedcomponent.model.BusinessFeedData target = feed.getFeedCommInfo().appId == 334 ? feed.getOriginalInfoSafe() : feed;
        // Asks for every comment already loaded plus a page: with 15 shown, 35 are requested. The
        // shown feed rides in extras under key 1 for the response handler.
        int loaded = feed.getCommentInfo().comments == null ? 0 : feed.getCommentInfo().comments.size();
        QzoneGetFeedDetailRequest request = new QzoneGetFeedDetailRequest(target.getUser().uin, target.getFeedCommInfo().appId,
                target.getIdInfo().cellId, target.getIdInfo().subId, 2, "", loaded + DEFAULT_FEED_COUNT, target.getOperationInfo().busiParam);
        QZoneTask task = new QZoneTask(request, handler, this, TASK_MORE_COMMENTS);
        task.extras.put(1, feed);
        QZoneBusinessService.getInstance().getTaskManager().sendTask(task);
    }

    /**
     * Copies the comments and count of the returned detail onto the feed the screens hold, then
     * sends that same feed back in the bundle under STORE_KEY. A detail without comments still
     * counts as success, leaving the feed as it was. A missing response, detail or feed fails the
     * result.
     */
    private void handleMoreCommentsResponse(QZoneTask task) {
        QZoneResult result = task.createResult(999927);
        mobile_detail_rsp rsp = (mobile_detail_rsp) task.request.rsp;
        com.syteria.proxy.feedcomponent.model.BusinessFeedData feed = (com.syteria.proxy.feedcomponent.model.BusinessFeedData) task.extras.get(1);
        if (rsp != null && rsp.detail_data != null && feed != null) {
            // The detail cell is wrapped in a single_feed so that the same createFrom used for
            // list entries can parse it.
            single_feed cells = new single_feed();
            cells.singlefeed = rsp.detail_data.singledetail;
            com.syteria.proxy.feedcomponent.model.BusinessFeedData detail =
                    com.syteria.proxy.feedcomponent.model.BusinessFeedData.createFrom(cells, 2);
            if (detail != null && detail.getCommentInfo().comments != null) {
                feed.getCommentInfo().comments = detail.getCommentInfo().comments;
                feed.getCommentInfo().num = detail.getCommentInfo().num;
            }
            Bundle data = new Bundle();
            ParcelableWrapper.putToBundle(data, com.syteria.proxy.feedcomponent.model.BusinessFeedData.STORE_KEY, feed);
            result.setData(data);
        } else {
            result.setSucceed(false);
        }
        task.deliverResult(result);
    }

    /**
     * The parameter named feedType carries the app id and hides the field. The index and feed go
     * into extras under keys 0 and 1, which handleFeedDetailResponse reads back. The feed must not
     * be null, because its comment data is marked as loading once the task is sent. With a null
     * handler the answer is broadcast to observers.
     */
    public void requestFeedDetail(long uin, int feedType, String cellid, String subid, final String commentAttachinfo, final int commentNum, final Map operation,
                                  final int index, BusinessFeedData feed, Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBOzIEPZQBQcCXVgfyOaJPE3zz4Fgw3+vHiXaKWMCSssBqNJhdh+qOmi4qmKcoooN1UH3RaPjuwODtM1jAoOakLsqyPVAUkzSY0zcTh4j43L2Z4rwPz+MVS9", 0);
        QzoneGetFeedDetailRequest request = new QzoneGetFeedDetailRequest(uin, feedType, cellid, subid, 2, commentAttachinfo, commentNum, operation);
        QZoneTask task = new QZoneTask(request, handler, this, 3);
        task.extras.put(0, index);
        task.extras.put(1, feed);
        QZoneBusinessService.getInstance().getTaskManager().sendTask(task);
        feed.getAllCommentData().loading = true;
    }

    /**
     * Answers with event 999927, carrying the feed's index as data. When there is no handler,
     * observers get event 25 with that index instead, or with -1 when the detail can't be parsed.
     */
    private void handleFeedDetailResponse(QZoneTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAkVxbanuqnG4xx8SfHPQWdDOVWCVtOMJe3znUaVOTO4OWQWQ+FUWr0+uN5nWoa2Ni", 0);
        int eventId = 999927;

        QZoneResult result = task.createResult(eventId);
        mobile_detail_rsp rsp = (mobile_detail_rsp) task.request.rsp;
        int index = -1;
        if (rsp != null && rsp.detail_data != null) {
            BusinessFeedData detailFeed = BusinessFeedData.createFrom(rsp.detail_data.singledetail, 4097, false, false);
            if (detailFeed == null) {
                if (task.getHandler() == null) {
                    notifyObservers(this, 25, Integer.valueOf(-1));
                } else {
                    result.setSucceed(false);
                    task.deliverResult(result);
                }
                return;

            } else {
                // The feed's comment data takes the server's has-more flag and attach info, so the
                // next page continues from where this one ended.
                if (task.extras != null) {
                    index = (Integer) task.extras.get(0);
                    BusinessFeedData feed = (BusinessFeedData) task.extras.get(1);
                    AllCommentData commentData = feed.getAllCommentData();
                    commentData.loading = false;
                    commentData.hasMore = rsp.hasmore;
                    commentData.attachInfo = rsp.attach_info;

                    if (detailFeed.getCommentInfo() != null && detailFeed.getCommentInfo().comments != null && feed.getCommentInfo() != null) {
                        // Returned comments are appended to the comment list in the feed's comment
                        // data, which is created when missing.
                        ArrayList commentList = feed.getAllCommentData().cellCommentInfo.comments;
                        boolean existSameComment = false;
                        if (commentList == null) {
                            commentList = new ArrayList<Comment>();
                            feed.getAllCommentData().cellCommentInfo.comments = commentList;
                        }
                        try {
                            HashMap dataSource = feed.getAllCommentData().commentMap;
                            for (Iterator iterator = detailFeed.getCommentInfo().comments.iterator(); iterator.hasNext(); ) {
                                Comment comment = (Comment) iterator.next();
                                // 合并本地保存的回复，跳过内容相同的回复
                                if (dataSource.containsKey(comment.commentId)) {
                                    List replyList = (List) dataSource.remove(comment.commentId);
                                    if (comment.replies != null && !comment.replies.isEmpty()) {
                                        for (Iterator replyIter = replyList.iterator(); replyIter.hasNext(); ) {
                                            Reply reply = (Reply) replyIter.next();
                                            existSameComment = false;
                                            for (Iterator retReplyIter = comment.replies.iterator(); retReplyIter.hasNext(); ) {
                                                Reply retReply = (Reply) retReplyIter.next();
                                                if (retReply.content.equals(reply.content)) {
                                                    existSameComment = true;
                                                    break;
                                                }
                                            }
                                            if (!existSameComment) {
                                                comment.replies.add(reply);
                                                ++comment.replyNum;
                                            }
                                        }
                                    } else {
                                        comment.replies = replyList;
                                        int count = comment.replyNum;
                                        count += replyList.size();
                                        comment.replyNum = count;
                                    }
                                }
                                commentList.add(comment);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                result.setData(Integer.valueOf(index));
            }
        } else {
            if (task.extras != null) {
                index = (Integer) task.extras.get(0);
                BusinessFeedData feed = (BusinessFeedData) task.extras.get(1);
                AllCommentData commentData = feed.getAllCommentData();
                commentData.loading = false;
                // A failed load moves the comment state from 1 to 3 and leaves other states as
                // they were.
                if (commentData.state == 1) {
                    commentData.state = 3;
                }
            }
            result.setData(Integer.valueOf(index));
            result.setSucceed(false);
        }
        if (task.getHandler() == null) {
            notifyObservers(this, 25, Integer.valueOf(index));
        } else {
            task.deliverResult(result);
        }
    }

    @Override
    public void handleEvent(Object where, int type, Object[] params) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie934GQVVpN8MSg6NC9fhO98p0yGrI4FBQBF6GgNdoDbX3g==", 0);
        // Write-operation events are told apart by type, each reading its arguments from fixed
        // positions in params. Events from any other source are matched by type alone: 35 removes
        // a user's feeds, 47 and 48 set the friend flag of their private feeds, and 54 updates a
        // face mark.
        if (where instanceof QZoneWriteOperationService) {
            switch (type) {
                case 1:
                    publishTextFeed((String) params[0], (String) params[1], (List) params[2], (String) params[3], (Integer) params[4], (Map) params[5]);
                    break;
                case 2:
                case 10:
                case 37:
                    replaceFeed((String) params[0], (BusinessFeedData) params[1]);
                    break;
                case 3:
                    addComment((String) params[0], (String) params[1], (String) params[2], (String) params[6], (PictureItem) params[5]);
                    break;
                case 4:
                    addReply((String) params[0], (String) params[1], (String) params[2], (String) params[3], (User) params[5], (String) params[6]);
                    break;
                case 5:
                    setLiked((String) params[0], (Boolean) params[1], (String) params[3]);
                    break;
                case 6:
                    removeFeed((String) params[0], (String) params[1]);
                    break;
                case 8:
                    deleteComment((String) params[0], (String) params[1], (Boolean) params[2], (String) params[3], (String) params[4], (Integer) params[5], (Integer) params[6]);
                    break;
                case 9:
                    publishPhotoFeed((String) params[0], (List) params[1], (String) params[2], (Long) params[3], (BusinessAlbumInfo) params[4], 4097,
                            (Map) params[5]);
                    break;
                case 13:
                    // 本地评论占位
                    addComment((String) params[0], (String) params[1], (String) params[2], (String) params[4], (PictureItem) null);
                    break;
                case 17:
                    removeUploadFeed((QZoneQueueTask) params[0]);
                    break;
                case 19:
                    removeCommentByKey((String) params[0], (String) params[1], (String) params[2], (Integer) params[3]);
                    break;
                case 20:
                    removeReply((String) params[0], (String) params[1], (String) params[2], (String) params[3]);
                    break;
                case 21:
                    removePicture((String) params[0], (String) params[1]);
                    break;
                case 24:
                    deleteReply((String) params[0], (String) params[1], (Boolean) params[2], (String) params[3], (String) params[4], (String) params[5]);
                    break;
                case 36:
                    publishSingleImageFeed((String) params[0], (String) params[1], (PictureItem) params[2], (String) params[3]);
                    break;
                case 50:
                    sendLikeRequest((String) params[0], (Boolean) params[1], (String) params[3], (Integer) params[4], (Integer) params[5]);
                    break;
                default:
                    break;
            }
        } else if (type == 35) {
            removeFeedsOfUser((Long) params[0]);
        } else if (type == 47) {
            setFeedPrivate((Long) params[0], true);
        } else if (type == 48) {
            setFeedPrivate((Long) params[0], false);
        } else if (type == 54) {
            updateFaceMark((String) params[0], (String) params[1], (Boolean) params[2]);
        }
    }

    /**
     * Only the first feed with that key is marked changed and written through updateFeed;
     * listeners are not told.
     */
    public void markFeedChanged(String feedKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie90rnN0t1vKytMwwkOYbrB4XHDhmpc9joaJGvFDFNgdz6w==", 0);
        if (!TextUtils.isEmpty(feedKey)) {
            List feeds = getFeedList();
            if (feeds != null && !feeds.isEmpty()) {
                for (Iterator iter = feeds.iterator(); iter.hasNext(); ) {
                    BusinessFeedData feed = (BusinessFeedData) iter.next();
                    if (feedKey.equals(feed.getFeedCommInfo().feedKey)) {
                        feed.getFeedCommInfo().changed = true;
                        updateFeed(feed);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only the private feeds of that user are touched: each gets the friend flag and is written
     * through updateFeed. Listeners hear of it only if at least one feed changed.
     */
    private void setFeedPrivate(long fuin, boolean isFriend) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie93TOjwO45+4tTLz55jG5EbWRnDCZIdIjqlAwfE+2nQyHQ==", 0);
        boolean markDirty = false;
        List feeds = getFeedList();
        if (feeds != null && !feeds.isEmpty()) {
            for (Iterator iter = feeds.iterator(); iter.hasNext(); ) {
                BusinessFeedData feed = (BusinessFeedData) iter.next();
                if (feed.getUser().uin == fuin && feed.getFeedCommInfo().isPrivateFeed()) {
                    feed.getFeedCommInfo().isFriend = isFriend;
                    updateFeed(feed);
                    markDirty = true;
                }
            }
        }
        if (markDirty)
            notifyFeedChange();
    }

    /**
     * The list's own lock is held so no other synchronized access runs during the removal. Private
     * feeds of the user stay. Listeners are notified even when nothing was removed.
     */
    private void removeFeedsOfUser(long uin) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie93N73go4os7hmkjTfdQGm+N67FRrYHkKII=", 0);
        List feeds = getFeedList();
        if (feeds != null && !feeds.isEmpty()) {
            synchronized (feeds) {
                for (Iterator iter = feeds.iterator(); iter.hasNext(); ) {
                    BusinessFeedData feed = (BusinessFeedData) iter.next();
                    if (feed.getUser().uin == uin && !feed.getFeedCommInfo().isPrivateFeed()) {
                        iter.remove();
                        deleteFeed(feed);
                    }
                }
            }
        }
        notifyFeedChange();
    }

    /**
     * 更新图片上显示的"照片中有"名字.
     *
     * @param likeKey
     * @param markFace
     * @param needAnd  true为添加名字，false为删除.
     */
    protected void updateFaceMark(String likeKey, String markFace, boolean needAnd) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie908WWhWw8TMUYP06dufrVd7y33qkiZKStvqIaSN29ggtbgB8tysrFR2", 0);
        // The mark text starts with a fixed label prefix and lists names after it. When adding,
        // the name is first removed so it can't appear twice, then appended after the prefix or
        // after a separator: adding B to "prefix A" gives "prefix A、B". When removing leaves only
        // the prefix, the text is emptied. The feed is saved and its pictures refreshed even when
        // it has no picture cell.
        QZLog.debug("MarkFace", "QZoneFeedService face mark: " + markFace);
        BusinessFeedData feedData = findFeedInCache(likeKey, null, false);
        if (feedData != null) {
            CellPictureInfo cellPicture = feedData.getPictureInfo();
            if (cellPicture != null) {
                if (TextUtils.isEmpty(cellPicture.facemarksString)) {
                    cellPicture.facemarksString = "照片中有";
                }
                QZLog.debug("MarkFace", "QZoneFeedService pic cell face mark befor add: " + cellPicture.facemarksString);
                if (needAnd) {
                    String temp = RichTextParser.removeMarkName(cellPicture.facemarksString, markFace);
                    if (temp.equals("照片中有")) {
                        cellPicture.facemarksString = temp + markFace;
                    } else {
                        cellPicture.facemarksString = temp + "、" + markFace;
                    }
                } else {
                    cellPicture.facemarksString = RichTextParser.removeMarkName(cellPicture.facemarksString, markFace);
                    if (cellPicture.facemarksString.equals("照片中有")) {
                        cellPicture.facemarksString = "";
                    }
                }

                QZLog.debug("MarkFace", "QZoneFeedService pic cell face mark: " + cellPicture.facemarksString);
            }

            updateFeed(feedData);
            feedData.updatePictures(true);
            notifyChanged();
        }
    }


    public void requestFeedRefresh() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAF7MXFrVuS4kg5B/MDs+hgKSELzWjtuYwzh/9+G4g5OIuwhqtYI6VRw==", 0);
        // Asks observers to refresh the list, as event 43 with no arguments.
        notifyObservers(43, new Object[0]);
    }

    public void requestFeedSync() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie90hAd1korP0QCywGOOAi3crAlicb+1YMcYuwhqtYI6VRw==", 0);
        // Asks observers to sync the list, as event 44 with no arguments.
        notifyObservers(44, new Object[0]);
    }

    @Override
    protected List getFeedList() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBOrlACezYbUSwpdOkoBzT21", 0);
        // The live list, not a copy; callers that iterate it hold its lock where needed, as
        // removeFeedsOfUser and removeFakeFeeds do.
        return feedList;
    }

    @Override
    protected List getPendingFeeds() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBOwvfmyqpPbsX9n8CnMtW2KLsIarWCOlUc=", 0);
        // The pending unsent feeds that the collect methods rebuild and a refresh puts back into
        // the list.
        return fakeFeedList;
    }

    @Override
    protected int getMode() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBMSRJZWQSBhMMxRscquykUN", 0);
        // The mode is the feed type, which handleFeedResponse checks to pick the save path.
        return feedType;
    }

    @Override
    protected String getCacheUserKey() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBMrjfrlzLJ21lEGaVJodTUjLsIarWCOlUc=", 0);
        // For example "LbsFeed_12345" for the nearby service of uin 12345, so each type and owner
        // has its own cache rows.
        return feedKey + "_" + ownerUin;
    }

    @Override
    protected void notifyChanged() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhA6nmT760ie90qvIyWBGddv8gtTNgMtVGp", 0);
        // Notifies with request type 0, as neither a refresh nor a load-more.
        notifyFeedChange();
    }

    @Override
    protected void removeFakeFeeds() {
        // Drops fake feeds from the in-memory list only; fakeFeedList and the cache keep them.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAl3G0qi2VS+DW1+Cxx4RlS7UGlwVcDMW2LsIarWCOlUc=", 0);
        List feeds = getFeedList();
        if (feeds != null && !feeds.isEmpty()) {
            synchronized (feeds) {
                for (Iterator iter = feeds.iterator(); iter.hasNext(); ) {
                    BusinessFeedData fakefeed = (BusinessFeedData) iter.next();
                    if (fakefeed.getLocalInfo().isFake()) {
                        iter.remove();
                    }
                }
            }
        }
    }

    public void onFeedTaskResult(QZoneTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAyajaj5XJOmim7ya36o74Dt7GDXkXi+kpn4OTSddYaHg=", 0);
    }

    public void preloadImages(int firstVisibleItem, int visibleItemCount) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAyajaj5XJOmj2wZXZtG6fcjSp2jZsej6bnjMDBatdaqWuuXQTkwrwBy7CGq1gjpVH", 0);
        // Low-end devices (level 1 or below) get no scroll preloading at all.
        if (PerformanceUtil.getPerformanceLevel() > 1)
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedServiceIntTask(this, firstVisibleItem, visibleItemCount));
    }

    private void preloadImagesInBackground(ArrayList preloadFeedList) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAyajaj5XJOmj2wZXZtG6fcjSp2jZsej6bnjMDBatdaqW1IIINTqNNn3oaA12gNtfe", 0);
        // Runs on the background thread, apart from the normal thread that handles scroll
        // preloads.
        if (PerformanceUtil.getPerformanceLevel() > 1 && preloadFeedList != null && preloadFeedList.size() > 0)
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new PreloadFeedImagesTask(this, preloadFeedList));
    }

    /**
     * Created on the first sort in notifyFeedChange and reused afterwards.
     */
    private FeedTimeComparator timeComparator;

    // 供后台任务访问内部状态
    public static int getFeedCount(QZoneFeedService service) {
        return service.feedCount;
    }

    /**
     * Returns the value it set, so a task can assign and use it in one expression.
     */
    public static int setFeedCount(QZoneFeedService service, int feedCount) {
        service.feedCount = feedCount;
        return feedCount;
    }

    public static int preloadFeedImagesOf(QZoneFeedService service, Context context, BusinessFeedData data) {
        return service.preloadFeedImages(context, data);
    }

    public static long getRequestCount(QZoneFeedService service) {
        return service.requestCount;
    }

    public static HashMap collectLocalFeedsOf(QZoneFeedService service, int offset, long count) {
        return service.collectLocalFeeds(offset, count);
    }

    public static void initImageMemoryLimitOf(QZoneFeedService service) {
        service.initImageMemoryLimit();
    }

    public static void collectFakeFeedsOf(QZoneFeedService service, int offset, int count) {
        service.collectFakeFeeds(offset, count);
    }

    public static int getFeedType(QZoneFeedService service) {
        return service.feedType;
    }

    public static long getEffectiveUinOf(QZoneFeedService service) {
        return service.getEffectiveUin();
    }

    public static int getImageMemoryLimit(QZoneFeedService service) {
        return service.imageMemoryLimit;
    }

    /**
     * Mirrors feedList's size after a cache fill or a server merge, for tasks that read it through
     * getFeedCount.
     */
    private int feedCount = 0;
    private String feedKey = "";

    /**
     * Keys of the feeds in feedList, so collectLocalFeeds can skip feeds already shown.
     */
    private HashSet feedIdSet = new HashSet();
    /**
     * Synchronized wrapper; single calls are locked but iteration needs the list's own lock.
     */
    public List feedList = Collections.synchronizedList(new ArrayList());
    private List fakeFeedList = Collections.synchronizedList(new ArrayList());
    /**
     * Created on the first image preload and reused for every load, each preload setting its clip
     * size and flags just before loading.
     */
    private ImageLoader.Options imageOptions;
    private String typeLabel = "";
    private String subLabel = "";
    private int feedType;
    /**
     * Starts at 10 and takes the server's req_count from each merged response.
     */
    private long requestCount = 10;
    public volatile boolean isPreLoading = false;
    /**
     * -1 until initImageMemoryLimit computes it on the first preLoadFeedsImage.
     */
    private int imageMemoryLimit = -1;

    /**
     * Preloads images around the visible range from a snapshot of the list. The forward window
     * runs from lastPosition for DEFAULT_LOAD_COUNT feeds, capped at the end; the backward window
     * covers the DEFAULT_LOAD_COUNT feeds before startPosition, floored at 0. With 30 feeds, last
     * 25 and start 12, positions 25 to 29 and then 2 to 11 are loaded. Once the summed estimate
     * exceeds the limit the method returns without the timing log.
     */
    public void preLoadFeedsImage(int startPosition, int lastPosition) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAZKHJI7vLATGGhFrk7yo5kp1iO4FoxuMthJMGaPor0ePZAAZZASs0u3oaA12gNtfe", 0);
        Context ctx = BaseApplication.getContext();
        initImageMemoryLimit(); // 计算Image的最大限制
        long start = System.currentTimeMillis();
        BusinessFeedData[] arrayData = (BusinessFeedData[]) feedList.toArray(new BusinessFeedData[0]);

        int imageMemoryCost = 0; // image占用的内存
        if (null != arrayData) {
            // The forward window is skipped when the last visible feed is already the final one,
            // as nothing lies beyond it.
            if (lastPosition > -1 && lastPosition < arrayData.length && lastPosition < (arrayData.length - 1)) {
                int endIndex = lastPosition + DEFAULT_LOAD_COUNT;
                if (endIndex > arrayData.length) {
                    endIndex = arrayData.length;
                }
                for (int i = lastPosition; i < endIndex && i < arrayData.length; i++) {
                    BusinessFeedData feedData = arrayData[i];
                    if (null != feedData) {
                        imageMemoryCost += preloadFeedImages(ctx, feedData);

                        if (imageMemoryCost > imageMemoryLimit) {
                            return;
                        }
                    }
                }
            }

            // The backward window is skipped when the first visible feed is at position 0.
            if (startPosition > -1 && startPosition < arrayData.length && startPosition > 0) {
                int startIndex = startPosition - DEFAULT_LOAD_COUNT;
                if (startIndex < 0) {
                    startIndex = 0;
                }
                for (int i = startIndex; i < startPosition && i < arrayData.length; i++) {
                    BusinessFeedData feedData = arrayData[i];
                    if (null != feedData) {
                        imageMemoryCost += preloadFeedImages(ctx, feedData);

                        if (imageMemoryCost > imageMemoryLimit) {
                            return;
                        }
                    }
                }
            }

            long cost = System.currentTimeMillis() - start;
            QZLog.debug("Feeds",
                    "preLoadFeedsImage[ScrollIdle] time:" + cost + ", memory cost:" + imageMemoryCost);
        }
    }

    private void initImageMemoryLimit() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAwf+r1cigB2/gUId3b0Xl+MLhiOwPrP2x1tcSfI15wNDHNBC9MzcJeQ==", 0);
        if (imageMemoryLimit == -1) {
            // A twentieth of the heap: with a 256 MB maximum the budget is about 12.8 MB, computed
            // once per service.
            imageMemoryLimit = (int) (MemoryManager.getMaxMemory() / 20);
        }
    }

    private int preloadThumbImage(CellLeftThumb leftThumb, boolean isPassive) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhALd+j4n8gn5jG12VQ12SenM1wwKa5kdvMoXgEG+huSgKE3hOgpy/Q17gB8tysrFR2", 0);
        int forecastImageMemory = 0; // 预估的内存占用
        // Left Thumb
        if (null != leftThumb && !leftThumb.visible
                && null != leftThumb.getPictureItem() && null != leftThumb.getPictureItem().currentUrl
                && !TextUtils.isEmpty(leftThumb.getPictureItem().currentUrl.url)) {

            PictureUrl lucky = leftThumb.getPictureItem().currentUrl;
            int size = FeedLeftThumb.getImageWidth(leftThumb);
            imageOptions.clipHeight = size;
            imageOptions.clipWidth = size;
            imageOptions.businessTag = "qzFsPicd";
            forecastImageMemory = estimateImageMemory(lucky);
            ImageLoader.getInstance().loadDrawableWithOptions(lucky.url,
                    IMAGE_LOAD_LISTENER, imageOptions);
        }
        return forecastImageMemory;
    }

    /**
     * The parameter named feedType hides the field; both callers pass 2. The picture area is laid
     * out once per feed and its size used as the clip for every picture, and the summed estimates
     * are returned.
     */
    private int preloadPictures(BusinessFeedData feed, int feedType, boolean forward) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhALd+j4n8gn5jujHeJzUPP/0jsW9TP+ztdZ5T6XcFwYnoy3VvbeUMyqVoz+/VB4ryDt7iUn6a9Zr0=", 0);
        int forecastImageMemory = 0; // 预估的内存占用
        // Pictures
        if (null != feed) {
            // appId 4 marks a single-picture feed, which convertPics lays out differently.
            boolean isSinglePic = feed.getFeedCommInfo().appId == 4;
            PictureInfo[] arrs = FeedViewBuilder.convertPics(feed.getPictureInfo(), feed.getVideoInfo(), feed.getMusicInfo(),
                    feed.getGiftInfo(),
                    feedType == 1, isSinglePic);

            if (null != arrs) {
                if (null == feedContent) {
                    feedContent = new FeedContent(AreaLayoutParams.getDefaultParams(), BaseApplication.getContext(), null);
                }
                // 计算图片区域的宽高
                Pair layoutSize = feedContent.computeLayoutSize(feedType,
                        feed.getVideoInfo() != null,
                        feed.getMusicInfo() != null, arrs, feed.getFeedCommInfo().isCustomLayout(), forward);

                imageOptions.clipWidth = (Integer) layoutSize.first;
                imageOptions.clipHeight = (Integer) layoutSize.second;
                imageOptions.businessTag = "qzFsPicd";

                for (int i = 0; i < arrs.length; i++) {
                    PictureInfo picture = arrs[i];
                    if (null != picture && null != picture.getUrl()) {
                        forecastImageMemory += estimateImageMemory(picture.getUrl());

                        ImageLoader.getInstance().loadDrawableWithOptions(picture.getUrl().url,
                                IMAGE_LOAD_LISTENER, imageOptions);
                    }
                }
            }
        }
        return forecastImageMemory;
    }

    /**
     * 图片预加载
     *
     * @param ctx
     * @param feed
     */
    private int preloadFeedImages(Context ctx, BusinessFeedData feed) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAyajaj5XJOmj2wZXZtG6fcjSp2jZsej6bnjMDBatdaqW4k2JSyuq56tM1jAoOakLsqyPVAUkzSY2eK8D8/jFUvQ==", 0);
        int forecastImageMemory = 0; // 预估的内存占用
        if (null != ctx && null != feed) {
            int defaultIcon = -1;
            if (null == imageOptions) {
                imageOptions = new ImageLoader.Options();
                imageOptions.needCache = false;
            }
            // avatar
            {
                String avatarUrl = null;
                if (feed.getUser() != null) {
                    if (feed.getUser().userType == 2
                            || feed.getUser().userType == 4) {
                        avatarUrl = feed.getUser().logo;

                    } else {
                        long uin = feed.getUser().uin;
                        if (uin > 0) {
                            avatarUrl = "avatar://" + uin;
                        }

                    }

                    if (!TextUtils.isEmpty(avatarUrl)) {
                        // The avatar load uses -1 for both clip sizes and the avatar flag, which
                        // is reset afterwards so the picture loads that follow share the options
                        // without it. The avatar is not counted in the estimate.
                        imageOptions.clipHeight = defaultIcon;
                        imageOptions.clipWidth = defaultIcon;
                        imageOptions.isAvatar = true;
                        ImageLoader.getInstance().loadDrawableWithOptions(avatarUrl, IMAGE_LOAD_LISTENER,
                                imageOptions);
                    }
                }
                imageOptions.isAvatar = false;
            }

            // preload original feed Image
            {
                forecastImageMemory += preloadThumbImage(feed.getLeftThumb(),
                        1 == this.feedType);
                forecastImageMemory += preloadPictures(feed, 2, false);
            }

            // preload forward feed image
            {
                // The forwarded feed's thumbnail and pictures are preloaded too, with forward set
                // so its picture area is laid out as a forwarded one.
                BusinessFeedData originFeed = feed.getOriginalFeed();
                forecastImageMemory += preloadThumbImage(originFeed.getLeftThumb(),
                        1 == this.feedType);
                forecastImageMemory += preloadPictures(originFeed, 2, true);
            }
        }
        return forecastImageMemory;
    }

    /**
     * 预估的图片占用内存
     *
     * @param picUrl
     * @return
     */
    private int estimateImageMemory(PictureUrl picUrl) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAalF9eIlrFBMJSEau7C1y4Tmkz4OeTHCnGsArabMS/dJz+EGpDRjMLw==", 0);
        int forecastImageMemory = 0;
        if (null != picUrl) {
            // A missing size counts as 300 and anything over 1100 as 1100, at 2 bytes a pixel:
            // 2000 by 0 gives 1100 × 300 × 2 = 660000. A null url costs 0.
            int w = picUrl.width == 0 ? 300 : picUrl.width > 1100 ? 1100 : picUrl.width;
            int h = picUrl.height == 0 ? 300 : picUrl.height > 1100 ? 1100 : picUrl.height;
            forecastImageMemory = w * h * 2;
        }
        return forecastImageMemory;
    }


    @Override
    public void destroy() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAL4WM+azLpXAvGonsJt0G/g==", 0);
        // The base teardown runs first, then the event registrations made by setUin are removed.
        super.destroy();
        unregisterFeedListeners();
    }


    /**
     * A feed needing a fake type with a non-zero header type takes its neighbour's time minus 1 as
     * sort time, the next feed or, for the last one, the previous one: a last feed after one at
     * 1000 gets 999, and both are marked restricted. In a one-item list there is no neighbour, so
     * the time is left but the stored restricted rows are still deleted. Rows with the restricted
     * fake type are deleted before the whole list is saved, and a failed delete is logged without
     * stopping the save.
     */
    private void saveFeedsWithFakeType(List alist) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgriaiUynhBhAXgX9KFUpTZOL2DDJ8AFdgasj1QFJM0mNNbEZLZXScjc=", 0);
        BusinessFeedData feed;
        boolean needDelete = false;
        String nearBySql = "";
        if (alist != null && !alist.isEmpty()) {
            for (int i = 0; i < alist.size(); i++) {
                feed = (BusinessFeedData) alist.get(i);
                if (feed.getFeedCommInfo().needFakeType() && feed.getHeader() != null && feed.getHeader().type != 0) {
                    int neighbor = (i + 1) >= alist.size() ? i - 1 : i + 1;
                    if (neighbor >= 0) {
                        feed.getFeedCommInfo().sortTime = ((BusinessFeedData) alist.get(neighbor)).getFeedCommInfo().time - 1;
                        feed.getLocalInfo().setRestrictedState();
                    }
                    needDelete = true;
                }
            }
        }
        if (needDelete) {
            nearBySql = "feed_fake_type=" + CellLocalInfo.getRestrictedState();
            try {
                deleteFeedsWhere(nearBySql);
            } catch (Exception e) {
                QZLog.error(e);
            }
        }
        saveFeeds(alist);
    }
}

/*
 * Keeps a store of feeds in step with local write, face and permission events, changing the feeds
 * held by an IFeedDataManager and telling a registered FakeFeedListener what changed. setTimeRange
 * subscribes this object to event codes chosen by the feed type given to the constructor, and
 * clearFakeFeeds unsubscribes it. Each event reaches onEventAsyncThread, which unpacks a
 * positional argument array and sends the code either to a FakeDataHelper static, passing this
 * object along, or to private routines here that scan every stored feed. Those routines end in
 * setFeedPublished or setFeedPrivate, which change storage first and notify the listener only when
 * the data manager reports a change.
 */
package com.syteria.feed.business.service;

import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.manager.FakeDataHelper;
import com.syteria.proxy.feedcomponent.manager.FakeFeedListener;
import com.syteria.proxy.feedcomponent.manager.IFakeFeedLogic;
import com.syteria.proxy.feedcomponent.manager.IFeedDataManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.publish.task.QZoneQueueTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

public class QzoneFeedFakeDataLogic implements Observer, IFakeFeedLogic {
    /**
     * Store every lookup, update and removal goes through; some methods check it for null and
     * return early, the scanning routines call it directly.
     */
    private IFeedDataManager dataManager;
    /**
     * Receiver of change notifications; may be unset, so every notify call is guarded by a null
     * check.
     */
    private FakeFeedListener listener;
    /**
     * Last uin passed to setTimeRange, zeroed by clearFakeFeeds; used only to decide whether to
     * subscribe again.
     */
    private long currentUin;
    /**
     * Last time value passed to setTimeRange, paired with currentUin for the same change test.
     */
    private long currentId;
    /**
     * Target of every post made by notifyEvent.
     */
    private EventCenterWrapper.EventSourceWrapper eventSource;
    /**
     * Picks the event codes subscribed to, and is compared with event arguments in write codes 4,
     * 5, 6 and 20.
     */
    private int feedType;

    public QzoneFeedFakeDataLogic(IFeedDataManager dataManager,
                                  EventCenterWrapper.EventSourceWrapper eventSource, int feedType, int bottomFeedType) {
        // Touches the MobileQQ class only when the static flag is set; the returned name is
        // discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.feedType = feedType;
        this.dataManager = dataManager;
        this.eventSource = eventSource;
    }


    @Override
    public void registerListener(FakeFeedListener listener) {
        this.listener = listener;
    }


    @Override
    public void setTimeRange(long uin, long time) {
        // Subscribes again only when the pair changes: calling (100, 5) twice subscribes once, and
        // a later (100, 6) subscribes again.
        if (currentUin != uin || currentId != time) {
            currentUin = uin;
            currentId = time;
            registerFeedEvents();
        }
    }


    @Override
    public void clearFakeFeeds() {
        // With both zeroed, the next setTimeRange with any non-zero uin or time passes the change
        // test and subscribes again.
        this.currentUin = 0;
        this.currentId = 0;
        registerEvents();
    }

    private void registerEvents() {
        // Removes this observer through removeObserver(this), undoing what registerFeedEvents
        // added.
        EventCenter.getInstance().removeObserver(this);
    }

    private void registerFeedEvents() {
        // subscribe to the events handled for this feed type
        if (feedType == 0) {
            // The switch repeats the enclosing test, so only its single case can match.
            switch (feedType) {
                case 0:
                    // Codes with no case in onEventAsyncThread, such as 9, reach its default
                    // branch and are ignored.
                    EventCenter.getInstance().addObserver(this, "WriteOperation", 8, 6, 7, 5, 1, 9, 10, 20, 3, 8, 4, 2,
                            42, 11, 13, 16, 41, 15, 40, 17, 46, 14, 34, 37, 38, 39, 43, 44, 45);
                    EventCenter.getInstance().addObserver(this, "Face", 1);
                    // Only feed type 0 subscribes to Permission, so removeFeedsByUin and
                    // setFollowedByUin run for no other type.
                    EventCenter.getInstance().addObserver(this, "Permission", 1, 2, 3);
                    break;
            }
        } else if (feedType == 3 || feedType == 4 || feedType == 12) {
            // Types 3, 4 and 12 share one list; types 10 and 15 below use the same list plus code
            // 38, which clears feeds by a where clause.
            EventCenter.getInstance().addObserver(this, "WriteOperation", 3, 8, 6, 7, 5, 20, 4, 13, 16, 15, 17, 46,
                    14, 43);
            EventCenter.getInstance().addObserver(this, "Face", 1);
        } else if (feedType == 10) {
            EventCenter.getInstance().addObserver(this, "WriteOperation", 3, 8, 6, 7, 5, 20, 4, 13, 16, 15, 17, 46,
                    14, 38, 43);
            EventCenter.getInstance().addObserver(this, "Face", 1);
        } else if (feedType == 15) {
            EventCenter.getInstance().addObserver(this, "WriteOperation", 3, 8, 6, 7, 5, 20, 4, 13, 16, 15, 17, 46,
                    14, 38, 43);
            EventCenter.getInstance().addObserver(this, "Face", 1);
        } else if (feedType == 1) {
            switch (feedType) {
                case 1:
                    // Type 1 gets only six write codes and no Face events.
                    EventCenter.getInstance().addObserver(this, "WriteOperation", 12, 5, 20, 4, 36, 16);
                    break;
            }
        } else if (feedType == 2) {
            switch (feedType) {
                case 2:
                    // Type 2 takes most write codes and Face, but not Permission.
                    EventCenter.getInstance().addObserver(this, "WriteOperation", 3, 6, 5, 9, 20, 4, 16, 15, 14, 10,
                            11, 1, 2, 8, 17, 46, 13, 44, 45, 43);
                    EventCenter.getInstance().addObserver(this, "Face", 1);
                    break;
            }
        } else if (feedType == 8) {
            // Type 8 takes write codes only; a type matching no branch subscribes to nothing.
            EventCenter.getInstance().addObserver(this, "WriteOperation", 3, 8, 6, 7, 5, 20, 4, 16, 15, 17, 14, 43);
        }
    }


    @Override
    public BusinessFeedData createFakeFeed(String dataKey, String ugcKey, String ownerUin) {
        BusinessFeedData fakeFeed = null;
        if (dataManager != null) {
            fakeFeed = dataManager.findFeed(dataKey, ugcKey, ownerUin);
            if (fakeFeed != null) {
                // The found feed is handed back with hasCalculate cleared.
                fakeFeed.hasCalculate = false;
            }
        }
        return fakeFeed;
    }


    @Override
    public void setFeedPublished(BusinessFeedData feed, boolean backToTop) {
        // Writes the feed to the row picked by whereOf; the listener hears about it only when
        // updateFeed returns true, with backToTop passed through.
        if (feed != null && dataManager != null && dataManager.updateFeed(feed, whereOf(feed))) {
            if (listener != null) {
                listener.onFeedUpdated(feed, backToTop);
            }
        }
    }

    @Override
    public void removeFakeFeed(BusinessFeedData feedData) {
        // feedData is not checked for null here; onFeedDeleted fires only when tryRemoveFeed
        // reports a removal.
        if (dataManager != null && dataManager.tryRemoveFeed(feedData)) {
            if (listener != null) {
                listener.onFeedDeleted(feedData);
            }
        }
    }


    @Override
    public void setFeedPrivate(String oldData, boolean isSuccess) {
        // oldData is a where clause, as the callers here build it; the rows are removed whatever
        // isSuccess is, and isSuccess only decides whether the listener resets its data.
        if (dataManager != null && dataManager.removeFeedsWhere(oldData)) {
            if (isSuccess) {
                if (listener != null) {
                    listener.onDataReset();
                }
            }
        }
    }


    /**
     * Deletes the given feeds by their feed keys in one where clause, then resets the listener
     * through setFeedPrivate with success true.
     */
    private void removeFeedsByKey(List<BusinessFeedData> feeds) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        StringBuilder where = new StringBuilder();
        // Null entries are skipped; for keys a'b and c the clause becomes feed_key='a''b' or
        // feed_key='c'.
        for (BusinessFeedData feed : feeds) {
            if (feed != null) {
                // Checking for existing text puts " or " only between terms, never before the
                // first.
                if (!TextUtils.isEmpty(where)) {
                    where.append(" or ");
                }
                where.append("feed_key").append("=").append("'")
                        .append(escapeSqlValue(feed.getFeedCommInfo().feedKey)).append("'");
            }
        }
        // When every entry was null the clause stays empty and nothing is removed or reset.
        if (!TextUtils.isEmpty(where)) {
            setFeedPrivate(where.toString(), true);
        }
    }

    /**
     * The stored row of a feed: a real feed (realState 2) by its server feed key, a fake one by
     * the client key it was made under.
     */
    private static String whereOf(BusinessFeedData feed) {
        // Example: a feed with realState 2 and feed key k1 gives feed_key='k1'; any other state
        // uses its client key, as in client_key='c1'.
        if (feed.getLocalInfo().realState == 2) {
            return "feed_key='" + escapeSqlValue(feed.getFeedCommInfo().feedKey) + "'";
        }
        return "client_key='" + escapeSqlValue(feed.getFeedCommInfo().clientKey) + "'";
    }

    // doubles single quotes so a value can sit inside a quoted where clause
    private static String escapeSqlValue(String value) {
        // Example: it's becomes it''s; null stays null, so a null key still produces the literal
        // text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }


    @Override
    public void notifyEvent(int action, Object... args) {
        // Posts the action and arguments through the event source given to the constructor.
        EventCenterWrapper.post(eventSource, action, args);
    }

    @Override
    public void onEventIgnored(Event arg0) {

    }

    @Override
    public void onEventAsyncThread(Event event) {
        // Every source is expected to send an Object[] whose layout depends on the code; each case
        // casts the positions it reads.
        Object[] args = (Object[]) event.params;
        // The source name picks which code table applies, since the same number means different
        // things per source.
        if ("WriteOperation".equals(event.source.getName())) {
            switch (event.what) {
                case 11:
                    // Codes 11, 2 and 45 all replace a feed's data through the same helper call.
                    FakeDataHelper.updateFeedData(this, (String) args[0],
                            (BusinessFeedData) args[1]);
                    break;
                case 1:
                    FakeDataHelper.publishMediaFeed(this, (String) args[0],
                            (String) args[1], (List) args[2],
                            (VideoInfo) args[3], (String) args[4],
                            (Integer) args[5],
                            (Map) args[6], (ArrayList) args[7]);
                    break;
                case 5:
                    // Both branches are identical, and neither passes args[4] or args[6].
                    if (feedType == 1) {
                        // args[6] (the extra of feedType 1) is not kept on the fake like.
                        FakeDataHelper.addUserFeed(this, (String) args[0],
                                (String) args[1], (String) args[2],
                                (String) args[3], (User) args[5]);
                    } else {
                        FakeDataHelper.addUserFeed(this, (String) args[0],
                                (String) args[1], (String) args[2],
                                (String) args[3], (User) args[5]);
                    }
                    break;
                case 6:
                    // The last argument is true when the type in args[3] differs from this
                    // feedType: with feedType 3 and args[3] equal to 3 it is false, with args[3] 4
                    // it is true.
                    FakeDataHelper.updateUploadResult(this, (String) args[0],
                            (Boolean) args[1],
                            ((Integer) args[3]).intValue() != feedType);
                    break;
                case 7:
                    FakeDataHelper.setFeedFlagWithCounts(this, (String) args[0],
                            (Boolean) args[1], (Integer) args[3],
                            (Integer) args[4]);
                    break;
                case 8:
                    FakeDataHelper.removeFeedByKey(this, (String) args[0],
                            (String) args[1]);
                    break;
                case 10:
                    // The time comes from args[3] when present; when it is null it is derived from
                    // the map in args[5].
                    FakeDataHelper.addAlbumFeed(this, (String) args[0],
                            (List) args[1],
                            (String) args[2], args[3] != null ? ((Long) args[3]).longValue() : FakeDataHelper.getShootTime((Map) args[5]),
                            (BusinessAlbumInfo) args[4], 4097, null);
                    break;
                case 2:
                    FakeDataHelper.updateFeedData(this, (String) args[0],
                            (BusinessFeedData) args[1]);
                    break;
                case 3:
                    // args[7] is read only when exactly eight arguments arrive; any other count
                    // passes null for that list.
                    FakeDataHelper.addPictureFeed(this, (String) args[0],
                            (String) args[1], (String) args[2],
                            (PictureItem) args[5],
                            args.length == 8 ? (ArrayList) args[7] : null);
                    break;
                case 45:
                    FakeDataHelper.updateFeedData(this, (String) args[0], (BusinessFeedData) args[1]);
                    break;
                case 4:
                    // feedType 1 also carries args[4], which the fake comment does not keep; both
                    // branches pass args[5] and args[6].
                    if (feedType == 1) {
                        // Both branches make the same call, skipping args[4] and reading the two
                        // counts from args[5] and args[6].
                        FakeDataHelper.updateFeedState(this, (String) args[0],
                                (String) args[1], (Boolean) args[2],
                                (String) args[3],
                                (Integer) args[5], (Integer) args[6]);
                    } else {
                        FakeDataHelper.updateFeedState(this, (String) args[0],
                                (String) args[1], (Boolean) args[2],
                                (String) args[3], (Integer) args[5],
                                (Integer) args[6]);
                    }
                    break;
                case 13:
                    // Codes 13 and 42 both rebuild the feed from the queue task carried in
                    // args[0].
                    FakeDataHelper.updateFromQueueTask(this, (QZoneQueueTask) args[0]);
                    break;
                case 16:
                    FakeDataHelper.addTextFeed(this, (String) args[0],
                            (String) args[1], (String) args[2]);
                    break;
                case 14:
                    FakeDataHelper.setFeedSwitch(this, (String) args[0],
                            (Boolean) args[1], ((Integer) args[2]).intValue());
                    break;
                case 15:
                    FakeDataHelper.updateFeedStatus(this, (String) args[0],
                            (String) args[1], ((Integer) args[2]).intValue());
                    break;
                case 20:
                    // As with code 4, feedType 1 adds args[4], which the fake reply does not keep;
                    // both branches go on with args[5].
                    if (feedType == 1) {
                        // Both branches make the same call with args[5] as the reply text and
                        // args[6] and args[7] as counts.
                        FakeDataHelper.updateFeedResult(this, (String) args[0],
                                (String) args[1], (Boolean) args[2],
                                (String) args[3],
                                (String) args[5], (Integer) args[6],
                                (Integer) args[7]);
                    } else {
                        FakeDataHelper.updateFeedResult(this, (String) args[0],
                                (String) args[1], (Boolean) args[2],
                                (String) args[3], (String) args[5],
                                (Integer) args[6], (Integer) args[7]);
                    }
                    break;
                case 17:
                    FakeDataHelper.deleteFeed(this, (String) args[0],
                            (String) args[1]);
                    break;
                case 46:
                    FakeDataHelper.cancelFeedAttribute(this, (String) args[0],
                            (String) args[1]);
                    break;
                case 42:
                    FakeDataHelper.updateFromQueueTask(this, (QZoneQueueTask) args[0]);
                    break;
                case 12:
                    // Picture info is updated from args[0], args[1], args[2] and args[4]; args[3]
                    // is not read.
                    FakeDataHelper.updateFeedPictureInfo(this, (String) args[0],
                            (String) args[1], (String) args[2],
                            (String) args[4], null);
                    break;
                case 34:
                    // Handled here rather than in FakeDataHelper because it needs a scan of all
                    // stored feeds.
                    removeFeedsByAlbum((String) args[0]);
                    break;
                case 41:
                    FakeDataHelper.decreaseFeedCounts(this, (String) args[0],
                            (Integer) args[1], (Integer) args[2]);
                    break;
                case 44:
                    FakeDataHelper.uploadAlbumVideo(this, (String) args[0],
                            (List) args[1],
                            (VideoInfo) args[2], (String) args[3],
                            (Long) args[4], (BusinessAlbumInfo) args[5], 4097,
                            (Map) args[6]);
                    break;
                case 40:
                    FakeDataHelper.increaseFeedCounts(this, (String) args[0],
                            (Integer) args[1], (Integer) args[2]);
                    break;
                case 36:
                    // Same helper call as code 8.
                    FakeDataHelper.removeFeedByKey(this, (String) args[0], (String) args[1]);
                    break;
                case 37://关注状态变更
                    setFollowedForUgc((String) args[0], (Boolean) args[1], (Long) args[2], (Boolean) args[3]);
                    break;
                case 38://清空指定
                    clearFeedsByKey((String) args[0]);
                    break;
                case 39:
                    FakeDataHelper.setFeedCounts(this, (String) args[0], (Integer) args[1], (Integer) args[2]);
                    break;
                case 43:
                    FakeDataHelper.updateFeedWithTime(this, (String) args[0],
                            (String) args[1], (String) args[2],
                            (Long) args[3]);
                default:
                    break;
            }
        } else if ("Permission".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    // Permission arguments carry a boxed uin in args[0], unboxed for the scans
                    // below; codes 2 and 3 differ only in the followed flag.
                    removeFeedsByUin((Long) args[0]);
                    break;
                case 2:
                    setFollowedByUin((Long) args[0], true);
                    break;
                case 3:
                    setFollowedByUin((Long) args[0], false);
                    break;
            }
        } else if ("Face".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    // Face code 1 passes the key, the face list and a flag to the helper.
                    FakeDataHelper.updateFeedFaces(this, (String) args[0],
                            (ArrayList) args[1], (Boolean) args[2]);
                    break;
                default:
                    break;
            }
        }
    }

    //根据相册删除动态
    public void removeFeedsByAlbum(String albumid) {
        // An empty or null album id removes nothing.
        if (TextUtils.isEmpty(albumid)) {
            return;
        }
        List<BusinessFeedData> feeds = dataManager.getAllFeeds();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        List<BusinessFeedData> removeFeeds = new ArrayList<BusinessFeedData>();
        for (BusinessFeedData feed : feeds) {
            // Only feeds with picture info whose album id equals the given one are collected; the
            // removal and listener reset then happen in removeFeedsByKey.
            if (feed.getPictureInfo() != null && albumid.equals(feed.getPictureInfo().albumId)) {
                removeFeeds.add(feed);
            }
        }
        removeFeedsByKey(removeFeeds);
    }

    private void removeFeedsByUin(long uin) {
        List<BusinessFeedData> feeds = dataManager.getAllFeeds();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        List<BusinessFeedData> removeFeeds = new ArrayList<BusinessFeedData>();
        for (BusinessFeedData feed : feeds) {
            // Feeds by that uin are removed except those whose comm info reports
            // isFamousRecommAdvFeed.
            if (feed.getUser().uin == uin && !feed.getFeedCommInfo().isFamousRecommAdvFeed()) {
                removeFeeds.add(feed);
            }
        }
        removeFeedsByKey(removeFeeds);
    }


    // 取消/特别关注名人
    private void setFollowedByUin(long uin, boolean followed) {
        boolean isReturn = false;
        List<BusinessFeedData> feeds = dataManager.getAllFeeds();
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        // Only feeds of that uin that are famous recommend ad feeds or liked famous recommend
        // feeds change; others are left as stored.
        for (BusinessFeedData feed : feeds) {
            if (feed == null) {
                continue;
            }
            if (feed.getUser().uin == uin) {
                if (feed.getFeedCommInfo().isFamousRecommAdvFeed() || feed.getFeedCommInfo().isLikeRecommFamousFeed()) {
                    feed.getFeedCommInfo().isFollowed = followed;
                    if (feed.getRecommAction() != null) {
                        feed.getRecommAction().hasFollowed = followed ? 1 : 0;
                    }
                    // Each change is saved at once with backToTop false, so the listener may hear
                    // once per feed as well as once at the end.
                    setFeedPublished(feed, false);
                    isReturn = true;
                }
            }

        }

        // One extra onFeedUpdated with a null feed and true follows when any feed matched.
        if (isReturn && listener != null) {
            listener.onFeedUpdated(null, isReturn);
        }
    }

    //根据ugckey修改关注状态
    private void setFollowedForUgc(String ugcKey, boolean followed, final long uin, boolean fromOriginal) {
        BusinessFeedData targetOriginalData = null;
        // Looks up the feed itself by a ugc_key where clause; null when no stored feed matches.
        BusinessFeedData originalFeed = createFakeFeed("ugc_key='" + escapeSqlValue(ugcKey) + "'", ugcKey, null);
        if (dataManager != null) {
            List<BusinessFeedData> feeds = dataManager.getAllFeeds();
            if (feeds != null && feeds.size() > 0) {
                for (BusinessFeedData feed : feeds) {
                    // Every feed that forwards a post by this uin gets the follow flags on its
                    // original info set and is saved with backToTop false.
                    if (feed.getOriginalInfo() != null && feed.getOriginalInfo().getUser() != null && feed.getOriginalInfo().getUser().uin == uin) {
                        BusinessFeedData originalInfo = feed.getOriginalInfo();
                        if (originalInfo.getFeedCommInfo() != null) {
                            originalInfo.getFeedCommInfo().isFollowed = followed;
                        }
                        if (originalInfo.getRecommAction() != null) {
                            originalInfo.getRecommAction().hasFollowed = followed ? 1 : 0;
                        }
                        setFeedPublished(feed, false);
                        // Holds the last matching feed, used below only when the ugc key lookup
                        // found nothing.
                        targetOriginalData = feed;
                    }
                }
            }
        }

        // With no ugc key match, the last forwarding feed is saved again with backToTop equal to
        // the negation of fromOriginal.
        if (originalFeed == null) {
            if (targetOriginalData != null) {
                setFeedPublished(targetOriginalData, fromOriginal ? false : true);
            }
        } else {
            // fromOriginal chooses whether the flags are set on the found feed itself or on its
            // original info.
            if (!fromOriginal) {
                if (originalFeed.getFeedCommInfo() != null) {
                    originalFeed.getFeedCommInfo().isFollowed = followed;
                }
                if (originalFeed.getRecommAction() != null) {
                    originalFeed.getRecommAction().hasFollowed = followed ? 1 : 0;
                }
            } else {
                if (originalFeed.getOriginalInfoSafe().getFeedCommInfo() != null) {
                    originalFeed.getOriginalInfoSafe().getFeedCommInfo().isFollowed = followed;
                }
                if (originalFeed.getOriginalInfoSafe().getRecommAction() != null) {
                    originalFeed.getOriginalInfoSafe().getRecommAction().hasFollowed = followed ? 1 : 0;
                }
            }
            // backToTop is the negation of fromOriginal: false gives true, so the listener is
            // asked to go back to the top.
            setFeedPublished(originalFeed, fromOriginal ? false : true);
        }
    }

    //按照条件删除动态
    private void clearFeedsByKey(String key) {
        // An empty key does nothing; otherwise the key is passed unchanged to removeFeedsWhere as
        // a where clause.
        if (!TextUtils.isEmpty(key) && dataManager != null) {
            dataManager.removeFeedsWhere(key);
            // Unlike setFeedPrivate, auto refresh is turned off and the listener is reset whatever
            // removeFeedsWhere returns.
            dataManager.setAutoRefresh(false);
            if (listener != null) {
                listener.onDataReset();
            }
        }
    }
}

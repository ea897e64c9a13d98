/*
 * Keeps locally made (fake) feeds in a feed data manager in step with "WriteOperation" events from
 * the event center. It tells a registered FakeFeedListener when the stored feeds change.
 * onEventAsyncThread reads each event's parameters by event number and passes them, with this
 * object, to FakeDataHelper or to the local album and photo handlers. The add, update and remove
 * methods build SQL where clauses from escaped key values and call the listener only when the data
 * manager reports success. Subscription happens in setTimeRange when the qun id or uin changes;
 * clearFakeFeeds zeroes both ids. Outgoing events are posted on the wrapped event source.
 */
package com.syteria.qun.business.service;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.EventSource;
import com.syteria.common.event.Observer;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.manager.FakeDataHelper;
import com.syteria.proxy.feedcomponent.manager.FakeFeedListener;
import com.syteria.proxy.feedcomponent.manager.IFakeFeedLogic;
import com.syteria.proxy.feedcomponent.manager.IFeedDataManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.util.image.NetImageInfo;

import java.util.ArrayList;
import java.util.List;

public class QunFeedFakeDataLogic implements Observer, IFakeFeedLogic {

    /**
     * Only type 0 subscribes to write operations; any other value subscribes to nothing. The
     * constructor's businessType is not stored.
     */
    private int type;
    private IFeedDataManager dataManager;// 数据对象
    private EventCenterWrapper.EventSourceWrapper eventSource;
    private FakeFeedListener listener;

    /**
     * Both ids start at 0. uin is compared as a decimal string with event parameters in
     * removeFeedsByPicture.
     */
    private long qunId;
    private long uin;

    /**
     * listener stays null until registerListener, so changes made before that call notify no one.
     */
    public QunFeedFakeDataLogic(IFeedDataManager dataManager, EventCenterWrapper.EventSourceWrapper eventSource, int type, int businessType) {
        this.type = type;
        this.dataManager = dataManager;
        this.eventSource = eventSource;
    }

    @Override
    public void registerListener(FakeFeedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTimeRange(long qunId, long uin) {
        // Subscribes only when an id changes, so a repeated call with the same ids does not
        // subscribe again. A first call with (0, 0) subscribes nothing because both fields start
        // at 0.
        if (this.qunId != qunId || this.uin != uin) {
            this.qunId = qunId;
            this.uin = uin;
            subscribeWriteOperations();// ID变化时，重新订阅事件
        }
    }

    @Override
    public void clearFakeFeeds() {
        // With both ids back at 0, the next setTimeRange with a nonzero id subscribes again.
        qunId = 0;
        uin = 0;
        registerEvents();
    }

    private void registerEvents() {
        EventCenter.getInstance().register(this);
    }

    private void subscribeWriteOperations() {
        switch (type) {
            case 0:
                // Every event number handled in onEventAsyncThread is in this list.
                EventCenter.getInstance().subscribe(this, "WriteOperation", 3, 8, 6, 5, 9, 24, 25, 20, 4, 13, 30, 28, 16,
                        15, 17, 31);
                break;
            default:
                break;
        }
    }

    @Override
    public BusinessFeedData createFakeFeed(String eventSource, String idType, String key) {
        // Returns the stored feed that the data manager finds, not a new one. It is null when
        // there is no data manager or no match; only a found feed has hasCalculate cleared.
        BusinessFeedData feed = null;
        if (dataManager != null) {
            feed = dataManager.findFeed(eventSource, idType, key);
            if (feed != null) {
                feed.hasCalculate = false;
            }
        }
        return feed;
    }

    /**
     * desc 按 feed_key 或 client_key 修改Feed
     *
     * @param feedData Feed数据实体
     * @param param    传给监听者的标记
     */
    @Override
    public void setFeedPublished(BusinessFeedData feedData, boolean param) {
        if (feedData != null && dataManager != null) {
            String where;
            // A realState of 2 selects the row by feed_key and any other state selects it by
            // client_key. For example, realState 2 with feedKey abc gives feed_key='abc'.
            if (feedData.getLocalInfo().realState == 2) {
                where = "feed_key=" + quoteSqlValue(feedData.getFeedCommInfo().feedKey);
            } else {
                where = "client_key=" + quoteSqlValue(feedData.getFeedCommInfo().clientKey);
            }
            // The listener hears only of an update that the data manager reports as done, and
            // param is passed to it unchanged.
            if (dataManager.updateFeed(feedData, where)) {
                if (listener != null) {
                    listener.onFeedUpdated(feedData, param);
                }
            }
        }
    }

    /**
     * desc 增加一条Feed数据
     *
     * @param feedData Feed数据实体
     */
    @Override
    public void addFakeFeed(BusinessFeedData feedData) {
        addFeed(feedData);
    }

    public void addFeed(BusinessFeedData feedData) {
        if (dataManager != null) {
            // Every feed stored through here gets feedFlag 422, including album feeds from
            // createAlbumFeed.
            feedData.getFeedCommInfo().feedFlag = 422;
            // desc 添加成功，通知监听者
            if (dataManager.addFeed(feedData)) {
                if (listener != null) {
                    // A new feed changes the list itself: listeners read it again.
                    listener.onDataReset();
                }
            }
        }
    }

    /**
     * desc 移除Feed数据
     *
     * @param key       移除条件
     * @param deleteAll 移除成功后是否通知监听者
     */
    @Override
    public void setFeedPrivate(String key, boolean deleteAll) {
        // key is a where clause for removeFeedsWhere, and deleteAll only decides whether the
        // listener gets onDataReset.
        removeFeed(key, deleteAll);
    }

    @Override
    public void removeFakeFeed(BusinessFeedData feedData) {
        // Without a data manager, or when removal fails, nothing is removed and the listener is
        // not told.
        if (dataManager != null && dataManager.tryRemoveFeed(feedData)) {
            if (listener != null) {
                listener.onFeedDeleted(feedData);
            }
        }
    }

    public void removeFeed(String key, boolean deleteAll) {
        if (dataManager != null) {
            // onDataReset is sent only when removal succeeds and deleteAll is true.
            if (dataManager.removeFeedsWhere(key)) {
                if (deleteAll && listener != null) {
                    listener.onDataReset();
                }
            }
        }
    }

    // 删除指定的feeds
    protected void removeFeeds(List<BusinessFeedData> feedList) {
        if (feedList != null) {
            // For two feeds with keys a and b, the selection becomes feed_key='a' or feed_key='b'.
            // An empty list, or one with only nulls, passes an empty string to removeFeed.
            StringBuilder selection = new StringBuilder();
            for (BusinessFeedData feed : feedList) {
                if (feed == null) {
                    continue;
                }
                // The separator goes only before the second and later terms.
                if (!TextUtils.isEmpty(selection.toString())) {
                    selection.append(" or ");
                }
                selection.append("feed_key").append("=")
                        .append(quoteSqlValue(feed.getFeedCommInfo().feedKey));
            }
            removeFeed(selection.toString(), true);
        }
    }

    private static String quoteSqlValue(String value) {
        // String.valueOf turns a null key into the text "null", and sqlEscapeString wraps the
        // value in single quotes and doubles any quote inside it.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public void notifyEvent(int eventType, Object... args) {
        sendEvent(eventType, args);
    }

    public void sendEvent(int eventType, Object... args) {
        // Posts on the event source given to the constructor, not on the event's own source.
        EventCenterWrapper.post(eventSource, eventType, args);
    }

    @Override
    public void onEventUIThread(Event e) {

    }

    @Override
    public void onEventAsyncThread(Event e) {

        EventSource eventSource = e.source;
        // Events from other sources are ignored, and params must be an Object[].
        if ("WriteOperation".equals(eventSource.getName())) {
            Object[] params = (Object[]) e.params;
            // Each case reads fixed positions, and a poster using another layout causes a
            // ClassCastException. For example, event 24 takes the picture list from 0, the album
            // info from 3 and strings from 4 and 5.
            switch (e.what) {
                case 3:
                    FakeDataHelper.addPictureFeed(this, (String) params[0], (String) params[1], (String) params[2], (PictureItem) params[5]);
                    break;
                case 4:
                    FakeDataHelper.updateFeedState(this, (String) params[0], (String) params[1], (Boolean) params[2], (String) params[3], (Integer) params[5], (Integer) params[6]);
                    break;
                case 5:
                    FakeDataHelper.addUserFeed(this, (String) params[0], (String) params[1], (String) params[2], (String) params[3], (User) params[5]);
                    break;
                case 6:
                    FakeDataHelper.updateUploadResult(this, (String) params[0], (Boolean) params[1]);
                    break;
                case 8:
                    FakeDataHelper.removeFeedByKey(this, (String) params[0], (String) params[1]);
                    break;
                case 13:
                    FakeDataHelper.updateFromQueueTask(this, (QZoneQueueTask) params[0]);
                    break;

                case 15:
                    FakeDataHelper.updateFeedStatus(this, (String) params[0], (String) params[1], (Integer) params[2]);
                    break;
                case 16:
                    FakeDataHelper.addTextFeed(this, (String) params[0], (String) params[1], (String) params[2]);
                    break;
                case 17:
                    FakeDataHelper.deleteFeed(this, (String) params[0], (String) params[1]);
                    break;
                case 20:
                    FakeDataHelper.updateFeedResult(this, (String) params[0], (String) params[1], (Boolean) params[2], (String) params[3], (String) params[5]);

                    break;
                case 24:
                    FakeDataHelper.addAlbumFeed(this, (String) params[5], (List) params[0], (String) params[4], 0L, (BusinessAlbumInfo) params[3], 4097, null);
                    break;
                case 25:
                    // Events 25 and 28 are handled the same way.
                    FakeDataHelper.addFeedData(this, (String) params[2], (BusinessFeedData) params[3]);
                    break;
                case 28:
                    FakeDataHelper.addFeedData(this, (String) params[2], (BusinessFeedData) params[3]);
                    break;
                case 30:
                    // Event 30 builds the album feed here instead of through FakeDataHelper.
                    createAlbumFeed((List<NetImageInfo>) params[0], (String) params[1], (BusinessAlbumInfo) params[2],
                            (String) params[3], (String) params[4], (Long) params[5]);
                    break;
                case 31:
                    String uin = (String) params[0];
                    String photoId = (String) params[1];
                    removeFeedsByPicture(uin, photoId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts only for this logic's uin. For example, this.uin 12345 matches "12345". After
     * clearFakeFeeds, only "0" matches.
     */
    public void removeFeedsByPicture(String uin, String photoId) {
        if (TextUtils.isEmpty(uin) || !uin.equals(String.valueOf(this.uin))) {
            return;
        }
        if (TextUtils.isEmpty(photoId)) {
            return;
        }
        List<BusinessFeedData> feedList = dataManager.getAllFeeds();
        if (feedList == null || feedList.isEmpty()) {
            return;
        }
        List<BusinessFeedData> delList = new ArrayList<BusinessFeedData>();
        for (BusinessFeedData feed : feedList) {
            // Feeds without picture info are kept.
            if (feed.getPictureInfo() != null && hasPhoto(feed.getPictureInfo(), photoId)) {
                delList.add(feed);
            }
        }
        if (!delList.isEmpty()) {
            // Removal passes deleteAll true, so the listener gets onDataReset. Event 15 with the
            // uin is then posted whether or not the data manager removed anything.
            removeFeeds(delList);
            sendEvent(15, uin);
        }
    }

    /** Whether one of the feed's pictures is the photo (its lloc is the photo id). */
    private static boolean hasPhoto(com.syteria.proxy.feedcomponent.model.CellPictureInfo info, String photoId) {
        if (info.pictures == null) {
            return false;
        }
        // Entries that are not PictureItem are skipped.
        for (Object item : info.pictures) {
            if (item instanceof PictureItem && photoId.equals(((PictureItem) item).lloc)) {
                return true;
            }
        }
        return false;
    }

    private void createAlbumFeed(List<NetImageInfo> imageInfoList, String operator, BusinessAlbumInfo mBusinessAlbumInfo,
                                 String cmd_key, String busyTipInfo, long albumTime) {
        // The image list must be non-null. The big URL of each image goes into dpi_url in list
        // order.
        BusinessFeedData feed = FakeDataHelper.createFeed(cmd_key, "");
        List<String> dpi_url = new ArrayList<String>();
        int size = imageInfoList.size();
        for (int i = 0; i < size; i++) {
            NetImageInfo info = imageInfoList.get(i);
            dpi_url.add(info.bigUrl);
        }
        FakeDataHelper.fillAlbumFeed(feed, "", busyTipInfo, dpi_url,
                albumTime, mBusinessAlbumInfo);
        // addFeed applies flag 422 and sends onDataReset. Event 7 is posted even when adding
        // failed.
        addFeed(feed);
        sendEvent(7);
    }
}

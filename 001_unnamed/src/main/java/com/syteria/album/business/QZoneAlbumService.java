/*
 * Serves the album screens as one service: it turns caller commands into network tasks run on a
 * shared business looper, and onTaskResponse routes each answered task by its type number to a
 * handler. Some handlers first write the answer into local database cache tables. Results reach
 * callers in one of two ways: as a message to the Handler given with the request, or through the
 * RequestCallbackListener stored by the most recent sendRequest call. Seven CacheTableHolder
 * objects each keep one cache manager per table and reopen it when the login account changes or
 * the manager closes. The service also listens to write-operation events from uploads and
 * deletions, keeps short-lived placeholder rows for photos still uploading, and dispatches change
 * codes to its own observers.
 */
package com.syteria.album.business;

import NS_MOBILE_AD_BANNER.QueryADBannerRsp;
import NS_MOBILE_AD_BANNER.QueryADBannerUnit;

import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.mobile_applist_req;
import NS_MOBILE_FEEDS.mobile_applist_rsp;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_MATERIAL.material_cate_get_req;
import NS_MOBILE_MATERIAL.material_cate_get_rsp;

import NS_MOBILE_OPERATION.operation_addcomment_req;
import NS_MOBILE_OPERATION.operation_forward_req;

import NS_MOBILE_PHOTO.Album;
import NS_MOBILE_PHOTO.EditPhoto;
import NS_MOBILE_PHOTO.create_album_rsp;
import NS_MOBILE_PHOTO.del_batch_photo_req;
import NS_MOBILE_PHOTO.edit_batch_photo_req;
import NS_MOBILE_PHOTO.get_album_req;
import NS_MOBILE_PHOTO.get_album_rsp;
import NS_MOBILE_PHOTO.get_parenting_photo_list_req;
import NS_MOBILE_PHOTO.get_photo_list_2_req;
import NS_MOBILE_PHOTO.get_photo_list_2_rsp;
import NS_MOBILE_PHOTO.get_photo_list_bytimeline_req;
import NS_MOBILE_PHOTO.get_photo_list_ex_rsp;
import NS_MOBILE_PHOTO.get_travel_photo_list_req;
import NS_MOBILE_PHOTO.modify_travel_photo_scence_req;
import NS_MOBILE_PHOTO.move_batch_photo_req;

import android.database.DatabaseUtils;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.qq.taf.jce.JceStruct;
import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.MaterialCateCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.album.business.protocol.QZoneAlbumListRequest;
import com.syteria.album.business.protocol.QZoneAlbumSortPhotoRequest;
import com.syteria.album.business.protocol.QZoneDelBatchPhotosRequest;
import com.syteria.album.business.protocol.QZoneGetPhotoListByTimeLineRequest;
import com.syteria.album.business.protocol.QZoneMoveBatchPhotosRequest;
import com.syteria.album.business.protocol.QZoneOperateTravelPhotoSceneRequest;
import com.syteria.album.business.protocol.QZoneOptAlbumRequest;
import com.syteria.album.business.protocol.QZoneParentingPhotoListRequest;
import com.syteria.album.business.protocol.QZonePhotoListRequest;
import com.syteria.album.business.protocol.QZoneQueryAlbumRequest;
import com.syteria.album.business.protocol.QZoneTravelPhotoListRequest;
import com.syteria.album.business.protocol.QZoneViewPhotoRequest;
import com.syteria.album.business.protocol.QzoneGetMaterialCateRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observable;
import com.syteria.common.event.Observer;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.protocol.request.QZoneAddCommentRequest;
import com.syteria.common.protocol.request.QZoneForwardRequest;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.AlbumComponentProxy;
import com.syteria.proxy.albumcomponent.manager.IAlbumManager;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.adapter.FeedRepsponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;
import com.syteria.proxy.feedcomponent.manager.FakeDataHelper;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.publish.business.UploadTaskBatchUtil;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneUploadPicTask;
import com.syteria.publish.task.QZoneUploadVideoPicTask;
import com.syteria.util.LocalPhotoUploadRecordManager;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.ImageUtil;

import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.AlbumServiceFactory;

/**
 * Acts in three roles. As the looper's task listener it receives onTaskResponse. As an EventCenter
 * observer it receives onEventReceived. As the album component's environment it accepts
 * sendRequest. As an Observable it pushes dispatch codes 1 (album created), 2 (album edited), 3
 * (photo list), 7 (uploaded photo removed) and 8 (album or recent data changed) to whoever
 * observes it.
 */
public class QZoneAlbumService extends Observable implements IQZoneServiceListener, Observer, IAlbumManager.IEnvironment {

    private static final String ALBUM_ATTACHINFO = "album_attachinfo";
    public static final String EMPTY_STRING = "";

    private static final String TABLE_ALBUMLIST = "TABLE_ALBUMLIST";
    private static final String TABLE_ALBUM_SOCIAL_INFO = "TABLE_ALBUM_SOCIAL_INFO"; // 相册社交信息
    private static final String TABLE_PHOTO = "TABLE_PHOTO";
    private static final String TABLE_RECENTLIST = "TABLE_RECENTLIST";
    private static final String TABLE_MATERIAL_CATE = "TABLE_MATERIAL_CATE";

    private static final String TABLE_FAKE_PHOTO = "TABLE_FAKE_PHOTO";
    private static final String TABLE_FAKE_RECENTLIST = "TABLE_FAKE_RECENTLIST";
    public static final String ALBUM_ATTACH_INFO = "ALBUM_ATTACH_INFO";
    public static final String QZ_ALBUM_THEME = "QZ_ALBUM_THEME";
    public static final String REQUEST_VALID_BIT = "RequestValidBit";

    private static final String QUERY_ALBUM = "queryAlbum";
    private static final String KEY_OWNER_UIN = "owner_uin";
    private static final String KEY_ALBUM_ID = "albumId";
    private static final String KEY_ALBUM_NAME = "albumName";
    private static final String KEY_PHOTOLIST = "photolist";
    private static final String KEY_ALBUM_QUERY_TYPE = "albumQueryType";
    private static final String KEY_FACE_UIN = "face_uin";
    private static final String KEY_IS_SORTING_MODE = "is_sorting_mode";
    private static final String KEY_BATCH_MOVE_DEST_ALBUM = "BATCH_MOVE_DEST_ALBUM";
    private static final String KEY_ALBUMLIST = "albumlist";
    private static final String KEY_RECENTLIST = "recentlist";

    // PRIVATE_CODE_n是私有变量
    private static final int PRIVATE_CODE_0 = 0;
    private final static int PRIVATE_CODE_0_B = 0;
    private final static int PRIVATE_CODE_1 = 1;
    private final static int PRIVATE_CODE_1_B = 1;
    private static final int PRIVATE_CODE_1_C = 1;
    private final static int PRIVATE_CODE_2 = 2;
    private final static int PRIVATE_CODE_2_B = 2;
    private final static int PRIVATE_CODE_3 = 3;
    private final static int PRIVATE_CODE_8 = 8;
    private static final int PRIVATE_CODE_9 = 9;
    private static final int PRIVATE_TASK_10 = 10;
    private static final int PRIVATE_TASK_10_B = 10;

    /**
     * The public task numbers share values with the task types that onTaskResponse switches on;
     * for example PUBLIC_TASK_8 and the album query answered to a handler are both 8.
     */
    public final static int PUBLIC_TASK_1 = 1;

    private static final String KEY_PHOTOLIST_PAGE = "KEY_PHOTOLIST_PAGE";

    private static final int PRIVATE_TASK_11 = 11;

    public final static int PUBLIC_TASK_1_B = 1;

    private static final int PRIVATE_TASK_14 = 14;

    private static final int PRIVATE_TASK_15 = 15;

    private static final int PRIVATE_TASK_16 = 16;

    private static final int PRIVATE_TASK_17 = 17;

    private static final int PRIVATE_TASK_18 = 18;

    private static final int PRIVATE_TASK_19 = 19;

    public final static int PUBLIC_TASK_12 = 12;

    private static final int PRIVATE_TASK_20 = 20;

    private static final int PRIVATE_TASK_21 = 21;

    // 创建相册
    private static final String CREATE_ALBUM = "createAlbum";

    private static final int PRIVATE_TASK_22 = 22;

    // 编辑相册
    private static final String EDIT_ALBUM = "editAlbum";

    private static final int PRIVATE_TASK_23 = 23;

    private static final int PRIVATE_TASK_24 = 24;

    public final static int PUBLIC_TASK_13 = 13;

    private static final int PRIVATE_TASK_25 = 25;

    public static final int PUBLIC_TASK_21 = 21;

    private static final int PRIVATE_TASK_26 = 26;

    public final static int PUBLIC_TASK_101 = 101;

    private static final int PRIVATE_TASK_27 = 27;

    private static final int PRIVATE_TASK_28 = 28;

    // 转发
    private static final int PRIVATE_TASK_29 = 29;

    private static final int PRIVATE_TASK_30 = 30;

    public final static int PUBLIC_TASK_4 = 4;
    public final static int PUBLIC_TASK_5 = 5;
    public final static int PUBLIC_TASK_5_B = 5;
    public final static int PUBLIC_TASK_6 = 6;
    public final static int PUBLIC_TASK_6_B = 6;
    public final static int PUBLIC_TASK_7 = 7;
    // 查询相册任务
    public final static int PUBLIC_TASK_8 = 8;
    public final static int PUBLIC_TASK_9 = 9;
    // 请求最近列表
    public final static int PUBLIC_TASK_10 = 10;
    public final static int PUBLIC_TASK_10_B = 10;
    private static final int PRIVATE_TASK_40 = 40;

    /**
     * Used as the log tag in onTaskResponse and onQueryAlbumResult.
     */
    static final String CLASS_NAME = QZoneAlbumService.class.getName();

    /**
     * service实例
     */
    private static final Singleton<QZoneAlbumService, Void> instanceHolder = new AlbumServiceFactory();

    public static QZoneAlbumService getInstance() {
        return instanceHolder.get(null);
    }

    /**
     * The owner whose albums setAlbumSortOrder last ordered.
     */
    private long ownerUin;

    /**
     * The owner whose photo table order sortPhotos last set; a call for the same owner leaves the
     * order as it is.
     */
    private long photoOwnerUin;

    private static final String KEY_REPLY_TO_HANDLER = "reply_to_handler";

    /**
     * The listener handed in by the latest sendRequest, shared by every task answered after it.
     * Most result handlers call it without a null check, so sendRequest must have run before such
     * a task type is answered.
     */
    private IFeedManager.RequestCallbackListener requestCallback;

    /**
     * The factory argument is never read; the constructor just runs the private one.
     */
    public QZoneAlbumService(AlbumServiceFactory factory) {
        this();
    }

    /**
     * 私有构造函数, 构造实例
     */
    private QZoneAlbumService() {
        // The name passed to Observable identifies this service as the event source that
        // getEventSource wraps.
        super("QzoneAlbum");
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Each holder starts with no manager and uin 0, so the first getXxxManager call opens its
        // table for the logged-in account.
        albumTable = new CacheTableHolder(TABLE_ALBUMLIST, AlbumCacheData.class);
        socialInfoTable = new CacheTableHolder(TABLE_ALBUM_SOCIAL_INFO, AlbumSocialInfoCacheData.class);
        photoTable = new CacheTableHolder(TABLE_PHOTO, PhotoCacheData.class);
        recentTable = new CacheTableHolder(TABLE_RECENTLIST, RecentPhotoCacheData.class);
        materialCateTable = new CacheTableHolder(TABLE_MATERIAL_CATE, MaterialCateCacheData.class);
        fakePhotoTable = new CacheTableHolder(TABLE_FAKE_PHOTO, PhotoCacheData.class);
        fakeRecentTable = new CacheTableHolder(TABLE_FAKE_RECENTLIST, RecentPhotoCacheData.class);
        albumLock = new Object();
        photoLock = new Object();

        // Subscribes to the six "WriteOperation" event kinds that onEventReceived switches on: 10,
        // 44, 17, 34, 13 and 11.
        EventCenter.getInstance().addObserver(this, "WriteOperation", 17, 10, 44, 11, 13, 34);
    }

    public EventCenterWrapper.EventSourceWrapper getEventSource() {
        return EventCenterWrapper.EventSourceWrapper.of(getSource());
    }

    // 登录帐号变化或缓存被关闭时重新打开缓存表
    private void openTable(CacheTableHolder hold) {
        // Reopens the holder's manager when the logged-in uin differs from the one it was opened
        // for, or when the manager is missing or closed. For example, after a switch from account
        // A to B, the next call gets a manager for B's table. The close listener is attached again
        // so that a later close clears the holder.
        if (hold != null) {
            long uin = LoginData.getInstance().getUin();
            if (uin != hold.uin || hold.manager == null || hold.manager.isClosed()) {
                hold.uin = uin;
                hold.manager = DbCacheService.getInstance().getCacheManager(hold.dataClass, uin, hold.tableName);
                hold.manager.setOnCloseListener(hold.closeListener);
            }
        }
    }

    /**
     * Maps the sort code to an SQL order: 8 gives "shoottime desc", 9 gives "shoottime asc", and
     * any other value gives "uploadtime desc". The order is set only when uin differs from
     * photoOwnerUin, so a second call for the same uin with a different sort changes nothing.
     */
    public void sortPhotos(long uin, int sort) {
        String orderBys = "uploadtime";
        String operator = " desc";
        if (sort == 8 || sort == 9) {
            orderBys = "shoottime";
        }
        if (sort == 9) {
            operator = " asc";
        }
        // Locks the photo holder so the owner check and the order change happen together.
        synchronized (photoTable) {
            if (this.photoOwnerUin != uin) {
                this.photoOwnerUin = uin;
                DbCacheManager cacheMgr = getPhotoManager();
                orderBys = orderBys + operator;
                cacheMgr.setOrderBy(orderBys);
            }
        }
    }

    public void setAlbumSortOrder(long ownerUin) {
        // Always sets "sortorder" as the album order, which saveAlbum relies on to list newly
        // saved albums first.
        synchronized (albumTable) {
            this.ownerUin = ownerUin;
            DbCacheManager cacheMgr = getAlbumManager();
            cacheMgr.setOrderBy("sortorder");
        }
    }

    private DbCacheManager getAlbumManager() {
        return getCacheManager(albumTable);
    }

    /**
     * Escapes and single-quotes a value for a WHERE clause through DatabaseUtils; O'Brien becomes
     * 'O''Brien'. String.valueOf turns null into the text null, so the value is never bare.
     */
    private static String sqlQuote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private DbCacheManager getSocialInfoManager() {
        return getCacheManager(socialInfoTable);
    }

    private DbCacheManager getPhotoManager() {
        return getCacheManager(photoTable);
    }

    private DbCacheManager getRecentManager() {
        return getCacheManager(recentTable);
    }

    private DbCacheManager getMaterialCateManager(){
        return getCacheManager(materialCateTable);
    }

    /**
     * 得到缓存管理器
     */
    private DbCacheManager getCacheManager(CacheTableHolder holder) {
        openTable(holder);
        return holder.manager;
    }

    /**
     * Stamps the row with the given owner. Integer.MIN_VALUE as sortorder puts it before every
     * other row when the list is read in ascending "sortorder", the order setAlbumSortOrder sets.
     */
    public void saveAlbum(AlbumCacheData data, long uin) {
        if (data != null) {
            DbCacheManager mgr = getAlbumManager();
            if (mgr != null) {
                data.ownerUin = uin;
                data.sortorder = Integer.MIN_VALUE;
                mgr.saveData(data, 1);
            }
        }
    }

    /**
     * Converts a server album and stores it under the logged-in uin.
     */
    public void cacheAlbum(Album album) {
        if (null != album) {
            saveAlbum(AlbumCacheData.createFromResponse(album), LoginData.getInstance().getUin());
        }
    }

    public void saveSocialInfo(AlbumSocialInfoCacheData data) {
        if (data != null) {
            DbCacheManager mgr = getSocialInfoManager();
            if (mgr != null) {
                mgr.saveData(data, 1);
            }
        }
    }

    /**
     * Removes the cached album row whose albumid matches; event 34 calls this together with
     * deletePhotosOfAlbum.
     */
    public void deleteAlbum(String albumId) {
        DbCacheManager mgr = getAlbumManager();
        if (mgr != null) {
            mgr.delete("albumid=" + sqlQuote(albumId));
        }
    }

    /**
     * An empty album id deletes nothing, rather than matching rows with an empty id.
     */
    public void deletePhotosOfAlbum(String albumId) {
        if (!TextUtils.isEmpty(albumId)) {
            deleteWhere(getPhotoManager(), "albumid=" + sqlQuote(albumId));
        }
    }

    protected void deleteWhere(DbCacheManager mgr, String whereClause) {
        if (mgr != null) {
            mgr.delete(whereClause);
        }
    }

    /**
     * Filters by owner through the manager's selection and reads every matching row; returns null
     * when no manager is available.
     */
    public ArrayList<AlbumCacheData> loadAlbums(long uin) {
        ArrayList<AlbumCacheData> list = null;
        DbCacheManager mgr = getAlbumManager();
        if (mgr != null) {
            mgr.setSelection("ownerUin='" + uin + "'");
            list = mgr.queryAll();
        }
        return list;
    }

    /**
     * Looks up by albumid and returns the first matching row, or null when there is none or no
     * manager.
     */
    public AlbumCacheData findAlbum(long uin, String albumId) {
        AlbumCacheData data = null;
        DbCacheManager mgr = getAlbumManager();
        if (mgr != null) {
            data = (AlbumCacheData) mgr.queryFirst("albumid=" + sqlQuote(albumId));
        }
        return data;
    }

    /**
     * Returns the first row of the template table, which onMaterialCateResult fills; null when the
     * table is empty.
     */
    public MaterialCateCacheData getMaterialCate() {
        MaterialCateCacheData data = null;
        DbCacheManager mgr = getMaterialCateManager();
        if(mgr != null){
            ArrayList<MaterialCateCacheData> list = mgr.queryAll();
            if(list != null && list.size() != 0) {
                data = (MaterialCateCacheData) mgr.queryAll().get(0);
            }
        }
        return data;
    }

    public AlbumSocialInfoCacheData findSocialInfo(String albumId) {
        AlbumSocialInfoCacheData data = null;
        DbCacheManager mgr = getSocialInfoManager();
        if (mgr != null) {
            data = (AlbumSocialInfoCacheData) mgr.queryFirst("albumid=" + sqlQuote(albumId));
        }
        return data;
    }

    /**
     * Drops the photo row with the given lloc and, when the album is cached, lowers its albumnum
     * by one (12 becomes 11) and writes the album row back under the same selection. Event 17
     * supplies lloc as data[1] and the album id as data[3].
     */
    public void removeUploadedPhoto(String lloc, String albumId) {
        DbCacheManager photoMgr = getPhotoManager();
        if (photoMgr != null) {
            photoMgr.delete("lloc=" + sqlQuote(lloc));
        }
        DbCacheManager albumMgr = getAlbumManager();
        if (albumMgr != null && !TextUtils.isEmpty(albumId)) {
            String selection = "albumid=" + sqlQuote(albumId);
            AlbumCacheData cache = (AlbumCacheData) albumMgr.queryFirst(selection);
            if (cache != null) {
                cache.albumnum--;
                albumMgr.update(cache, selection);
            }
        }
    }

    /**
     * Placeholder rows of photos still uploading are merged in by default.
     */
    public ArrayList<PhotoCacheData> getPhotos(String albumId) {
        return getPhotos(albumId, true);
    }

    /**
     * Placeholder rows come first, then the server rows of the album. getAnonymousPhotos returns
     * null for albums that are not anonymous, so those albums yield only server rows. Without a
     * manager the result is the placeholder list alone, which may be null.
     */
    public ArrayList<PhotoCacheData> getPhotos(String albumId, boolean hasMergeFakePhotoList) {
        DbCacheManager mgr = getPhotoManager();
        ArrayList<PhotoCacheData> fakeList = null;
        ArrayList<PhotoCacheData> list = null;
        if (hasMergeFakePhotoList) {
            fakeList = getAnonymousPhotos(albumId);
        }
        if (mgr != null) {
            list = mgr.queryList("albumid=" + sqlQuote(albumId));
            if (fakeList != null) {
                fakeList.addAll(list);
                list = fakeList;
            }
        } else {
            list = fakeList;
        }

        return list;
    }

    /**
     * Lists the owner's cached recent uploads, with any unexpired placeholder records for the
     * logged-in account placed in front.
     */
    public ArrayList<RecentPhotoCacheData> getRecentPhotos(long uin) {
        ArrayList<RecentPhotoCacheData> list = null;
        DbCacheManager mgr = getRecentManager();
        if (mgr != null) {
            mgr.setSelection("ownerUin='" + uin + "'");
            list = mgr.queryAll();
        }
        ArrayList<RecentPhotoCacheData> fakeList = getFakeRecentPhotos();
        if (fakeList != null) {
            fakeList.addAll(list);
            list = fakeList;
        }
        return list;
    }

    /**
     * 查询相册
     */
    public void queryAlbum(Handler handler, String albumId, String albumName) {
        // An empty album id queries with type 1; otherwise type 0.
        int queryType = (TextUtils.isEmpty(albumId)) ? 1 : 0;
        requestAlbumQuery(handler, albumId, albumName, queryType);
    }

    /**
     * Offline, posts 999969 at once with no payload. Online, it also queues 999969 to fire after
     * 5000 ms, so the handler gets that id even before any answer. It then runs a type 8 task
     * whose reply flag makes onQueryAlbumResult send the real result to the same handler. A null
     * album id becomes "" both in the request and in the task parameters.
     */
    public void requestAlbumQuery(Handler handler, String albumId, String albumName, int queryType) {
        boolean isNetworkAvailable = NetworkState.isNetworkAvailable();
        if (isNetworkAvailable) {
            handler.sendEmptyMessageDelayed(999969, 5000L);
            QZoneQueryAlbumRequest r = new QZoneQueryAlbumRequest(albumId == null ? "" : albumId, queryType);
            QZoneTask t = new QZoneTask(r, handler, this, 8);
            t.addParameter("albumId", (albumId == null) ? "" : albumId);
            t.addParameter("albumName", albumName);
            t.addParameter(KEY_REPLY_TO_HANDLER, true);
            QZoneBusinessLooper.getInstance().runTask(t);
        } else {
            handler.sendEmptyMessage(999969);
        }
    }

    /**
     * Does nothing when offline. The type 27 answer has no callback of its own, so
     * onMaterialCateResult sends it to the handler whenever requestCallback is still null.
     */
    public void requestMaterialCate(Handler handler, long uin){
        boolean isNetworkAvailable = NetworkState.isNetworkAvailable();
        if (isNetworkAvailable) {
            QzoneGetMaterialCateRequest request = new QzoneGetMaterialCateRequest(uin);
            QZoneTask task = new QZoneTask(request, handler, this, 27);
            QZoneBusinessLooper.getInstance().runTask(task);
        }
    }

    /**
     * Answers type 21, the "queryAlbum" command of sendRequest, through the shared callback with
     * code 999976.
     */
    private void onAlbumTaskResult(QZoneTask task){
        QZoneResult r = task.getResult(999976);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * 查询相册的回调
     */
    private void onQueryAlbumResult(QZoneTask task) {
        // Tasks started by requestAlbumQuery carry the reply flag and go to their handler. The
        // "queryAlbum2" tasks from sendRequest carry no flag and go to the callback. Anything else
        // is only logged.
        if (task != null && task.getParameter(KEY_REPLY_TO_HANDLER) != null) {
            task.sendResultMsg(task.getResult(999969));
        } else if (task != null && (requestCallback != null)) {
            QZoneResult r = task.getResult(999969);
            requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
        } else {
            String msg = "onQueryAlbum " + (task == null ? "task == null" : "requestCallback == null");
            QZLog.warn(CLASS_NAME, msg);
        }
    }

    /**
     * Runs a type 9 query with REQUEST_VALID_BIT set true in the task's extra data. It queues a
     * 999971 message holding the task to fire after 5000 ms, so the receiver can reach the task
     * and flip the bit. Offline, an empty 999971 goes out at once.
     */
    public void requestAlbumQueryDelayed(String albumId, Handler handler) {
        boolean isNetworkAvailable = NetworkState.isNetworkAvailable();
        if (isNetworkAvailable) {
            int queryType = (TextUtils.isEmpty(albumId)) ? 1 : 0;
            QZoneQueryAlbumRequest r = new QZoneQueryAlbumRequest(albumId, queryType);
            QZoneTask t = new QZoneTask(r, handler, this, 9);
            t.extraData.put(REQUEST_VALID_BIT, true);

            Message msg = Message.obtain();
            msg.what = 999971;
            msg.obj = t;
            handler.sendMessageDelayed(msg, 5000L);

            QZoneBusinessLooper.getInstance().runTask(t);
        } else {
            handler.sendEmptyMessage(999971);
        }
    }

    /**
     * With a response, the result carries the album's server time and is marked succeeded. It is
     * sent only while REQUEST_VALID_BIT is missing or true, so setting it false before the answer
     * arrives drops the result.
     */
    private void onQueryAlbumWithValidBit(QZoneTask t) {
        QZoneResult r = t.getResult(999971);
        get_album_rsp rsp = ((QZoneQueryAlbumRequest) t.mRequest).getResponse();
        if (rsp != null) {
            r.setData(rsp.album.svrtime);
            r.setSucceed(true);
        }
        Boolean deleted = (Boolean) t.extraData.get(REQUEST_VALID_BIT);
        if (deleted == null || deleted) {
            t.sendResultMsg(r);
        }
    }

    /**
     * Delegates to the album component's service interface; the null is passed for its third
     * argument.
     */
    public void requestAlbumPhotos(long albumowner, Handler handler, int msgId) {
        AlbumComponentProxy.INSTANCE.getServiceInterface().requestAlbumPhotoList(albumowner, handler, null, msgId);
    }

    public void requestAlbumInfo(long albumowner, Handler handler, int msgId) {
        AlbumComponentProxy.INSTANCE.getServiceInterface().requestAlbumDetail(albumowner, handler, msgId);
    }

    /**
     * Type 0 (refresh) answers with 999914 and type 1 (more) with 999916. The page is cached
     * before the callback runs, so a screen reading the cache from its callback sees the new
     * albums.
     */
    private void onAlbumListResult(QZoneTask task) {
        QZoneResult r = task.getResult((task.mType == 0) ? 999914 : 999916);
        saveAlbumPage(task);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /** The albums of a list page answered go into the album cache the list reads; a refresh replaces the owner's rows. */
    private void saveAlbumPage(QZoneTask task) {
        ArrayList<cell_pic> cells = appListCells(task);
        if (cells == null) {
            return;
        }
        ArrayList<AlbumCacheData> list = new ArrayList<AlbumCacheData>();
        for (cell_pic cell : cells) {
            // Entries that do not convert into an album row are left out.
            AlbumCacheData data = AlbumCacheData.createFromResponse(cell);
            if (data != null) {
                list.add(data);
            }
        }
        // Passes 0 for a refresh and 1 otherwise, which picks insertAll mode 2 or 1 in
        // saveAlbumList. The owner comes from the request's uin, not from the login.
        saveAlbumList(task.mType == 0 ? 0 : 1, ((mobile_applist_req) task.mRequest.req).uin, list);
    }

    /** The picture cells of the entries of an app list's answer of the album app; null without an answer. */
    private static ArrayList<cell_pic> appListCells(QZoneTask task) {
        // The instanceof test also covers a null response. Any answer other than an app list, or a
        // request other than mobile_applist_req, yields null.
        mobile_applist_rsp rsp = task.mRequest.rsp instanceof mobile_applist_rsp ? (mobile_applist_rsp) task.mRequest.rsp : null;
        if (rsp == null || rsp.all_applist_data == null || !(task.mRequest.req instanceof mobile_applist_req)) {
            return null;
        }
        ArrayList<cell_pic> cells = new ArrayList<cell_pic>();
        for (single_feed feed : rsp.all_applist_data) {
            // Key 5 of an entry holds the album's encoded picture cell, as in the shared album list.
            if (feed != null && feed.singlefeed != null) {
                cells.add(JceEncoder.decodeWup(cell_pic.class, feed.singlefeed.get(5)));
            }
        }
        return cells;
    }

    /**
     * The recent list's answer goes into the recent cache the recent tab reads (a refresh replaces
     * the owner's rows), and the tab is told to read it again.
     */
    private void saveRecentPage(QZoneTask task) {
        // Nothing is stored when the answer has no list or the recent table cannot be opened; the
        // tab is then not notified either.
        ArrayList<cell_pic> cells = appListCells(task);
        DbCacheManager mgr = getRecentManager();
        if (cells == null || mgr == null) {
            return;
        }
        ArrayList<RecentPhotoCacheData> list = new ArrayList<RecentPhotoCacheData>();
        for (cell_pic cell : cells) {
            RecentPhotoCacheData data = RecentPhotoCacheData.createFromResponse(cell);
            if (data != null) {
                list.add(data);
            }
        }
        // Scopes the insert to the requesting owner's rows. Type 10 (refresh) inserts with mode 2
        // and type 11 (more) with mode 1.
        mgr.setSelection("ownerUin='" + ((mobile_applist_req) task.mRequest.req).uin + "'");
        mgr.insertAll(list, task.mType == 10 ? 2 : 1);
        notifyAlbumChanged();
    }

    /**
     * The selection ties the write to both the album owner and the logged-in uin. msgId 0 selects
     * insertAll mode 2 and any other value mode 1; onCreateAlbumResult passes 1.
     */
    private void saveAlbumList(int msgId, long uin, ArrayList<AlbumCacheData> data) {
        DbCacheManager mgr = getAlbumManager();
        if (mgr != null) {
            mgr.setSelection("ownerUin='" + uin + "' and loginUin='" + LoginData.getInstance().getUin() + "'");
            if (msgId == 0) {
                mgr.insertAll(data, 2);
            } else {
                mgr.insertAll(data, 1);
            }
        }
    }

    /**
     * Type 3 is the first page of an album's photos, answered with 999960; its rows replace the
     * album's cached photos.
     */
    private void onPhotoListResult(QZoneTask task) {
        QZoneResult r = task.getResult(999960);
        savePhotoPage(task, true);
        // The album the answer describes goes to the page with it (its rights).
        if (task.mRequest.rsp instanceof get_photo_list_2_rsp) {
            r.setData(((get_photo_list_2_rsp) task.mRequest.rsp).album);
        }
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * Type 2 is a following page, answered with 999961; its rows are added to the album's cached
     * ones.
     */
    private void onPhotoListMoreResult(QZoneTask task) {
        QZoneResult r = task.getResult(999961);
        savePhotoPage(task, false);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /** The photos of an album's page answered go into the photo cache the photo list reads; a first page replaces the album's rows. */
    private void savePhotoPage(QZoneTask task, boolean first) {
        // Skips caching when the answer, its album, its photo list or the manager is missing, so
        // an empty answer never clears the cache.
        get_photo_list_2_rsp rsp = task.mRequest.rsp instanceof get_photo_list_2_rsp ? (get_photo_list_2_rsp) task.mRequest.rsp : null;
        DbCacheManager mgr = getPhotoManager();
        if (rsp == null || rsp.album == null || rsp.photolist == null || mgr == null) {
            return;
        }
        ArrayList<PhotoCacheData> list = new ArrayList<PhotoCacheData>();
        for (s_picdata pic : rsp.photolist) {
            list.add(PhotoCacheData.createFromResponse(pic, rsp.album));
        }
        // Only the first page deletes the album's old rows, so later pages add to it.
        if (first) {
            mgr.delete("albumid=" + sqlQuote(rsp.album.albumid));
        }
        mgr.insertAll(list, 1);
    }

    /**
     * Parenting and travel pages are not cached; first pages answer with 999960 and following
     * pages with 999961, the same codes as album photo pages.
     */
    private void onParentingListMoreResult(QZoneTask task) {
        QZoneResult r = task.getResult(999961);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    private void onParentingListResult(QZoneTask task) {
        QZoneResult r = task.getResult(999960);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    private void onTravelListResult(QZoneTask task) {
        QZoneResult r = task.getResult(999960);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    private void onTravelListMoreResult(QZoneTask task) {

        QZoneResult r = task.getResult(999961);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * 此方法用于查看大图。
     */
    public void requestViewPhoto(Handler handler, long uin, String albumId, String lloc, String cname, int filter,
                                 int sloc, int camera, int favor, int photoGet, String reqPhotoInfo, Map<Integer, String> ext, int ptype,
                                 String anonymousKey, long uinTitleId) {

        // The two int arguments after lloc are 1 and 1 here, 1 and 0 in variant A and 0 and 1 in
        // variant B. The task types 4, 5 and 6 let onViewPhotoResult tell the three apart.
        QZoneViewPhotoRequest r = new QZoneViewPhotoRequest(uin, albumId, lloc, 1, 1, cname,
                filter, sloc, camera, favor, photoGet, reqPhotoInfo, ext, ptype, anonymousKey, uinTitleId);
        QZoneTask task = new QZoneTask(r, handler, this, 4);
        QZoneBusinessLooper.getInstance().runTask(task);

    }

    /**
     * task到达后解析之
     */
    private void onViewPhotoResult(QZoneTask task) {
        // Adds the task type under "type" and the whole answer under "response" to the result
        // bundle. One handler can serve all three variants that way. The result is sent even
        // without an answer.
        QZoneResult r = task.getResult(999962);
        get_photo_list_ex_rsp rsp = (get_photo_list_ex_rsp) task.mRequest.rsp;
        if (rsp != null) {
            Bundle data = r.getBundle();
            data.putInt("type", task.mType);
            data.putSerializable("response", rsp);
        }

        task.sendResultMsg(r);
    }

    /**
     * 此方法用于查看大图。
     */
    public void requestViewPhotoVariantA(Handler handler, long uin, String albumId, String lloc, String cname,
                                         int filter, int sloc, int camera, int favor, int photoGet, String reqPhotoInfo,
                                         Map<Integer, String> ext, int ptype, String anonymousKey, long uinTitleId) {

        // Same request as requestViewPhoto with the second flag 0, sent as type 5.
        QZoneViewPhotoRequest r = new QZoneViewPhotoRequest(uin, albumId, lloc, 1, 0, cname,
                filter, sloc, camera, favor, photoGet, reqPhotoInfo, ext, ptype, anonymousKey, uinTitleId);
        QZoneTask task = new QZoneTask(r, handler, this, 5);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    public void requestViewPhotoVariantB(Handler handler, long uin, String albumId, String lloc, String cname,
                                         int filter, int sloc, int camera, int favor, int photoGet, String reqPhotoInfo,
                                         Map<Integer, String> ext, int ptype, String anonymousKey, long uinTitleId) {
        // Same request with the first flag 0, sent as type 6.
        QZoneViewPhotoRequest r = new QZoneViewPhotoRequest(uin, albumId, lloc, 0, 1, cname,
                filter, sloc, camera, favor, photoGet, reqPhotoInfo, ext, ptype, anonymousKey, uinTitleId);
        QZoneTask task = new QZoneTask(r, handler, this, 6);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * 请求相册的相片列表
     */
    public void requestPhotoList(long uin, String albumId, String lloc, Map<Integer, String> ext, Handler handler) {
        // Asks for an album's first page starting at lloc with no password, as type 7, so the
        // result goes to the handler through onPhotoList2Result.
        QZonePhotoListRequest r = new QZonePhotoListRequest(uin, albumId, 0, 1, null, lloc, ext);

        QZoneTask t = new QZoneTask(r, handler, this, 7);
        QZoneBusinessLooper.getInstance().runTask(t);
    }

    /**
     * Answers a question-protected album: asks for its first photo page with the answer as the
     * password; the result (999964) reaches the handler.
     */
    public void submitAnswer(long uin, String albumId, String answer, Map<Integer, String> ext, Handler handler) {
        // Shares type 7 with requestPhotoList; only the answer and the missing lloc differ.
        QZonePhotoListRequest r = new QZonePhotoListRequest(uin, albumId, 0, 1, answer, null, ext);
        QZoneTask t = new QZoneTask(r, handler, this, 7);
        QZoneBusinessLooper.getInstance().runTask(t);
    }

    /**
     * 功能：任务结束后的处理逻辑
     */
    private void onPhotoList2Result(QZoneTask task) {
        // An answer-less task is reported as failed even if its result said otherwise.
        QZoneResult r = task.getResult(999964);
        get_photo_list_2_rsp rsp = (get_photo_list_2_rsp) task.mRequest.rsp;
        if (rsp == null) {
            r.setSucceed(false);
        }
        task.sendResultMsg(r);
    }

    /**
     * 最近列表的回调
     */
    private void onRecentAlbumResult(QZoneTask task) {
        // Type 10 (refresh) answers with 999914 and type 11 (more) with 999916, like the album
        // list. The page is cached and observers are notified before the callback runs.
        QZoneResult r = task.getResult((task.mType == 10) ? 999914 : 999916);
        saveRecentPage(task);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * 创建相册
     */
    public void requestCreateAlbum(Handler handler, Album album, String refer, String extinfo) {
        // Type 12 carries the album as a task parameter, so onCreateAlbumResult can give it the id
        // the server assigns.
        QZoneRequest request = new QZoneOptAlbumRequest(album, 12, CREATE_ALBUM, "", extinfo);

        if (!TextUtils.isEmpty(refer)) {
            request.setRefer(refer);
        }

        QZoneTask task = new QZoneTask(request, handler, this, 12);
        task.addParameter("album", album);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * 创建相册的回调
     */

    private void onCreateAlbumResult(QZoneTask task) {
        // Fails when there is no answer or the answer has an empty album id. On success the id
        // goes into the result bundle under "albumid" and into the stored album. The album is then
        // cached under the logged-in uin with insert mode 1, and observers get code 1 with the
        // album.
        QZoneResult r = task.getResult(999942);
        create_album_rsp rsp = (create_album_rsp) task.mRequest.rsp;
        if (rsp == null) {
            r.setSucceed(false);
        } else {
            String albumId = rsp.albumid;
            if (TextUtils.isEmpty(albumId)) { // 返回成功却没有albumId
                r.setSucceed(false);
            } else {
                Bundle data = new Bundle();
                data.putString("albumid", albumId);
                r.setData(data);

                Album album = (Album) task.getParameter("album");
                if (album != null) {
                    album.albumid = albumId;
                    ArrayList<AlbumCacheData> list = new ArrayList<AlbumCacheData>();
                    AlbumCacheData auxData = AlbumCacheData.createFromResponse(album);
                    if (auxData != null) {
                        list.add(auxData);
                        saveAlbumList(1, LoginData.getInstance().getUin(), list);
                        dispatch(1, album);
                    }
                }
            }
        }
        task.sendResultMsg(r);
    }

    public void requestEditAlbum(Handler handler, Album album, String albumNOld, String refer, String extinfo) {
        // For albums whose mapped type is 1, verification is asked for only when extinfo is
        // non-empty; for any other type it is always asked for. The flag passes 0 when
        // verification is required and 1 otherwise. For example, type 1 with empty extinfo sends
        // 1.
        boolean requireVerify = (QZoneAlbumUtil.mapTypeBackward(album.type) == 1) ? !TextUtils.isEmpty(extinfo) : true;
        QZoneRequest request = new QZoneOptAlbumRequest(album, 13, EDIT_ALBUM, albumNOld, extinfo,
                (requireVerify ? 0 : 1));
        request.setRefer(refer);

        QZoneTask task = new QZoneTask(request, handler, this, 13);
        task.addParameter("album", album);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * 编辑相册的回调
     */

    private void onEditAlbumResult(QZoneTask task) {
        // Any non-zero return code fails. On success the album is cached again with a top
        // sortorder, and its cached social info takes the new name and description. Observers get
        // code 2.
        QZoneResult r = task.getResult(999944);

        if (r.getReturnCode() != 0) { // 失败
            r.setSucceed(false);
        } else {
            Album album = (Album) task.getParameter("album");
            if (album != null) {
                cacheAlbum(album);
                AlbumSocialInfoCacheData data = findSocialInfo(album.albumid);
                if (data != null) {
                    data.albumdesc = album.desc;
                    data.albumname = album.name;
                }
                // saveSocialInfo ignores null, so an album without cached social info is left as
                // is.
                saveSocialInfo(data);
                dispatch(2, album);
            }
        }
        task.sendResultMsg(r);
    }

    private void onDeletePhotosResult(QZoneTask task) {
        // Type 19 batch delete answers with 1000056 and type 20 batch move with 1000057, both
        // through the shared callback.
        QZoneResult r = task.getResult(1000056);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    private void onMovePhotosResult(QZoneTask task) {
        QZoneResult r = task.getResult(1000057);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        if (QZLog.isLoggable()) {
            QZLog.log("QZLog", 2, CLASS_NAME + "\t onTaskResponse() task.mType:" + task.mType);
        }

        switch (task.mType) {
            case 0:
            case 1:
                // 相册列表
                onAlbumListResult(task);
                break;
            case 2:
                onPhotoListMoreResult(task);
                break;
            case 3:
                onPhotoListResult(task);
                break;
            case 4:
            case 5:
            case 6:
                onViewPhotoResult(task);
                break;
            case 7:
                onPhotoList2Result(task);
                break;
            case 8:
                onQueryAlbumResult(task);
                break;
            case 9:
                onQueryAlbumWithValidBit(task);
                break;
            case 10:
            case 11:
                // 最近列表
                onRecentAlbumResult(task);
                break;
            case 12:
                onCreateAlbumResult(task);
                break;
            case 13:
                // 编辑相册
                onEditAlbumResult(task);
                break;
            case 15:
                onParentingListResult(task);
                break;
            case 16:
                onParentingListMoreResult(task);
                break;
            case 17:
                onTravelListResult(task);
                break;
            case 18:
                onTravelListMoreResult(task);
                break;
            case 19:
                onDeletePhotosResult(task);
                break;
            case 20:
                onMovePhotosResult(task);
                break;
            case 21:
                onAlbumTaskResult(task);
                break;
            case 22:
                onSortPhotoResult(task);
                break;
            case 23:
                onTravelSceneResult(task);
                break;
            case 25:
                onCacheKeyResult(task);
            case 24:
                onSortResult(task);
                break;
            case 26:
                onTimelineResult(task);
                break;
            case 27:
                onMaterialCateResult(task);
                break;
            case 28:
                onCommentResult(task);
                break;
            case 29:
                onForwardResult(task);
                break;

            default:
                break;
        }
    }

    /**
     * Without an answer the result goes on with no data and nothing is cached.
     */
    private void onMaterialCateResult(QZoneTask task){
        QZoneResult qZoneResult = task.getResult(1000126);
        material_cate_get_rsp rsp = ((QzoneGetMaterialCateRequest) task.mRequest).getResponse();
        if (rsp != null) {
            // The templates answered replace those kept for getMaterialCate, and go to the form as
            // it reads them.
            MaterialCateCacheData data = new MaterialCateCacheData(rsp.vecItem);
            // Insert mode 2 is used so the latest templates take the place of the stored ones.
            getMaterialCateManager().saveData(data, 2);
            qZoneResult.setData(data);
        }
        if (requestCallback == null) { // asked by requestMaterialCate, not through sendRequest
            task.sendResultMsg(qZoneResult);
            return;
        }
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(qZoneResult), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    private void onCommentResult(QZoneTask task){
        QZoneResult qZoneResult = task.getResult(1000136);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(qZoneResult), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    private void onForwardResult(QZoneTask task){
        QZoneResult qZoneResult = task.getResult(1000137);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(qZoneResult), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    // 缓存相关
    private void onCacheKeyResult(QZoneTask task) {
        // Clears the content cache entry under the task's "cacheKey" only when the task succeeded
        // and the key is non-empty.
        QZoneResult r = task.getResult(1000118);
        String key = (String) task.getParameter("cacheKey");
        if (r.getSucceed() && !TextUtils.isEmpty(key)) {
            BusinessContentCacheDataHelper.removeCacheByKey(key);
        }
    }

    private void onTimelineResult(QZoneTask task) {
        QZoneResult r = task.getResult(1000119);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * Tasks from requestSortPhotos carry the reply flag and answer their handler. Those from
     * sendRequest ("updatePhotoTime", or "editPhoto" without that flag in its params) go to the
     * callback.
     */
    private void onSortResult(QZoneTask task) {
        QZoneResult r = task.getResult(1000118);
        if (task.getParameter(KEY_REPLY_TO_HANDLER) != null) {
            task.sendResultMsg(r);
            return;
        }
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * 修改场景聚合名称的回调
     */
    private void onTravelSceneResult(QZoneTask task) {
        // Type 23 answers with 1000117 through the shared callback.
        QZoneResult r = task.getResult(1000117);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * 修改照片位置和拍摄时间的回调
     */
    private void onSortPhotoResult(QZoneTask task) {
        // Type 22 answers with 1000072 through the shared callback.
        QZoneResult r = task.getResult(1000072);
        requestCallback.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(r), FeedRepsponseWrapper.fromTask(task),task.mType);
    }

    /**
     * Sends code 3 to observers with the arguments as one array; callers pass a photo list and
     * false.
     */
    private void notifyObservers(Object... args) {
        dispatch(3, args);
    }

    @Override
    public void onEventPost(Event event) {

    }

    /**
     * 处理本地图片上传的缓存管理
     */
    @Override
    public void onEventReceived(Event event) {
        // Only "WriteOperation" events are handled, and each kind reads fixed positions of the
        // params array. Kind 10 adds photo placeholders from data[0..5] with upload type 4097.
        // Kind 44 does the same for a video from data[0..6]. Kind 17 removes an uploaded photo and
        // sends code 7. Kind 34 drops an album and its photos. Kind 13 finishes an upload task.
        // Kind 11 clears placeholders by client key.
        if ("WriteOperation".equals(event.source.getName())) {
            Object[] data = (Object[]) event.params;
            switch (event.what) {
                case 10:
                    onPhotoUploadStarted(
                            (String) data[0],
                            (List<ImageInfo>) data[1],
                            (String) data[2],
                            (Long) data[3],
                            (BusinessAlbumInfo)
                                    data[4]
                            , 4097, (Map<String, String>) data[5]
                    );
                    break;
                case 44:
                    onVideoUploadStarted((String) data[0], (List<ImageInfo>) data[1], (VideoInfo) data[2],
                            (String) data[3], (Long) data[4], (BusinessAlbumInfo) data[5],
                            4097, (Map<String, String>) data[6]);
                    break;
                case 17:
                    removeUploadedPhoto((String) data[1], (String) data[3]);
                    dispatch(7);
                    break;
                case 34:
                    String albumId = (String) data[0];
                    deleteAlbum(albumId);
                    deletePhotosOfAlbum(albumId);
                    break;
                case 13:
                    onUploadTask((QZoneQueueTask) data[0]);
                    break;
                case 11:
                    clearPhotoCache((String) data[0], (BusinessFeedData) data[1]);
                    break;

            }
        }
    }

    /**
     * 根据clientkey删除已上传的照片
     */
    public void clearPhotoCache(String curKey, BusinessFeedData data) {
        // Removes both the placeholder photo rows and the placeholder recent record that share the
        // client key.
        deletePhotoByClientKey(curKey);
        // 删除本地相册缓存数据
        deleteRecentByClientKey(curKey);
    }

    /**
     * 删除上传任务对应的本地假数据缓存
     */
    private void onUploadTask(QZoneQueueTask task) {
        // A null task is ignored.
        if (task != null) {
            // 批量上传中还有未完成的任务时不处理
            if(task.getExactType() == 2){
                long batchId = task.getBatchId();
                if(UploadTaskBatchUtil.containsBatch(batchId) && UploadTaskBatchUtil.getBatch(batchId).pendingCount > 0){
                    return;
                }
            }
            deletePhotoByClientKey(task.clientKey);
            if (task instanceof QZoneUploadPicTask) {
                String albumId = ((QZoneUploadPicTask) task).getAlbumId();
                // Observers get the album's refreshed photo list with code 3 so the removed
                // placeholder disappears from view.
                notifyObservers(getPhotos(albumId), false);
            } else if (task instanceof QZoneUploadVideoPicTask) {
                String albumId = ((QZoneUploadVideoPicTask) task).sAlbumID;
                notifyObservers(getPhotos(albumId), false);
            }
            // 删除本地相册缓存数据
            deleteRecentByClientKey(task.clientKey);
            notifyAlbumChanged();
        }
    }

    /**
     * 通知观察者相册有变化
     */
    private void notifyAlbumChanged() {
        dispatch(8);
    }

    /**
     * Placeholders are only kept for albums whose mapped anonymity is 1; for any other album, or
     * one not cached, the result is null. Rows older than an hour are deleted and dropped from the
     * list. For example, with currentTimeMillis 4,600,000 (4600 s) and uploadtime 1000, the gap is
     * 3600 s, so that row goes.
     */
    public ArrayList<PhotoCacheData> getAnonymousPhotos(String albumId) {
        ArrayList<PhotoCacheData> photoList = null;
        AlbumCacheData album = findAlbum(LoginData.getInstance().getUin(), albumId);
        if (album != null && QZoneAlbumUtil.mapTypeForward(album.anonymity) == 1) {
            DbCacheManager mgr = getFakePhotoManager();
            if (mgr != null) {
                photoList = mgr.queryOrdered("owner_uin='" + LoginData.getInstance().getAccount() + "' and albumid="
                        + sqlQuote(albumId), "uploadtime DESC", 0, 0);
            }
            if (photoList != null) {
                long currentSec = System.currentTimeMillis();
                Iterator<PhotoCacheData> itr = photoList.iterator();
                while (itr.hasNext()) {
                    PhotoCacheData data = itr.next();
                    // 超过一小时的假照片删除
                    if (currentSec / 1000 - data.uploadtime >= 3600) {
                        deletePhotoByClientKey(data.clientKey);
                        itr.remove();
                    }
                }
            }
        }
        return photoList;
    }

    private DbCacheManager getFakePhotoManager() {
        return getCacheManager(fakePhotoTable);
    }

    /**
     * Inserts placeholder rows with the album id as the selection, using insert mode 1.
     */
    public void savePhotoList(String albumId, ArrayList<PhotoCacheData> list) {
        DbCacheManager mgr = getFakePhotoManager();
        if (mgr != null) {
            mgr.setSelection("albumid=" + sqlQuote(albumId));
            mgr.insertAll(list, 1);
        }
    }

    /**
     * 根据clientKey删除假照片缓存
     *
     * @param curKey 客户端自己定义的主键
     */
    public void deletePhotoByClientKey(String curKey) {
        // An empty key deletes nothing; otherwise every placeholder photo of that upload goes,
        // since all of them share the key.
        if (!TextUtils.isEmpty(curKey)) {
            DbCacheManager mgr = getFakePhotoManager();
            if (mgr != null) {
                mgr.delete("owner_uin='" + LoginData.getInstance().getAccount() + "' and client_key=" + sqlQuote(curKey));
            }
        }
    }

    /**
     * Placeholder recent records of the logged-in account, newest first. Records an hour old or
     * older are deleted from the table and dropped from the list, the same one-hour rule as the
     * photo placeholders.
     */
    public ArrayList<RecentPhotoCacheData> getFakeRecentPhotos() {
        ArrayList<RecentPhotoCacheData> list = null;
        DbCacheManager mgr = getFakeRecentManager();
        if (mgr != null) {
            list = mgr.queryOrdered("ownerUin='" + LoginData.getInstance().getAccount() + "'", "upload_time DESC", 0, 0);
        }
        if (list != null) {
            long currentSec = System.currentTimeMillis();
            Iterator<RecentPhotoCacheData> itr = list.iterator();
            while (itr.hasNext()) {
                RecentPhotoCacheData data = itr.next();
                if (currentSec / 1000 - data.mUploadTime >= 3600) {
                    deleteRecentByClientKey(data.clientKey);
                    itr.remove();
                }
            }
        }
        return list;
    }

    private DbCacheManager getFakeRecentManager() {
        return getCacheManager(fakeRecentTable);
    }

    /**
     * 保存最近上传的照片记录
     */
    public void saveRecentPhoto(RecentPhotoCacheData data) {
        DbCacheManager mgr = getFakeRecentManager();
        if (mgr != null) {
            mgr.saveData(data, 1);
        }
    }

    /**
     * 根据clientKey删除最近上传的假数据缓存
     *
     * @param curKey 客户端自己定义的主键
     */
    public void deleteRecentByClientKey(String curKey) {
        if (!TextUtils.isEmpty(curKey)) {
            DbCacheManager mgr = getFakeRecentManager();
            if (mgr != null) {
                mgr.delete("ownerUin='" + LoginData.getInstance().getAccount() + "' and client_key=" + sqlQuote(curKey));
            }
        }
    }

    /**
     * The list must not be null, because it is iterated before any check. Local paths are recorded
     * and announced with a "PHOTOUPLOADACTION" event even when no album id is given. Placeholders
     * need an album id. Photo placeholders are kept only for albums whose mapped anonymity is 1,
     * while a recent record is kept for any album. The description is passed on as the recent
     * record's lbs.
     */
    public void onPhotoUploadStarted(String clientKey, List<ImageInfo> list, String description, long publishTime,
                                     BusinessAlbumInfo albumInfo, int uploadtype, Map<String, String> extinfo) {
        ArrayList<String> paths = new ArrayList<String>();
        for (ImageInfo info : list) {
            paths.add(info.path);
        }
        if (paths.size() > 0) {
            LocalPhotoUploadRecordManager.getInstance().addPaths(paths);
            EventCenter.getInstance().post("PHOTOUPLOADACTION", 1, paths.toArray());
        }

        String albumId = albumInfo.albumId;
        if (!TextUtils.isEmpty(albumId)) {

            ArrayList<PhotoCacheData> photoList = buildPhotoCacheList(clientKey, list, null, description, publishTime, albumInfo, extinfo);

            if (photoList != null) {
                if (QZoneAlbumUtil.mapTypeForward(albumInfo.anonymity) == 1) {
                    savePhotoList(albumId, photoList);
                    notifyObservers(getPhotos(albumId), false);
                }
                saveRecentPhoto(buildRecentPhotoData(clientKey, list, null,
                        description, publishTime, albumInfo, extinfo));
                notifyAlbumChanged();
            }
        }
    }

    /**
     * Videos still transcoding for a feed get no placeholder, and videos never get a recent
     * record. videoInfo is read only once the album id is non-empty.
     */
    public void onVideoUploadStarted(String clientKey, List<ImageInfo> list, VideoInfo videoInfo, String description,
                                     long publishTime, BusinessAlbumInfo albumInfo, int uploadTypeKey, Map<String, String> extinfo) {
        String albumId = albumInfo.albumId;
        if (!TextUtils.isEmpty(albumId) && !videoInfo.isFeedTranscoding) {
            ArrayList<PhotoCacheData> videoCacheList = buildPhotoCacheList(clientKey, list, videoInfo, description,
                    publishTime, albumInfo, extinfo);
            if (videoCacheList != null) {
                if (QZoneAlbumUtil.mapTypeForward(albumInfo.anonymity) == 1) {
                    savePhotoList(albumId, videoCacheList);
                    notifyObservers(getPhotos(albumId), false);
                }
            }
        }
    }

    /**
     * @return 传入的curList和videoList都为空，就会返回null
     */
    private ArrayList<PhotoCacheData> buildPhotoCacheList(String clientKey, List<ImageInfo> curList, VideoInfo videoList,
                                                          String lbs, long publishTime, BusinessAlbumInfo albumInfo, Map<String, String> extinfo) {
        // Builds one row per image plus one for the video. All rows carry the client key as both
        // clientKey and curkey, so deletePhotoByClientKey removes a whole upload at once.
        ArrayList<PhotoCacheData> photoList = null;
        if ((curList == null || curList.isEmpty()) && videoList == null) {
            return photoList;
        }
        photoList = new ArrayList<PhotoCacheData>();

        if (curList != null && !curList.isEmpty()) {
            for (ImageInfo info : curList) {
                PhotoCacheData data = new PhotoCacheData();
                data.albumid = albumInfo.albumId;
                data.clientKey = clientKey;
                data.curkey = clientKey;
                data.desc = info.mDescription;
                data.shoottime = FakeDataHelper.getShootTime(extinfo);

                // 控制显示宽高的关键代码
                PictureItem item = new PictureItem();
                item.currentUrl = new PictureUrl();
                String tmpPath = info.path;
                item.currentUrl.url = tmpPath;
                BitmapFactory.Options op = null;
                if (!URLUtil.isNetworkUrl(tmpPath)) { // 本地图片
                    op = ImageUtil.decodeImageBounds(tmpPath);
                    if (!tmpPath.startsWith("file://")) {
                        tmpPath = "file://" + tmpPath;
                    }
                }
                if (op != null) {
                    item.currentUrl.width = op.outWidth;
                    item.currentUrl.height = op.outHeight;
                    if ("image/gif".equalsIgnoreCase(op.outMimeType)) { // gif
                        item.currentUrl.pictureType = 2;
                        item.type = 2;
                    }
                    // Marks a long image when its height is at least twice its width: 600x1200 is
                    // marked, 600x1199 is not.
                    int twiceWidth = 2 * op.outWidth;
                    int height = op.outHeight;
                    if (twiceWidth <= height) { // 长图
                        item.setChangtuFlag(true);
                    }
                }
                item.bigUrl = item.currentUrl;
                item.originUrl = item.currentUrl;
                item.localFileUrl = tmpPath;
                data.picItem = item;
                // Seconds since the epoch, the unit the one-hour expiry in getAnonymousPhotos
                // compares against.
                data.uploadtime = System.currentTimeMillis() / 1000;
                data.poiAddress = (extinfo == null) ? null : extinfo.get("get_idname");
                data.ownerUin = LoginData.getInstance().getUin();
                photoList.add(data);
            }
        }

        // The video's big URL stands for both its big and its original picture; videoflag 1 marks
        // the row as a video.
        if (videoList != null) {
            PhotoCacheData data = new PhotoCacheData();
            data.albumid = albumInfo.albumId;
            data.clientKey = clientKey;
            data.curkey = clientKey;
            data.shoottime = FakeDataHelper.getShootTime(extinfo);

            data.picItem = new PictureItem();
            data.picItem.currentUrl = videoList.currentUrl;
            data.picItem.bigUrl = videoList.bigUrl;
            data.picItem.originUrl = videoList.bigUrl;
            data.videodata = videoList;
            data.videoflag = 1;

            data.uploadtime = System.currentTimeMillis() / 1000;
            data.poiAddress = (extinfo == null) ? null : extinfo.get("get_idname");
            data.ownerUin = LoginData.getInstance().getUin();
            photoList.add(data);
        }

        return photoList;
    }

    /**
     * @return 传入的curList和videoList如果都为空，就会返回null
     */
    private RecentPhotoCacheData buildRecentPhotoData(String clientKey, List<ImageInfo> curList, VideoInfo videoInfo,
                                                      String lbs, long publishTime, BusinessAlbumInfo albumInfo, Map<String, String> extinfo) {
        // Builds a single record for the whole upload. uploadnum counts only images, so a video
        // alone gives 0. mUploadTime is in seconds, narrowed to int. pics lists the image items
        // first, then one item for the video.
        RecentPhotoCacheData recentPhotoData = null;
        if ((curList == null || curList.isEmpty()) && videoInfo == null) {
            return recentPhotoData;
        }

        recentPhotoData = new RecentPhotoCacheData();
        recentPhotoData.albumid = albumInfo.albumId;
        recentPhotoData.clientKey = clientKey;
        recentPhotoData.albumname = albumInfo.getAlbumName();
        recentPhotoData.clientKey = clientKey;
        recentPhotoData.lbs = lbs;
        recentPhotoData.ownerUin = LoginData.getInstance().getUin();
        recentPhotoData.mUploadTime = (int) (System.currentTimeMillis() / 1000);
        recentPhotoData.uploadnum = (curList != null ? curList.size() : 0);

        recentPhotoData.videoInfo = videoInfo;

        ArrayList<PictureItem> pics = new ArrayList<PictureItem>();
        if (curList != null && !curList.isEmpty()) {
            String tmpPath;
            for (ImageInfo info : curList) {
                PictureItem pictureItem = new PictureItem();
                pictureItem.currentUrl = new PictureUrl();
                tmpPath = info.path;
                pictureItem.currentUrl.url = tmpPath;

                BitmapFactory.Options op = null;
                if (!URLUtil.isNetworkUrl(tmpPath)) { // 本地图片
                    op = ImageUtil.decodeImageBounds(tmpPath);
                    if (!tmpPath.startsWith("file://")) {
                        tmpPath = "file://" + tmpPath;
                    }
                }
                // Size, gif type and long-image flag follow the same rules as in
                // buildPhotoCacheList.
                if (op != null) {
                    pictureItem.currentUrl.width = op.outWidth;
                    pictureItem.currentUrl.height = op.outHeight;
                    if ("image/gif".equalsIgnoreCase(op.outMimeType)) { // gif
                        pictureItem.currentUrl.pictureType = 2;
                        pictureItem.type = 2;
                    }
                    int twiceWidth = 2 * op.outWidth;
                    int height = op.outHeight;
                    if (twiceWidth <= height) { // 长图
                        pictureItem.setChangtuFlag(true);
                    }
                }
                pictureItem.bigUrl = pictureItem.currentUrl;
                pictureItem.originUrl = pictureItem.currentUrl;
                pictureItem.localFileUrl = tmpPath;
                pics.add(pictureItem);
            }
        }
        if (videoInfo != null) {
            PictureItem pictureItem = new PictureItem();
            pictureItem.currentUrl = videoInfo.currentUrl;
            pictureItem.bigUrl = videoInfo.bigUrl;
            pictureItem.originUrl = videoInfo.bigUrl;
            pics.add(pictureItem);
        }
        recentPhotoData.pics = pics;

        return recentPhotoData;
    }

    /**
     * Does nothing unless the task's result code is 0 and its unique attributes hold "hostBanner".
     * Each banner unit becomes one BusinessADBannerData, stored in the bundle under
     * "ADBannerData". An empty or missing banner list is only logged.
     */
    private void attachAdBanner(QZoneTask task, Bundle bundle) {
        int ret = task.mResultCode;

        if (ret != 0) {// 未成功
            return;
        }

        if (task.mUniAttr == null || !task.mUniAttr.containsKey("hostBanner")) {// uniAttr为空或者未下发banner
            return;
        }

        QueryADBannerRsp resp_ad_banner = (QueryADBannerRsp) task.mUniAttr.get("hostBanner");
        if ((resp_ad_banner != null) && (resp_ad_banner.vecAdBanner != null) && (resp_ad_banner.vecAdBanner.size() > 0)) {
            ArrayList<QueryADBannerUnit> vecAdBanner = resp_ad_banner.vecAdBanner;
            ArrayList<BusinessADBannerData> datas = new ArrayList<BusinessADBannerData>();
            int len = vecAdBanner.size();

            for (int i = 0; i < len; ++i) {
                QueryADBannerUnit adbanner = vecAdBanner.get(i);
                BusinessADBannerData data = new BusinessADBannerData(adbanner);
                datas.add(data);// 加入集合
            }
            ParcelableWrapper.putArrayListToBundle(bundle, "ADBannerData", datas);

        } else {
            QZLog.info("QZLog", "GETBANNER: bannaer is null");
        }
    }
    
    /**
     * 照片排序/编辑请求，成功后清除cacheKey对应的缓存
     */
    public void requestSortPhotos(Handler handler, String albumId, ArrayList<String> list, EditPhoto target, int sort, Map<Integer, String> ext, String cacheKey) {
        QZoneAlbumSortPhotoRequest sortRequest = new QZoneAlbumSortPhotoRequest(albumId, list, target, sort, ext, null);
        QZoneTask cacheTask = new QZoneTask(sortRequest, handler, this, 25);
        cacheTask.addParameter("cacheKey", cacheKey);
        cacheTask.addParameter(KEY_REPLY_TO_HANDLER, true);
        QZoneBusinessLooper.getInstance().runTask(cacheTask);
    }
    
    @Override
    public void sendRequest(String cmd, JceStruct req, Map<Object, Object> params, String refer, ServiceCallbackWrapper serviceCallbackWrapper, IFeedManager.RequestCallbackListener callback) {
        this.requestCallback = callback;
        QZoneTask t = null;
        if (cmd.equals("getPhotoList2")) {
            get_photo_list_2_req request = (get_photo_list_2_req) req;
            QZoneRequest r = new QZonePhotoListRequest(request);//生产request
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 3);//包装成task
        } else if (cmd.equals("getParentPhotoList")) {
            get_parenting_photo_list_req request = (get_parenting_photo_list_req) req;
            QZoneRequest r = new QZoneParentingPhotoListRequest(request, request.uin);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 15);
        } else if (cmd.equals("getTravelPhotoList")) {
            get_travel_photo_list_req request = (get_travel_photo_list_req) req;
            QZoneRequest r = new QZoneTravelPhotoListRequest(request, request.uin);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 17);
        } else if (cmd.equals("queryAlbum")) {
            get_album_req request = (get_album_req) req;
            QZoneRequest r = new QZoneQueryAlbumRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 21);
        } else if (cmd.equals("queryAlbum2")) {
            get_album_req request = (get_album_req) req;
            QZoneRequest r = new QZoneQueryAlbumRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 8);
        } else if(cmd.equals("Material.GetCate")){
            material_cate_get_req request = (material_cate_get_req) req;
            QzoneGetMaterialCateRequest r = new QzoneGetMaterialCateRequest(request);
            // Runs as type 27 like requestMaterialCate. Because the callback is set here, the
            // result goes to it rather than to the handler.
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 27);
        }else if (cmd.equals("refreshAlbumList")) {
            mobile_applist_req request = (mobile_applist_req) req;
            QZoneRequest r = new QZoneAlbumListRequest(request);
            if (refer != null) {
                r.setRefer(refer);
            }
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 0);
        } else if (cmd.equals("getPhotoList2_getmore")) {
            get_photo_list_2_req request = (get_photo_list_2_req) req;
            QZoneRequest r = new QZonePhotoListRequest(request);
            if (refer != null) {
                r.setRefer(refer);
            }
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 2);
        } else if (cmd.equals("updatePhotoTime")) {
            edit_batch_photo_req request = (edit_batch_photo_req) req;
            QZoneRequest r = new QZoneAlbumSortPhotoRequest(request);
            if (refer != null) {
                r.setRefer(refer);
            }
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 24);

        } else if (cmd.equals("editPhotoTime")) {
            edit_batch_photo_req request = (edit_batch_photo_req) req;
            QZoneRequest r = new QZoneAlbumSortPhotoRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 22);
        } else if (cmd.equals("editPhoto")) {
            edit_batch_photo_req request = (edit_batch_photo_req) req;
            QZoneRequest r = new QZoneAlbumSortPhotoRequest(request);
            // Shares type 25 with requestSortPhotos. Without a reply flag in params, the cache-key
            // step is followed by a callback answer.
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 25);
        } else if (cmd.equals("del_batch_photos")) {
            del_batch_photo_req request = (del_batch_photo_req) req;
            QZoneRequest r = new QZoneDelBatchPhotosRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 19);
        } else if (cmd.equals("move_batch_photos")) {
            move_batch_photo_req request = (move_batch_photo_req) req;
            QZoneRequest r = new QZoneMoveBatchPhotosRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 20);
        } else if (cmd.equals("modTravelScence")) {
            modify_travel_photo_scence_req request = (modify_travel_photo_scence_req) req;
            QZoneRequest r = new QZoneOperateTravelPhotoSceneRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 23);
        } else if (cmd.equals("getPhotoListByTimeLine")) {
            get_photo_list_bytimeline_req request = (get_photo_list_bytimeline_req) req;
            QZoneRequest r = new QZoneGetPhotoListByTimeLineRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 26);
        } else if (cmd.equals("refreshAlbumList_getmore")) {// 请求更多相册列表
            mobile_applist_req request = (mobile_applist_req) req;
            QZoneRequest r = new QZoneAlbumListRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 1);
        } else if (cmd.equals("getParentPhotoList_getmore")) {// 请求更多亲子相册列表
            get_parenting_photo_list_req request = (get_parenting_photo_list_req) req;
            QZoneRequest r = new QZoneParentingPhotoListRequest(request, request.uin);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 16);
        } else if (cmd.equals("getTravelPhotoList_getmore")) {
            get_travel_photo_list_req request = (get_travel_photo_list_req) req;
            QZoneRequest r = new QZoneTravelPhotoListRequest(request, request.uin);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 18);
        } else if (cmd.equals("getMoreRecentList")) {// 获取更多最近列表
            mobile_applist_req request = (mobile_applist_req) req;
            QZoneRequest r = new QZoneAlbumListRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 11);
        } else if (cmd.equals("refreshRecentList")) { // 获取最近列表
            mobile_applist_req request = (mobile_applist_req) req;
            QZoneRequest r = new QZoneAlbumListRequest(request);
            if (refer != null) {
                r.setRefer(refer);
            }
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 10);
        } else if (cmd.equals("commentAlbum")) {
            operation_addcomment_req request = (operation_addcomment_req) req;
            QZoneRequest r = new QZoneAddCommentRequest(request);
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, 28);
        } else if (cmd.equals("forwardAlbum")) {
            operation_forward_req request = (operation_forward_req) req;
            QZoneRequest r = new QZoneForwardRequest(request);
            int type = 29;
            t = new QZoneTask(r, serviceCallbackWrapper.getHandler(), this, type);
        }
        if (t != null) {
            if (params != null){
                for(Map.Entry<Object,Object> entry : params.entrySet()){
                    // Caller params become task parameters, so handlers such as onCacheKeyResult
                    // can read "cacheKey" from them, and request parameters, which go out with the
                    // request (the photo ids of a delete or move are held only there).
                    t.addParameter(entry.getKey(),entry.getValue());
                    t.mRequest.addParameter(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            QZoneBusinessLooper.getInstance().runTask(t);
        }
    }

    /**
     * Holds one table's name, row class and current manager, together with the uin it was opened
     * for. openTable reads and refreshes the uin and manager.
     */
    public static final class CacheTableHolder {
        public long uin;
        public DbCacheManager manager;
        DbCacheManager.OnCloseListener closeListener;
        String tableName;
        Class<? extends DbCacheData> dataClass;

        public CacheTableHolder(String tableName, Class<? extends DbCacheData> dataClass) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // Clears the manager only when the closed one is still the current one. A close
            // arriving after a reopen thus leaves the new manager in place.
            closeListener = new DbCacheManager.OnCloseListener() {
                @Override
                public void onClose(DbCacheManager closed) {
                    // A closed manager is never reused: openTable reopens it.
                    if (manager == closed) {
                        manager = null;
                    }
                }
            };
            this.tableName = tableName;
            this.dataClass = dataClass;
        }
    }

    /**
     * The final holders are shared by every method; sortPhotos and setAlbumSortOrder also lock on
     * the photo and album holders.
     */
    private final CacheTableHolder albumTable;
    private final CacheTableHolder socialInfoTable;
    private final CacheTableHolder photoTable;
    private final CacheTableHolder recentTable;
    private final CacheTableHolder materialCateTable;
    private final CacheTableHolder fakePhotoTable;
    private final CacheTableHolder fakeRecentTable;
    private Object albumLock;
    private final Object photoLock;
}

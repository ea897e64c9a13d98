/*
 * Fetches and sets the QZone profile cover, the cover store lists and the photo wall for an
 * account, and caches what comes back. Request methods such as getCover wrap a protocol request in
 * a QZoneTask tagged with a sequence number and this object as listener; the task engine answers
 * through onTaskResponse, which routes by that number to a handler that builds a QZoneResult,
 * updates caches or in-memory state and delivers the result to the caller's Handler. Database
 * caches sit in CacheHolder fields that refreshCache reopens when the logged-in account changes,
 * and each is touched under its holder's lock. Picture set-cover uploads go through the publish
 * queue, where the cancel, resume and error lookups find them by matching their reserve flag
 * against a coverSubType. Photo-wall paging cursors, counts and the shown list live in instance
 * maps and a list, while the preload and loading flags are static and shared process-wide.
 */
package com.syteria.cover.business.service;

import NS_MOBILE_AD_BANNER.QueryADBannerUnit;

import NS_MOBILE_COMM.ParasiticUnit;
import NS_MOBILE_COMM.yellow_info;

import NS_MOBILE_MAIN_PAGE.CoverCate;
import NS_MOBILE_MAIN_PAGE.PhotoWall;
import NS_MOBILE_MAIN_PAGE.mobile_sub_del_photo_wall_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_item_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_photo_wall_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_setcover_list_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_rsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache;
import com.syteria.cover.business.model.CoverRecommendCacheData;
import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.business.model.GetCoverListResponse;
import com.syteria.cover.business.model.PhotoWallCacheData;
import com.syteria.cover.business.protocol.QZoneDeleteCoverPhotoWallRequest;
import com.syteria.cover.business.protocol.QZoneGetCoverByIdRequest;
import com.syteria.cover.business.protocol.QZoneGetCoverListRequest;
import com.syteria.cover.business.protocol.QZoneGetCoverPhotoWallRequest;
import com.syteria.cover.business.protocol.QZoneGetCoverRequest;
import com.syteria.cover.business.protocol.QZoneSetCoverRequest;
import com.syteria.network.uploader.BatchIDGenerator;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneUploadVideoRequest;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QzoneSetCoverTask;
import com.syteria.publish.task.UploadVideoObject;
import com.syteria.util.QZLog;
import com.syteria.widget.util.ReflectedMethods;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.IUploadTaskCallback;

import com.syteria.avatar.model.AvatarCacheData;
import com.syteria.floatobject.business.model.FloatCacheData;
import cooperation.qzone.model.CoverCacheData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CoverUploadCallback;
import unnamed.CacheHolder;

/**
 * Listens for the replies to the tasks it puts on the task engine: those requests pass this object
 * to the QZoneTask, so their replies arrive in onTaskResponse. The instance in use is the one
 * QZoneBusinessService holds (see getInstance), so the instance maps and list below are shared by
 * every caller of that instance.
 */
public class QZoneCoverService implements IQZoneServiceListener {

    /**
     * Scales a 200 px offset on a 640 px wide layout to the real screen width and negates it.
     * Multiplying before dividing keeps the integer result close: at width 1080, 200 * 1080 =
     * 216000, and 216000 / 640 = 337, so the method returns -337.
     */
    public static int getBaseOffset() {
        return -((200 * BaseConfig.getScreenWidth()) / 640);
    }

    public static final String DEFAULT_VALUE = "default";
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;

    /**
     * Cover type names. CUSTOM_COVER is the coverId that setVideoCover sends, and it is the type
     * saveCustomCover fills into a cover that has none.
     */
    public final static String STATIC_COVER = "StaticCover";
    public final static String DYNAMIC_COVER = "DynamicCover";
    public final static String COVER_SET = "CoverSet";
    public final static String CUSTOM_COVER = "CustomCover";

    /**
     * Keys into a cover's resolution-to-url map. onSetCoverResponse checks them in the set-cover
     * reply and getCoverPath reads them from CoverCacheData.urls, so the literals must match those
     * maps' keys exactly, character for character.
     */
    public final static String PHOTO_WALL_COVER = "PhotoWallCover";
    public final static String HIGH_RESOLUTION_COVER = "HigeResolutionCover";
    public final static String LOW_RESOLUTION_COVER = "LowResolutionCover";

    /**
     * Extra on cover-list requests that holds the tab key (Tab_1, Tab_2 or Tab_3).
     * onGetCoverListResponse reads it back to choose which tables to save into; a request without
     * it is delivered but not cached.
     */
    public static final String KEY_FOR_COVER_CATE_TYPE = "key_forcovercatetype";

    /**
     * Task extra carrying the uin a request was made for. The reply handlers read it back as a
     * Long, so a reply is filed under that account rather than under whoever is logged in when it
     * arrives.
     */
    public static final String KEY_HOST_UIN = "key_hostuin";

    // preferences
    private static final String PREF_COVER_SHOW_GUIDE = "CoverShowGuide";
    /**
     * Prefixes joined with the uin, for example PhotoWallFailed_12345, to make per-account keys in
     * LocalConfig's default store.
     */
    private static final String PREF_PHOTO_WALL_FAILED_PREFIX = "PhotoWallFailed_";
    private static final String PREF_PHOTO_WALL_UPDATED_PREFIX = "PhotoWallUpdated_";

    // cache table
    private static final String TABLE_COVER_LIST = "table_coverlist";
    private static final String TABLE_TAB_CATEGORY_COVER_LIST = "table_tab_category_coverlist";// 大分类下的封面列表
    private static final String TABLE_TAB_SUBJECT_COVER_LIST = "table_tab_subject_coverlist";// 专题下的封面列表

    /**
     * Tables for the cover, the photo wall, the floating objects and the avatar pendant. The
     * cover, float and avatar caches are opened through refreshCache(…, true) under uin 0, so all
     * accounts share one table and reads narrow it with a uin selection; the photo-wall table is
     * opened per logged-in account.
     */
    private static final String TABLE_COVER = "table_cover";
    private static final String TABLE_COVER_RECOMMEND = "table_cover_recommend";
    private static final String TABLE_TAB_CATEGORY_COVER_RECOMMEND = "table_tab_category_cover_recommend";// Tab2推荐封面信息
    private static final String TABLE_TAB_SUBJECT_COVER_RECOMMEND = "table_tab_subject_cover_recommend";// Tab3推荐封面信息
    private static final String TABLE_PHOTOWALL = "table_photowall";
    private static final String TABLE_FLOAT = "table_float";
    private static final String TABLE_AVATAR = "table_avatar";

    /**
     * TAG also names the preference file that isShowGuide and setShowGuide use, so changing it
     * loses the stored guide choice.
     */
    private static final String TAG = "QZoneCoverService";

    // request sequence
    private final static int REQ_GET_COVER = 1001;
    /**
     * Sequence numbers tag each task on the task engine and onTaskResponse switches on them, so
     * each must stay distinct; a reply whose sequence has no case there is dropped without a
     * result.
     */
    private final static int REQ_SET_COVER = 1002;
    private final static int REQ_GET_COVER_LIST = 1003;
    private final static int REQ_GET_COVER_LIST_TAB = 1004;
    private final static int REQ_GET_PHOTO_WALL_HEAD = 1005;
    private final static int REQ_GET_PHOTO_WALL_MORE = 1006;
    private final static int REQ_GET_PHOTO_WALL_EX = 1007;
    private final static int REQ_DELETE_PHOTO_WALL = 1008;
    private final static int REQ_GET_COVER_BY_ID = 1009;
    private final static int REQ_SET_VIDEO_COVER = 1010;

    /**
     * Process-wide display state that reset() clears together with the two loading flags.
     */
    public static String cachedCoverUrl;

    public static Drawable defaultDrawable;
    public static long lastLoadTime = 0;
    /**
     * Message put on a cover-list result that came from getCoverListByTab, so the receiver can
     * tell it apart from a plain getCoverList reply, whose message is empty.
     */
    public static final String GET_MORE = "get_more";

    /**
     * Maps a uin to the attachInfo cursor of the latest photo-wall page; getCoverPhotoWall sends
     * it back to fetch the next page.
     */
    private HashMap photoWallUrls = new HashMap();
    /**
     * Maps a uin to the photo count: it is set from total_pic on each page, lowered by one per
     * delete and raised by incrementPhotoWallIndex. putPhotoWallIndex ignores negative values, so
     * a stored count stays at or above 0.
     */
    private HashMap photoWallIndexes = new HashMap();
    /**
     * The photo-wall list shown to callers, one list for all accounts. A head page or
     * loadPhotoWalls refills it, a more page appends to it, a delete removes from it and
     * addPhotoWall pushes to its front. Results and getters hand out this object itself, so later
     * pages change a list that a caller already holds.
     */
    private ArrayList photoWalls = new ArrayList();

    /**
     * Callback set from outside through setUploadCallback and read back only through
     * getCustomUploadCallback.
     */
    private IUploadTaskCallback uploadCallback;
    /**
     * Built once in the constructor; getUploadCallback returns this one, not the one set from
     * outside.
     */
    private IUploadTaskCallback defaultUploadCallback;
    /**
     * Maps a uin to a string key stored with putHostKey; the static getHostKeys exposes the map
     * itself.
     */
    private HashMap hostKeys = new HashMap();
    /**
     * Keyed by Long uin: the photo-wall upload running for that account; the upload callback
     * clears the entry when the upload ends.
     */
    private HashMap uploadTasks = new HashMap();

    /**
     * Loading flags shared by every instance and cleared by reset(). Being atomic, they can be
     * tested and set from different threads without a lock.
     */
    public static AtomicBoolean isCoverLoading = new AtomicBoolean(false);
    public static AtomicBoolean isPhotoWallLoading = new AtomicBoolean(false);

    /**
     * The cover preloaded at start-up for one account: its url (or the "QzoneDefaultCover" marker),
     * its drawable once loaded, and the account it belongs to. resetPreloadData clears them.
     */
    public static String coverUrl;
    public static Drawable coverDrawable;
    public static AtomicBoolean isCoverLoaded = new AtomicBoolean(false);
    public static long preloadCoverUin = 0;

    /**
     * Clears only the preload fields; reset() clears the loading flags and the other display
     * statics, so the two resets touch disjoint fields and one does not imply the other.
     */
    public static void resetPreloadData() {
        coverUrl = null;
        coverDrawable = null;
        isCoverLoaded.set(false);
        preloadCoverUin = 0;
    }

    /** The shared cover service (the one the business service holds). */
    public static QZoneCoverService getInstance() {
        // No instance is kept here: each call asks the business service, which owns the one
        // instance.
        return QZoneBusinessService.getInstance().getCoverService();
    }

    public static void reset() {
        defaultDrawable = null;
        cachedCoverUrl = null;
        lastLoadTime = 0;
        isCoverLoading.set(false);
        isPhotoWallLoading.set(false);
    }

    /**
     * Each CacheHolder pairs a table name with its row class, while refreshCache fills in its
     * cache and uin lazily. The three list holders and the three recommend holders correspond to
     * the Tab_1, Tab_2 and Tab_3 keys in saveCoverList, saveCoverRecommend, getCachedCovers and
     * getCachedRecommend.
     */
    private final CacheHolder coverListCache = new CacheHolder(TABLE_COVER_LIST, CoverCaregoryCacheData.class);// Tab1列表
    private final CacheHolder tabCategoryCoverListCache = new CacheHolder(TABLE_TAB_CATEGORY_COVER_LIST, CoverCaregoryCacheData.class);// Tab2列表
    private final CacheHolder tabSubjectCoverListCache = new CacheHolder(TABLE_TAB_SUBJECT_COVER_LIST, CoverCaregoryCacheData.class);// Tab3列表
    private final CacheHolder coverRecommendCache = new CacheHolder(TABLE_COVER_RECOMMEND, CoverRecommendCacheData.class);// Tab1推荐
    private final CacheHolder tabCategoryRecommendCache = new CacheHolder(TABLE_TAB_CATEGORY_COVER_RECOMMEND, CoverRecommendCacheData.class);// Tab2推荐
    private final CacheHolder tabSubjectRecommendCache = new CacheHolder(TABLE_TAB_SUBJECT_COVER_RECOMMEND, CoverRecommendCacheData.class);// Tab3推荐

    private final CacheHolder coverCache = new CacheHolder(TABLE_COVER, CoverCacheData.class);
    private final CacheHolder photoWallCache = new CacheHolder(TABLE_PHOTOWALL, PhotoWallCacheData.class);
    private final CacheHolder floatCache = new CacheHolder(TABLE_FLOAT, FloatCacheData.class);// 飘落物
    private final CacheHolder avatarCache = new CacheHolder(TABLE_AVATAR, AvatarCacheData.class);// 头像挂件

    /**
     * Makes sure the holder's cache is open for the right account before use. With isUinInSql true
     * the database is opened under uin 0, one store for all accounts whose rows are then filtered
     * through setSelection; with false it is opened for the logged-in uin. After a switch from
     * account A to B, cache.uin holds A, which differs from B, so a new manager is fetched.
     * Callers hold the holder's lock, which keeps this check and the reopen together with the read
     * or write that follows. A null holder is left alone.
     */
    private void refreshCache(CacheHolder cache, boolean isUinInSql) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5970wJq2b3ijERCtrXBDwGexPJXXN5W8wOwcTHZEWCLUspcb5fdd2HOsN", 0);
        if (cache != null) {
            long uin = LoginData.getInstance().getUin();
            // Cover, float and avatar access passes true here, so their table is opened under uin
            // 0 and holds every account.
            if (isUinInSql) {
                uin = 0L;
            }
            // reopen the cache when the account changed or the cache was closed
            if (uin != cache.uin || cache.cache == null || cache.cache.isClosed()) {
                // The uin is recorded together with the new manager, so the next call for the same
                // account finds a match and does not reopen.
                cache.uin = uin;
                cache.cache = DbCacheService.getInstance().getCacheManager(cache.cacheType, uin, cache.cacheName);
            }
        }
    }

    public QZoneCoverService() {
        // Built once, so every call to getUploadCallback returns the same callback object.
        defaultUploadCallback = new CoverUploadCallback(this);
    }

    // get cover
    public void getCover(Handler handler, long uin) {
        // Queues a cover fetch for uin; onGetCoverResponse caches the reply under the uin carried
        // in the KEY_HOST_UIN extra and sends the result to handler. updateCover passes a null
        // handler when only the cache refresh matters.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971x1JvsdPPZBO8Ze+UTv5ZO81odOIspf04=", 0);
        QZoneGetCoverRequest request = new QZoneGetCoverRequest(uin, false);
        QZoneTask task = new QZoneTask(request, handler, this, REQ_GET_COVER);
        task.putExtra(KEY_HOST_UIN, uin);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    // get cover photo wall
    public void getCoverPhotoWall(Handler handler, long uin, boolean isHead) {
        // A head request sends no cursor and its reply replaces photoWalls; a more request sends
        // the cursor stored for uin by the last page and its reply is appended. Before any page
        // for uin has arrived, the stored cursor is null, so a more request asks for the first
        // page yet still appends it.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971x1JvsdPPZBH27jwjlABYcMN2NqxdsJYYHjZwX7DTQCJ9GxxZK65OCLsIarWCOlUc=", 0);
        QZoneGetCoverPhotoWallRequest request = new QZoneGetCoverPhotoWallRequest(uin, isHead ? null : getPhotoWallUrl(uin));
        // The sequence, not the request, tells the reply handler whether to replace the list or
        // append to it.
        QZoneTask task = new QZoneTask(request, handler, this, isHead ? REQ_GET_PHOTO_WALL_HEAD : REQ_GET_PHOTO_WALL_MORE);
        task.putExtra(KEY_HOST_UIN, uin);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    public void getCoverPhotoWallEx(Handler handler, long uin, String attachInfo) {
        // Fetches a page with a cursor the caller keeps. The reply goes back raw through
        // onGetCoverPhotoWallExResponse and leaves photoWalls, the cursor and count maps and the
        // cache untouched.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971x1JvsdPPZBH27jwjlABYccfNrstXmsAFtPQaaVp5cs8k5Z7MGtQB5nivA/P4xVL0=", 0);
        QZoneGetCoverPhotoWallRequest request = new QZoneGetCoverPhotoWallRequest(uin, attachInfo);
        QZoneTask task = new QZoneTask(request, handler, this, REQ_GET_PHOTO_WALL_EX);
        task.putExtra(KEY_HOST_UIN, uin);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    public void getCoverById(Handler handler, String id) {
        // The id also rides in the coverItemId extra; onGetCoverByIdResponse returns the item as a
        // CoverItemCache and updates the yellow info.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971x1JvsdPPZBBeTdIUdVO89XiDKaYoFTYfWt2nBwAB4Ng==", 0);
        QZoneGetCoverByIdRequest request = new QZoneGetCoverByIdRequest(id);
        QZoneTask task = new QZoneTask(request, handler, this, REQ_GET_COVER_BY_ID);
        task.putExtra("coverItemId", id);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    public void getCoverList(Handler handler, String cateType) {
        // The list is asked for the logged-in account, with no tab id. With an empty cateType no
        // extra is set, so the reply is delivered but nothing is cached.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971InbOAxvZE94wJH1F80Dua1Z0Ty6VXyFVunZn/spYAjJ4rwPz+MVS9", 0);
        long hostUin = LoginData.getInstance().getUin();
        QZoneGetCoverListRequest request = new QZoneGetCoverListRequest(hostUin, null, cateType);
        if (!TextUtils.isEmpty(cateType)) {
            // The extra goes on the request, where onGetCoverListResponse reads it back.
            request.putExtra(KEY_FOR_COVER_CATE_TYPE, cateType);
        }
        QZoneTask task = new QZoneTask(request, handler, this, REQ_GET_COVER_LIST);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    public void getCoverListByTab(Handler handler, String tabId, String cateType) {
        // Same as getCoverList but with a tab id. Its reply goes through the same handler with
        // twoTab true, which marks the result message with GET_MORE.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5970RxSmE1oVPfowJH1F80Dua1Z0Ty6VXyFVunZn/spYAjBozx9govtySLsIarWCOlUc=", 0);
        QZoneGetCoverListRequest request = new QZoneGetCoverListRequest(LoginData.getInstance().getUin(), tabId, cateType);
        if (!TextUtils.isEmpty(cateType)) {
            request.putExtra(KEY_FOR_COVER_CATE_TYPE, cateType);
        }
        QZoneTask task = new QZoneTask(request, handler, this, REQ_GET_COVER_LIST_TAB);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    // set cover
    public void setCover(Handler handler, String coverLocalPath, String coverId, String coverName, boolean bannerDiabled, boolean isPrivate,
            int coverSubType, String forwardUinStr, int adapt_mode, String coverKey) {
        // Sets a store cover by id through the task engine, not the publish queue; the reply
        // arrives as REQ_SET_COVER in onSetCoverResponse.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971hsRJ5CrYQsO8Ze+UTv5ZObp2Z/7KWAIwH2pwGaiLsEtKdAISYlsAZORKluRVAr1K3P7bHXXTuwrxvBI20ekdosNEUy5nV+ZDWt2nBwAB4Ng==", 0);

        // The first queued QzoneSetCoverTask whose reserve flag equals coverSubType is cancelled
        // before the new request goes out, so a newer choice for the same slot replaces an older
        // upload still waiting in the publish queue.
        cancelSetCoverTask(coverSubType);

        // Sync flag bits: 2 when the banner is disabled and 1 when private, so both give 3 and
        // neither gives 0. uploadSetCover builds the same value the same way.
        int iSyncFlag = 0;
        if (bannerDiabled) {
            iSyncFlag |= 2;
        }
        if (isPrivate) {
            iSyncFlag |= 1;
        }
        QZoneSetCoverRequest request = new QZoneSetCoverRequest(LoginData.getInstance().getUin(), coverLocalPath, coverId, coverName, iSyncFlag, coverSubType, adapt_mode,
                coverKey);
        request.setForwardUin(forwardUinStr);
        QZoneTask task = new QZoneTask(request, handler, this, REQ_SET_COVER);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    public void cancelSetCoverTask(int coverSubType) {
        // Walks the publish queue and hands only the first QzoneSetCoverTask with a matching
        // reserve flag to cancelTask, which may still decline it. A null or empty list returns at
        // once.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971WWwoIit5mpLlhYmqL3d3OqCQ6ytm25jAuwhqtYI6VRw==", 0);
        List<QZoneQueueTask> taskList = QZonePublishQueue.getInstance().getTaskList();
        if(taskList == null || taskList.size() == 0)
        {
            return;
        }
        QzoneSetCoverTask task;
        for (int i = 0; i < taskList.size(); i++) {
            if(taskList.get(i) instanceof QzoneSetCoverTask)
            {
            	task = (QzoneSetCoverTask)taskList.get(i);
                if (task.getReserveFlag() == coverSubType) {
                    cancelTask(task);
                    break;
                }
            }
        }

    }
    public String getSetCoverMessage(int coverSubType)
    {
        // Returns the error message of the first set-cover task that is in state 2, has a
        // non-empty message and carries this coverSubType; it returns null when the queue is empty
        // or no task matches.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5973KVKrmNrXuW97FScpE/js+ZEkJH39EFDZq7O52FliU3w==", 0);
        List<QZoneQueueTask> taskList = QZonePublishQueue.getInstance().getTaskList();
        if(taskList == null || taskList.size() == 0)
        {
            return null;
        }
        QzoneSetCoverTask task;
        for (int i = 0; i < taskList.size(); i++) {
            if(taskList.get(i) instanceof QzoneSetCoverTask)
            {
            	task = (QzoneSetCoverTask)taskList.get(i);
            	if(task.state == 2 && !TextUtils.isEmpty(task.getErrorMessage()))
                {
            		if (task.getReserveFlag() == coverSubType) {
            			return task.getErrorMessage();
            		}
            	}
            }
        }
        return null;
    
    }
    
    public int getSetCoverSyncFlag(int coverSubType)
    {
        // Looks for the same task that getSetCoverMessage finds and returns its sync flag. It
        // returns 0 when nothing matches, which is the same value as no flag bits set.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5973KVKrmNrXuW97FScpE/js+S5fK7675WPBujBP8hyipZXoaA12gNtfe", 0);
        int iSyncFlag = 0;
        List<QZoneQueueTask> taskList = QZonePublishQueue.getInstance().getTaskList();
        if(taskList == null || taskList.size() == 0)
        {
            return iSyncFlag;
        }
        QzoneSetCoverTask task;
        for (int i = 0; i < taskList.size(); i++) {
            if(taskList.get(i) instanceof QzoneSetCoverTask)
            {
            	task = (QzoneSetCoverTask)taskList.get(i);
            	if(task.state == 2 && !TextUtils.isEmpty(task.getErrorMessage()))
                {
            		if (task.getReserveFlag() == coverSubType) {
	                	iSyncFlag = task.getSyncFlag();
	                	break;
	                }
            	}
            }
        }
        return iSyncFlag;  
    }
    
    public void resumeSetCover(Handler handler, int coverSubType)
    {
    	// Resumes the first set-cover task of this coverSubType that is in state 2. Its handler is
    	// swapped first, so progress and results reach the screen asking now; no match does
    	// nothing.
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5973s5fyatxkYjN3D3ap7bb2PZ8DF2eGkuV5InhqEScdePjek9CUA2W9D", 0);
        List<QZoneQueueTask> taskList = QZonePublishQueue.getInstance().getTaskList();
        if(taskList == null || taskList.size() == 0)
        {
            return ;
        }
        QzoneSetCoverTask task;
        for (int i = 0; i < taskList.size(); i++) {
            if(taskList.get(i) instanceof QzoneSetCoverTask)
            {
            	task = (QzoneSetCoverTask)taskList.get(i);
            	// 只有是中断的任务才允许恢复
            	if(task.state == 2)
            	{
            		if (task.getReserveFlag() == coverSubType) {
            			task.setHandler(handler);
            			// resume
            			QZonePublishQueue.getInstance().resumeTask(task);
            			return;
	                }
            	}
            }
        }
    	
    }
    
    private boolean cancelTask(QZoneQueueTask task) {
        // Cancels a queued publish task and refreshes the queue. Only a task the queue contains is
        // touched, and only while it is in state 2 or 0 or is retryable; any other state logs and
        // returns false. An exception from the queue or the write service is logged and also
        // yields false.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5970LBOJkeTP+C2hUErg2fdvGGv8biZZkSiYSYZy23wXZUA==", 0);
        boolean success = false;
        if (task != null) {
            QZoneWriteOperationService writeOperationService = QZoneBusinessService.getInstance().getWriteOperationService();
            try {
                if (QZonePublishQueue.getInstance().containsTask(task)) {
                    if (task.getState() == 2 || task.getState() == 0) {
                        writeOperationService.cancelTask(task);
                        QZonePublishQueue.getInstance().refresh();// 刷新执行队列
                        success = true;
                    } else if (task.isRetryable()) {// 如果正在重试
                        writeOperationService.cancelTask(task);
                        QZonePublishQueue.getInstance().refresh();
                        success = true;
                    } else {
                        QZLog.i(TAG, "cancel fail");
                    }
                }
            } catch (Exception e) {
                QZLog.e(TAG, "syncronized ", e);
                success = false;
            }
        }
        return success;
    }
    
    // set cover
    public void uploadSetCover(Handler handler, String coverLocalPath, boolean bannerDiabled, boolean isPrivate, boolean isVideoCover, int coverSubType) {
        // Uploads a local picture as cover through the publish queue rather than the task engine.
        // The lookups above match getReserveFlag against coverSubType, and coverSubType is the
        // value passed to the task here.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972gb+oZYSz8qFQ6FI91Ocbhe1ecGJIk6DDSnQCEmJbAGTkSpbkVQK9SORKluRVAr1K3P7bHXXTuwjek9CUA2W9D", 0);
        // 上传图片
        cancelSetCoverTask(coverSubType);
        int iSyncFlag = 0;
        if (bannerDiabled) {
            iSyncFlag |= 2;
        }
        if (isPrivate) {
            iSyncFlag |= 1;
        }
        // Built for the logged-in uin with no cover id; coverLocalPath is the file that gets
        // uploaded.
        QzoneSetCoverTask task = new QzoneSetCoverTask(QZonePublishQueue.getInstance(),
                handler, LoginData.getInstance().getUin(), null, coverLocalPath, null, null, 17,
                iSyncFlag, coverSubType, 0);
        // Video and picture covers both go to the one publish queue, where cancelSetCoverTask
        // finds them in its task list.
        QZoneBusinessService.getInstance().getWriteOperationService().submitQueueTask(task);
    }

    /**
     * Sets a video of the user's own as the cover of account uin: the video file is uploaded with
     * its first frame (thumbPath) as its cover picture, and the set-cover request rides in the
     * upload's business data, as a picture cover's upload carries it (QzoneSetCoverTask). syncFlag
     * is the set-cover flag: 1 keeps the change out of the friends' feed, 0 tells them. The video's
     * size is logged with the request; the reply comes back as REQ_SET_VIDEO_COVER.
     */
    public void setVideoCover(QZoneAppInterface app, long uin, String thumbPath, String videoPath, int width, int height, int syncFlag) {
        // After logging the paths, size and flag, the set-cover struct is built through
        // QZoneSetCoverRequest only to reuse its field encoding, with CUSTOM_COVER as coverId and
        // syncFlag as the flag.
        QZLog.info(TAG, "set video cover, video: " + videoPath + ", thumb: " + thumbPath + ", " + width + "x" + height + ", syncFlag: " + syncFlag);
        mobile_sub_set_cover_req setCoverReq = new QZoneSetCoverRequest(uin, null, CUSTOM_COVER, null, syncFlag, 0, 0, "").getSetCoverReq();
        // Business data for the upload: a UTF-8 UniAttribute holding hostuin and the set-cover
        // struct under its command name. The struct is left out when the request yields none.
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf8");
        attribute.put("hostuin", uin);
        if (setCoverReq != null) {
            attribute.put(QZoneSetCoverRequest.COMMAND_NAME, setCoverReq);
        }
        // One timestamp goes into both the video object and the upload request. The size comes
        // from File.length, which is 0 for a missing file.
        long timeStamp = System.currentTimeMillis();
        UploadVideoObject video = new UploadVideoObject(videoPath, null, null, 0, new File(videoPath).length(), timeStamp, thumbPath, width, 0, syncFlag);
        QZoneUploadVideoRequest request = new QZoneUploadVideoRequest(video, timeStamp, BatchIDGenerator.nextBatchId(), 16, attribute.encode(), "mqzonecover", "add_task");
        // No handler is given, so the result only reaches onSetVideoCoverResponse, which then asks
        // for the cover again.
        QZoneTask task = new QZoneTask(request, null, this, REQ_SET_VIDEO_COVER);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    public void deletePhotoWall(Handler handler, String id, long ctime) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59720xhkbu5mI+pZXfGK9o4ynHE/uKd+ci+4H2pwGaiLsEvmImRak+Zd1", 0);
        QZoneDeleteCoverPhotoWallRequest request = new QZoneDeleteCoverPhotoWallRequest(id, ctime);
        QZoneTask task = new QZoneTask(request, handler, this, REQ_DELETE_PHOTO_WALL);
        QZoneBusinessService.getInstance().getTaskEngine().addTask(task);
    }

    @Override
    public void onTaskResponse(QZoneTask response) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971R1/yrlaJYOkTUouG2aNzx3sYNeReL6Smfg5NJ11hoeA==", 0);
        // Routes each reply by the sequence number its task was created with. The boolean passed
        // to the shared handlers tells a tab list from a plain list and a head page from a more
        // page.
        switch (response.sequence) {
            case REQ_GET_COVER:
                onGetCoverResponse(response);
                break;
            case REQ_GET_COVER_BY_ID:
                onGetCoverByIdResponse(response);
                break;
            case REQ_SET_COVER:
                onSetCoverResponse(response);
                break;
            case REQ_SET_VIDEO_COVER:
                onSetVideoCoverResponse(response);
                break;
            case REQ_GET_COVER_LIST:
                onGetCoverListResponse(response, false);
                break;
            case REQ_GET_COVER_LIST_TAB:
                onGetCoverListResponse(response, true);
                break;
            case REQ_GET_PHOTO_WALL_HEAD:
                onGetCoverPhotoWallResponse(response, true);
                break;
            case REQ_GET_PHOTO_WALL_MORE:
                onGetCoverPhotoWallResponse(response, false);
                break;
            case REQ_GET_PHOTO_WALL_EX:
                onGetCoverPhotoWallExResponse(response);
                break;
            case REQ_DELETE_PHOTO_WALL:
                onDeleteCoverPhotoWallResponse(response);
                break;
        }
    }

    private void onGetCoverResponse(QZoneTask response) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972w7dL3NIzEX0tDqx8qCzB1lkFkPhVFq9PrjeZ1qGtjYg==", 0);
        // The result reports success whenever the task succeeded, even when the reply body is
        // null; in that case it carries no data and nothing is cached.
        QZoneResult qZoneResult = response.createResult(1000010);
        if (response.isSuccess()) {
            QZoneGetCoverRequest coverRequest = (QZoneGetCoverRequest) response.request;
            mobile_sub_get_cover_rsp coverResponse = (mobile_sub_get_cover_rsp) coverRequest.rsp;
            if (coverResponse != null) {
                // The uin comes from the extra, not from the login, so another account's cover is
                // stored under that account.
                CoverCacheData coverCacheData = CoverCacheData.createFromResponse(((Long)response.getExtra(KEY_HOST_UIN)).longValue(), coverResponse);
                qZoneResult.setData(coverCacheData);
                saveCover(coverCacheData);
            }
            qZoneResult.setSuccess(true);
        } else {
            qZoneResult.setSuccess(false);
            QZLog.e("QZLog", TAG + "onGetCoverResponse failed: " + response.errorCode);
        }

        response.deliverResult(qZoneResult);
    }

    private void onGetCoverByIdResponse(QZoneTask response) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972w7dL3NIzEX+k1gYkFvbWMRNSi4bZo3PHexg15F4vpKZ+Dk0nXWGh4", 0);
        // A reply without an item still succeeds, with null data. Yellow info in the reply updates
        // the logged-in account's data.
        QZoneResult qZoneResult = response.createResult(1000040);
        if (response.isSuccess()) {
            QZoneGetCoverByIdRequest coverRequest = (QZoneGetCoverByIdRequest) response.request;
            mobile_sub_get_cover_item_rsp coverResponse = (mobile_sub_get_cover_item_rsp) coverRequest.rsp;
            if (coverResponse != null) {
                qZoneResult.setData(coverResponse.item != null ? CoverItemCache.createCoverItemCache(coverResponse.item) : null);
                yellow_info yellowFlag = coverResponse.yellowInfo;
                if(yellowFlag != null) {
                    LoginData.getInstance().updateYellowInfo(yellowFlag.iYellowType, yellowFlag.iYellowLevel);
                }
            }
            qZoneResult.setSuccess(true);
        } else {
            qZoneResult.setSuccess(false);
            QZLog.e("QZLog", TAG + "onGetCoverByIdResponse failed: " + response.errorCode);
        }

        response.deliverResult(qZoneResult);
    }

    private void onGetCoverPhotoWallResponse(QZoneTask response, boolean head) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972w7dL3NIzEXwp7e49+I/ZooU/j+glUeYQQayR5AZIavAEW9GFXoFcdxvl913Yc6w0=", 0);
        // The cursor and count are stored before the list changes, so a following more request
        // uses this page's cursor. hasMore is true only when iHasMore equals 1.
        QZoneResult qZoneResult = response.createResult(1000022);
        if (response.isSuccess()) {
            QZoneGetCoverPhotoWallRequest coverRequest = (QZoneGetCoverPhotoWallRequest) response.request;
            mobile_sub_get_photo_wall_rsp photoWallResponse = (mobile_sub_get_photo_wall_rsp) coverRequest.rsp;
            if (photoWallResponse != null) {

                long uin = (Long)response.getExtra(KEY_HOST_UIN);

                // The cursor is stored even when null, so a reply without attachInfo resets paging
                // for uin.
                putPhotoWallUrl(uin, photoWallResponse.attachInfo);

                putPhotoWallIndex(uin, photoWallResponse.total_pic);

                qZoneResult.setHasMore(photoWallResponse.iHasMore == 1);

                // A head page starts the list afresh, while a more page keeps the earlier pages
                // and appends.
                if (head) {
                    photoWalls.clear();
                }

                if (photoWallResponse != null && photoWallResponse.vecUrls != null) {
                    photoWalls.addAll(photoWallResponse.vecUrls);
                }

                // The data is the shared list itself, not a copy.
                qZoneResult.setData(photoWalls);

                qZoneResult.setSuccess(true);

                // save in cache
                if (head) {
                    // Only head pages are cached, and from a copy of the list, so the cache holds
                    // the first page. Each PhotoWall becomes a row tagged with uin, which
                    // loadPhotoWalls selects on.
                    ArrayList list = new ArrayList();
                    list.addAll(photoWalls);
                    ArrayList cacheList = new ArrayList();
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        PhotoWall wall = (PhotoWall) list.get(i);
                        PhotoWallCacheData cacheData = PhotoWallCacheData.createFromResponse(uin, wall);
                        cacheList.add(cacheData);
                    }
                    savePhotoWalls(cacheList);
                }
            } else {
                // A successful task with a null body still fails, carrying the task's message.
                qZoneResult.setSuccess(false);
                qZoneResult.setMessage(response.errorMessage);
            }
        } else {
            QZLog.e("QZLog", TAG + "onGetCoverPhotoWallResponse failed: " + response.errorCode);
            qZoneResult.setSuccess(false);
            qZoneResult.setMessage(response.errorMessage);
        }

        response.deliverResult(qZoneResult);
    }

    private void onGetCoverPhotoWallExResponse(QZoneTask response) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972w7dL3NIzEXwp7e49+I/ZoqRdZ+aqcKNip2yeSa/6STbaEKd/v8ASJnivA/P4xVL0=", 0);
        // Uses the same result code as the paged fetch. On success the caller receives the raw
        // reply, with its own attachInfo and iHasMore fields, to page on by itself.
        QZoneResult qZoneResult = response.createResult(1000022);
        if (response.isSuccess()) {

            QZoneGetCoverPhotoWallRequest coverRequest = (QZoneGetCoverPhotoWallRequest) response.request;
            mobile_sub_get_photo_wall_rsp photoWallResponse = (mobile_sub_get_photo_wall_rsp) coverRequest.rsp;

            if (photoWallResponse != null) {

                qZoneResult.setData(photoWallResponse);

                qZoneResult.setSuccess(true);
            } else {
                qZoneResult.setSuccess(false);
                qZoneResult.setMessage(response.errorMessage);
            }
        } else {
            QZLog.e("QZLog", TAG + "onGetCoverPhotoWallExResponse failed: " + response.errorCode);
            qZoneResult.setSuccess(false);
            qZoneResult.setMessage(response.errorMessage);
        }

        response.deliverResult(qZoneResult);
    }

    private void onDeleteCoverPhotoWallResponse(QZoneTask response) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5970SoZS7wYe0v9vuQYd/huDUcUrbWlxfDV9E1KLhtmjc8d7GDXkXi+kpn4OTSddYaHg=", 0);
        // deliverResult is called first; the local list and count are adjusted only afterwards,
        // and only on success.
        QZoneResult qZoneResult = response.createResult(1000023);

        if (response.isSuccess()) {
            qZoneResult.setSuccess(true);
        } else {
            QZLog.e("QZLog", TAG + "onDeleteCoverPhotoWallResponse failed: " + response.errorCode);
            qZoneResult.setSuccess(false);
            qZoneResult.setMessage(response.errorMessage);
        }

        response.deliverResult(qZoneResult);

        if (response.isSuccess()) {
            QZoneDeleteCoverPhotoWallRequest coverRequest = (QZoneDeleteCoverPhotoWallRequest) response.request;
            mobile_sub_del_photo_wall_req deleteRequest = (mobile_sub_del_photo_wall_req) coverRequest.req;
            // The delete request carries the photo at index 0. A shown entry matches it when
            // photoId and ctime are equal.
            PhotoWall wall = deleteRequest.vecUrls.get(0);
            // idx ends at the position of the entry examined last: a match at the third entry
            // leaves idx at 2. Positions 0 to 7 set the updated flag for the logged-in account.
            int idx = -1;
            if (photoWalls != null && photoWalls.size() > 0) {
                Iterator it = photoWalls.iterator();
                while (it.hasNext()) {
                    PhotoWall target = (PhotoWall) it.next();
                    ++idx;
                    // Both ids must be non-null to match, and ctime must also agree, so an entry
                    // with the same photoId but another time is kept.
                    if (target.photoId != null && wall.photoId != null && target.photoId.equals(wall.photoId) && target.ctime == wall.ctime) {
                        // The loop breaks right after remove, so the iterator never advances over
                        // the changed list.
                        photoWalls.remove(target);
                        break;
                    }
                }
            }
            if (idx >= 0 && idx < 8) {
                setPhotoWallUpdated(LoginData.getInstance().getUin(), true);
            }
            // The count drops by one but not below 0: 5 becomes 4, and 0 stays 0. The count and
            // the flag are filed under the logged-in uin, not under the photo's owner.
            int index = getPhotoWallIndex(LoginData.getInstance().getUin());

            // 删除了一张图片
            if (index > 0) {
                index -= 1;
            }

            putPhotoWallIndex(LoginData.getInstance().getUin(), index);
        }
    }

    private void onGetCoverListResponse(QZoneTask response, boolean twoTab) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972w7dL3NIzEX8sOUhrEaRtMRNSi4bZo3PHexg15F4vpKQFyWumy+UUXgEGUUU4mxZA=", 0);
        // Success needs a body with cates1; cates2 is optional and becomes an empty list when it
        // is absent. Categories that createFromResponse rejects as null are dropped.
        QZoneResult qZoneResult = response.createResult(1000017);
        if (response.isSuccess()) {
            QZoneGetCoverListRequest coverListRequest = (QZoneGetCoverListRequest) response.request;
            mobile_sub_get_setcover_list_rsp coverListResponse = (mobile_sub_get_setcover_list_rsp) coverListRequest.rsp;
            if (coverListResponse != null && coverListResponse.cates1 != null) {
                qZoneResult.setSuccess(true);
                ArrayList tmpCategory = new ArrayList();
                Iterator it = ((ArrayList) coverListResponse.cates1).iterator();
                while (it.hasNext()) {
                    CoverCate category = (CoverCate) it.next();
                    CoverCaregoryCacheData caregoryCacheData = CoverCaregoryCacheData.createFromResponse(category);
                    if (caregoryCacheData != null)
                        tmpCategory.add(caregoryCacheData);
                }
                ArrayList tmpCategory2 = new ArrayList();
                if (coverListResponse.cates2 != null) {
                    Iterator its = ((ArrayList) coverListResponse.cates2).iterator();
                    while (its.hasNext()) {
                        CoverCate category2 = (CoverCate) its.next();
                        CoverCaregoryCacheData caregoryCacheData2 = CoverCaregoryCacheData.createFromResponse(category2);
                        if (caregoryCacheData2 != null)
                            tmpCategory2.add(caregoryCacheData2);
                    }
                }

                // Ad banners come from the parasitic units; the list is null when the reply
                // carries none.
                ArrayList<BusinessADBannerData> parasiticUnit = convertAdUnits(coverListResponse.vecParasiticUnit);

                ArrayList<CoverStoreRecommend> recommend = CoverStoreRecommend.createFromProtocolDataList(coverListResponse.recommendCovers);
                GetCoverListResponse obj = new GetCoverListResponse();
                obj.categoryList = tmpCategory;
                obj.subCategories = tmpCategory2;
                obj.recommendList = recommend;
                obj.adBanners = parasiticUnit;
                qZoneResult.setData(obj);
                qZoneResult.setMessage(twoTab ? GET_MORE : "");

                // The tab key stored on the request picks the tables: Tab_3 keeps cates2 while
                // Tab_1 and Tab_2 keep cates1 (see saveCoverList). The recommend block is saved to
                // the matching recommend table.
                String keyType = (String) coverListRequest.getExtra(KEY_FOR_COVER_CATE_TYPE);
                if (!TextUtils.isEmpty(keyType)) {
                    saveCoverList(keyType, tmpCategory, tmpCategory2);// 缓存起来
                    saveCoverRecommend(keyType, CoverRecommendCacheData.createFromResponse(coverListResponse.recommendCovers));
                }

                // Yellow info carried on the list reply updates the logged-in account, as the
                // get-by-id reply does.
                yellow_info yellowFlag = coverListResponse.yellowFlag;
                if (null != yellowFlag) {
                    LoginData.getInstance().updateYellowInfo(yellowFlag.iYellowType, yellowFlag.iYellowLevel);
                }
                
            } else {
                qZoneResult.setSuccess(false);
            }
        } else {
            qZoneResult.setSuccess(false);
            QZLog.e("QZLog", TAG + "onGetCoverListResponse failed: " + response.errorCode);
        }

        response.deliverResult(qZoneResult);
    }

    private void saveCoverList(String keyType, ArrayList<CoverCaregoryCacheData> list, ArrayList<CoverCaregoryCacheData> subList) {
        // Writes under the matching holder's lock after reopening the holder for the logged-in
        // account. The match ignores case, so tab_1 also works, and any other key writes nothing.
        // The null check is on list even for Tab_3, which saves subList.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5970BXAX29z7hAwbCngoYx414h+PiYwcd5kRgq6zt4v34Z9zHIh69nXzybr8xgXfxkzE=", 0);
        if (list != null) {
            if (keyType.equalsIgnoreCase("Tab_1")) {// tab1
                synchronized (coverListCache) {
                    refreshCache(coverListCache, false);
                    coverListCache.cache.saveData(list, 2);
                }
            } else if (keyType.equalsIgnoreCase("Tab_2")) {// tab2
                synchronized (tabCategoryCoverListCache) {
                    refreshCache(tabCategoryCoverListCache, false);
                    tabCategoryCoverListCache.cache.saveData(list, 2);
                }
            } else if (keyType.equalsIgnoreCase("Tab_3")) {// tab3
                synchronized (tabSubjectCoverListCache) {
                    refreshCache(tabSubjectCoverListCache, false);
                    tabSubjectCoverListCache.cache.saveData(subList, 2);
                }
            }
        }
    }

    private void saveCoverRecommend(String keyType, CoverRecommendCacheData obj) {
        // Uses the same table choice as saveCoverList, for the recommend block; a null block
        // writes nothing.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5970BXAX29z7hA+qwaNcWioGSWiPTtIBwcEYzssgaA3T4qls0LJNnBn6evo0jOxYyrhfySgGBl1Ig4+pVxF8YxxQx", 0);
        if (obj != null) {
            if (keyType.equalsIgnoreCase("Tab_1")) {// tab1
                synchronized (coverRecommendCache) {
                    refreshCache(coverRecommendCache, false);
                    coverRecommendCache.cache.saveData(obj, 2);
                }
            } else if (keyType.equalsIgnoreCase("Tab_2")) {// tab2
                synchronized (tabCategoryRecommendCache) {
                    refreshCache(tabCategoryRecommendCache, false);
                    tabCategoryRecommendCache.cache.saveData(obj, 2);
                }
            } else if (keyType.equalsIgnoreCase("Tab_3")) {// tab3
                synchronized (tabSubjectRecommendCache) {
                    refreshCache(tabSubjectRecommendCache, false);
                    tabSubjectRecommendCache.cache.saveData(obj, 2);
                }
            }
        }
    }

    public ArrayList getCachedCovers(String keyType) {
        // Reads every row of the chosen tab's list table in order. An unknown key gives an empty
        // list, never null; keyType itself must not be null.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971x1JvsdPPZBMmG2SuJuobTECKy5+gQ9rmxfAOtVQFTwQ==", 0);
        ArrayList arr = new ArrayList();
        int length = 0;
        if (keyType.equalsIgnoreCase("Tab_1")) {
            synchronized (coverListCache) {
                refreshCache(coverListCache, false);
                length = coverListCache.cache.getCount();
                for (int i = 0; i < length; i++) {
                    arr.add((CoverCaregoryCacheData) coverListCache.cache.getData(i));
                }
            }
        } else if (keyType.equalsIgnoreCase("Tab_2")) {// tab2
            synchronized (tabCategoryCoverListCache) {
                refreshCache(tabCategoryCoverListCache, false);
                length = tabCategoryCoverListCache.cache.getCount();
                for (int i = 0; i < length; i++) {
                    arr.add((CoverCaregoryCacheData) tabCategoryCoverListCache.cache.getData(i));
                }
            }
        } else if (keyType.equalsIgnoreCase("Tab_3")) {// tab3
            synchronized (tabSubjectCoverListCache) {
                refreshCache(tabSubjectCoverListCache, false);
                length = tabSubjectCoverListCache.cache.getCount();
                for (int i = 0; i < length; i++) {
                    arr.add((CoverCaregoryCacheData) tabSubjectCoverListCache.cache.getData(i));
                }
            }
        }
        return arr;
    }

    public CoverRecommendCacheData getCachedRecommend(String keyType) {
        // Returns row 0 of the tab's recommend table when it has at least one row, and null for an
        // empty table or an unknown key.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971x1JvsdPPZBL6NIzsWMq4XeW8LU4+9sbAE4xpzVUFmUy96X6AwMl6N", 0);
        CoverRecommendCacheData cache = null;
        if (keyType.equalsIgnoreCase("Tab_1")) {
            synchronized (coverRecommendCache) {
                refreshCache(coverRecommendCache, false);
               if ((coverRecommendCache.cache.getCount()) >= 1)
                cache = (CoverRecommendCacheData) coverRecommendCache.cache.getData(0);
            }
        } else if (keyType.equalsIgnoreCase("Tab_2")) {// tab2
            synchronized (tabCategoryRecommendCache) {
                refreshCache(tabCategoryRecommendCache, false);
               if ((tabCategoryRecommendCache.cache.getCount()) >= 1)
                cache = (CoverRecommendCacheData) tabCategoryRecommendCache.cache.getData(0);
            }
        } else if (keyType.equalsIgnoreCase("Tab_3")) {// tab3
            synchronized (tabSubjectRecommendCache) {
                refreshCache(tabSubjectRecommendCache, false);
              if ((tabSubjectRecommendCache.cache.getCount()) >= 1)
                cache = (CoverRecommendCacheData) tabSubjectRecommendCache.cache.getData(0);
            }
        }
        return cache;
    }

    private void savePhotoWalls(ArrayList<PhotoWallCacheData> list) {
        // Writes rows into the logged-in account's photo-wall table; a null list writes nothing.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5973Y2DgPux2225X8kqTEEbYr/1+/+CmiZtSR9XT6F0BhpA==", 0);
        if (list != null) {
            synchronized (photoWallCache) {
                refreshCache(photoWallCache, false);
                photoWallCache.cache.saveData(list, 2);
            }
        }
    }

    public ArrayList getPhotoWalls() {
        // Returns the shared in-memory list, not a copy and not a fresh read from the cache.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59726r1HSGQZKxmbhnSQVBxgHP6XwX+Qr5Avcxvz3ICP2qQ==", 0);
        return photoWalls;
    }

    public ArrayList loadPhotoWalls(long uin) {
        // Replaces the shared list with this uin's cached rows. The list is cleared before the
        // lock is taken, so a caller already holding it sees it empty while the rows load; rows
        // that convert to null are skipped.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59726r1HSGQZKxmbhnSQVBxgHueG3tIQ0McO+IuM0ySPbBA==", 0);
        photoWalls.clear();
        synchronized (photoWallCache) {
            refreshCache(photoWallCache, false);
            photoWallCache.cache.setSelection("uin='" + uin + "'");
            int len = photoWallCache.cache.getCount();
            for (int i = 0; i < len; i++) {
                PhotoWallCacheData cacheData = (PhotoWallCacheData) photoWallCache.cache.getData(i);
                PhotoWall wall = PhotoWallCacheData.convertToPhotoWall(cacheData);
                if (wall != null) {
                    photoWalls.add(wall);
                }
            }
        }
        return photoWalls;
    }

    public void saveCover(CoverCacheData obj) {
        // The table is shared by all accounts (refreshCache with true), so the selection narrows
        // it to obj.uin before the row is saved.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5970BXAX29z7hA126fClA1a46f1o7K/hRNxprU1L4qD/ia2OktBvg3lDJ", 0);
        if (obj != null) {
            synchronized (coverCache) {
                refreshCache(coverCache, true);
                coverCache.cache.setSelection("uin='" + obj.uin + "'");
                coverCache.cache.saveData(obj, 2);
            }
        }
    }

    /** The floating objects shown over the cover of this account; null when none is cached. */
    public FloatCacheData getFloatCacheData(long uin) {
        // Same shared-table pattern as getCachedCover: opened under uin 0, then narrowed to this
        // uin under the holder's lock.
        synchronized (floatCache) {
            refreshCache(floatCache, true);
            floatCache.cache.setSelection("uin='" + uin + "'");
            return (FloatCacheData) floatCache.cache.getData(0);
        }
    }

    /** The avatar decoration (pendant) of this account; null when none is cached. */
    public AvatarCacheData getAvatarCacheData(long uin) {
        // Same pattern as getFloatCacheData, on the avatar table.
        synchronized (avatarCache) {
            refreshCache(avatarCache, true);
            avatarCache.cache.setSelection("uin='" + uin + "'");
            return (AvatarCacheData) avatarCache.cache.getData(0);
        }
    }

    /**
     * LocalConfig key prefixes for each screen: the setSource is appended, as in LocalCoverPath_3,
     * and the value is stored for the logged-in uin.
     */
    private static final String PREF_PENDING_COVER_PATH = "PendingCoverPath_";
    private static final String PREF_PENDING_COVER_FLAGS = "PendingCoverFlags_";
    private static final String PREF_LOCAL_COVER_PATH = "LocalCoverPath_";
    private static final String PREF_LOCAL_COVER_FLAGS = "LocalCoverFlags_";

    /** Set when the account's cover changed here, so the store tabs ask the server again. */
    private static volatile boolean coverNeedUpdate = false;

    /**
     * The picture an earlier offline pick from the screen opened with setSource left to upload,
     * for the logged-in account; null when none.
     */
    public String getPendingCoverPath(int setSource) {
        // The account is read at call time, so after a switch the other account's pick is not
        // seen.
        return LocalConfig.getStringForUin(PREF_PENDING_COVER_PATH + setSource, null, LoginData.getInstance().getUin());
    }

    /** The flags of that pending pick: bit 0x2 save the cover, bit 0x1 hand it back to the caller. */
    public int getPendingCoverFlags(int setSource) {
        return LocalConfig.getIntForUin(PREF_PENDING_COVER_FLAGS + setSource, 0, LoginData.getInstance().getUin());
    }

    /** The local picture last chosen as cover from the screen opened with setSource; null when none. */
    public String getLocalCoverPath(int setSource) {
        return LocalConfig.getStringForUin(PREF_LOCAL_COVER_PATH + setSource, null, LoginData.getInstance().getUin());
    }

    /** The flags of that local cover, bits as in getPendingCoverFlags. */
    public int getCoverFlags(int setSource) {
        return LocalConfig.getIntForUin(PREF_LOCAL_COVER_FLAGS + setSource, 0, LoginData.getInstance().getUin());
    }

    /** The file of the photo-wall upload running for this account; null when none runs. */
    public String getUploadingCoverPath(long uin) {
        // uploadTasks holds whatever is put into it through getUploadTasks; only a
        // PhotoWallUploadTask yields a path, and any other value, or none, gives null.
        Object task = uploadTasks.get(Long.valueOf(uin));
        if (task instanceof com.tencent.upload.uinterface.data.PhotoWallUploadTask) {
            return ((com.tencent.upload.uinterface.data.PhotoWallUploadTask) task).uploadFilePath;
        }
        return null;
    }

    /** A picture of the user's own becomes the account's cover: stored as its custom cover. */
    public void saveCustomCover(CoverCacheData cover) {
        if (cover == null) {
            return;
        }
        // A type that is already set is kept; only an empty one becomes CUSTOM_COVER.
        if (TextUtils.isEmpty(cover.type)) {
            cover.type = CUSTOM_COVER;
        }
        setCurrentCover(cover);
    }

    /** Stores cover as the logged-in account's current cover and marks the tabs for an update. */
    public void setCurrentCover(CoverCacheData cover) {
        if (cover == null) {
            return;
        }
        // A cover with uin 0 is filed under the logged-in account, so the shared table's selection
        // finds it later.
        if (cover.uin == 0) {
            cover.uin = LoginData.getInstance().getUin();
        }
        saveCover(cover);
        // The flag is static and shared by every tab: needUpdate reads it and setNeedUpdate clears
        // or sets it.
        coverNeedUpdate = true;
    }

    /** Asks the server for the logged-in account's cover again; the answer refreshes the cache. */
    public void updateCover() {
        // With a null handler, only the cache write in onGetCoverResponse has an effect.
        getCover(null, LoginData.getInstance().getUin());
    }

    /**
     * A picture of the user's own picked as cover on the screen opened with setSource. save: it
     * becomes the account's cover; returnCover: it is handed back to the caller (flag bits as in
     * getPendingCoverFlags). It is kept as that screen's local cover. Offline (uploadNow false) it
     * is also kept as the pending pick, restored when the screen opens again. Online, a saved
     * cover is uploaded and set, its reply coming to handler as 1000011 with the cover's urls; a
     * cover only handed back needs no upload and succeeds at once with no urls.
     */
    public void uploadCustomCover(Handler handler, String path, boolean save, boolean returnCover, boolean uploadNow, int setSource) {
        long uin = LoginData.getInstance().getUin();
        // Flag bits: save gives 0x2 and returnCover gives 0x1, so both together give 0x3, the
        // value getPendingCoverFlags and getCoverFlags then return.
        int flags = (save ? 0x2 : 0) | (returnCover ? 0x1 : 0);
        // The screen's local cover is recorded on every call, online or not.
        LocalConfig.putStringForUin(PREF_LOCAL_COVER_PATH + setSource, path, uin);
        LocalConfig.putIntForUin(PREF_LOCAL_COVER_FLAGS + setSource, flags, uin);
        // Offline, the pick is also parked as pending and nothing is sent.
        if (!uploadNow) {
            LocalConfig.putStringForUin(PREF_PENDING_COVER_PATH + setSource, path, uin);
            LocalConfig.putIntForUin(PREF_PENDING_COVER_FLAGS + setSource, flags, uin);
            return;
        }
        // Online, a pending pick for this screen is dropped first, since this upload takes its
        // place.
        LocalConfig.removeKeysForUin(new String[] {PREF_PENDING_COVER_PATH + setSource, PREF_PENDING_COVER_FLAGS + setSource}, uin);
        if (save) {
            // setSource doubles as coverSubType, so an earlier upload from the same screen is
            // cancelled and the queue lookups by coverSubType find this one. The banner and
            // private flags are both off, which gives sync flag 0.
            uploadSetCover(handler, path, false, false, false, setSource);
        } else {
            // Built directly rather than from a task, since no task runs for it.
            QZoneResult result = new QZoneResult(1000011);
            result.setSuccess(true);
            result.sendToHandler(handler);
        }
    }

    /**
     * The cover's top padding in pixels: the part of the cover header that stays under the title
     * bar (the user header's offset).
     */
    public static int getCoverPaddingTop() {
        return com.tencent.qphone.base.util.BaseApplication.getContext().getResources()
                .getDimensionPixelSize(com.syteria.R.dimen.user_header_offset);
    }

    /**
     * The tab argument is ignored, so one flag serves every tab.
     */
    public static boolean needUpdate(Object tab) {
        return coverNeedUpdate;
    }

    public static void setNeedUpdate(Object tab, boolean needUpdate) {
        coverNeedUpdate = needUpdate;
    }

    /**
     * Returns the live map, not a copy; entries changed through it are what getUploadingCoverPath
     * reads.
     */
    public static HashMap getUploadTasks(QZoneCoverService service) {
        return service.uploadTasks;
    }

    /**
     * A new picture is uploaded from path for this account: a cached cover that still points at
     * that local file is cleared, so the next load asks the server.
     */
    public static void clearCover(long uin, String path) {
        // A null path clears nothing. Only a cached cover whose local_url equals path is
        // rewritten, with local_url set to null, so getCoverPath then falls back to the cover's
        // server urls.
        if (path == null) {
            return;
        }
        QZoneCoverService service = getInstance();
        CoverCacheData cover = service.getCachedCover(uin);
        if (cover != null && path.equals(cover.local_url)) {
            cover.local_url = null;
            service.saveCover(cover);
        }
    }

    /** The cover header's height: 0.7 of the screen width above 480 px, 0.5 otherwise. */
    public static int getCoverHeight() {
        // A screen width of 720 gives 504, while 480 is not above 480 and gives 240; the cast
        // truncates any fraction.
        if (BaseConfig.getScreenWidth() > 480) {
            return (int) (BaseConfig.getScreenWidth() * 0.7D);
        }
        return (int) (BaseConfig.getScreenWidth() * 0.5D);
    }

    public CoverCacheData getCachedCover(long uin) {
        // Reads the shared cover table narrowed to uin. The lock keeps the selection and the read
        // together, since saveCover and clearCover set the selection on the same cache.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5971x1JvsdPPZBOq4WvZijrSsCD+Cl7bseC8uwhqtYI6VRw==", 0);
        synchronized (coverCache) {
            refreshCache(coverCache, true);
            coverCache.cache.setSelection("uin='" + uin + "'");
            return (CoverCacheData) coverCache.cache.getData(0);
        }
    }

    // set cover
    private void onSetCoverResponse(QZoneTask response) {
        // On failure the request's cover and type are logged when the request struct exists, and
        // the task's message is passed on. On success the url map becomes the data only if it
        // holds a non-empty high- or low-resolution url; otherwise the result succeeds with no
        // data.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972nFgYiOPyvJ0tDqx8qCzB1lkFkPhVFq9PrjeZ1qGtjYg==", 0);
        QZoneResult qZoneResult = response.createResult(1000011);
        QZoneSetCoverRequest setCoverRequest = (QZoneSetCoverRequest) response.request;
        mobile_sub_set_cover_req setCoverRequestRequest = (mobile_sub_set_cover_req) setCoverRequest.req;
        if (!response.isSuccess()) {
            if (setCoverRequestRequest != null) {
                QZLog.e(TAG, "onSetCoverResponse failed: " + "cover = " + setCoverRequestRequest.cover + ", type = " + setCoverRequestRequest.type + ", code = "
                        + response.errorCode);
            }
            qZoneResult.setMessage(response.errorMessage);
        } else {
            mobile_sub_set_cover_rsp coverResponse = (mobile_sub_set_cover_rsp) setCoverRequest.rsp;
            if (coverResponse != null) {
                Map mulRelsotionUrl = coverResponse.MulRelsotionUrl;
                if (mulRelsotionUrl != null
                        && (!TextUtils.isEmpty((CharSequence) mulRelsotionUrl.get(HIGH_RESOLUTION_COVER)) || !TextUtils.isEmpty((CharSequence) mulRelsotionUrl
                                .get(LOW_RESOLUTION_COVER)))) {
                    qZoneResult.setData(mulRelsotionUrl);
                }
            }
        }

        // Success mirrors the task's outcome in both branches.
        qZoneResult.setSuccess(response.isSuccess());
        response.deliverResult(qZoneResult);
    }

    /** The video cover is set: the account's cover is asked for again so the new one shows. */
    private void onSetVideoCoverResponse(QZoneTask response) {
        QZoneResult qZoneResult = response.createResult(1000011);
        if (response.isSuccess()) {
            // The new cover reaches the cache through updateCover's own reply; this result itself
            // carries no data.
            updateCover();
        } else {
            QZLog.e(TAG, "onSetVideoCoverResponse failed: code = " + response.errorCode + ", " + response.errorMessage);
        }
        qZoneResult.setSuccess(response.isSuccess());
        response.deliverResult(qZoneResult);
    }

    public ArrayList getPhotoWallList(boolean addIt) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59726r1HSGQZKxo7zDLlGyaxqkuZxRY4vQ52AQZRRTibFkA==", 0);
        // With addIt true the shared list is emptied and returned; with false it is returned as it
        // is.
        if (addIt && photoWalls != null) {
            photoWalls.clear();
        }
        return photoWalls;
    }

    public void addPhotoWall(PhotoWall obj) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972IBd32UlzMU2gRbf/yLCJMLrj5XKfniVYuwhqtYI6VRw==", 0);
        // New entries go to the front, so the most recently added photo comes first; a null photo
        // is ignored.
        if (obj != null) {
            if (photoWalls == null) {
                photoWalls = new ArrayList();
            }
            photoWalls.add(0, obj);
        }
    }

    public String getPhotoWallUrl(long uin) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59726r1HSGQZKxmGqUIfdVxXXgcIeN1VeaUX5iJkWpPmXdQ==", 0);
        // Returns null until a photo-wall page for uin has been received.
        return (String) photoWallUrls.get(Long.valueOf(uin));
    }

    private void putPhotoWallUrl(long uin, String url) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5973Y2DgPux2226to6IDSdnnXaxT333j4/BbJOWezBrUAeZ4rwPz+MVS9", 0);
        // A later page's cursor replaces the earlier one, null included.
        photoWallUrls.put(Long.valueOf(uin), url);
    }

    private void putPhotoWallIndex(long uin, int updated) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5973Y2DgPux2220FrhJJrWB//gYukwaZQKLJb/wfv+8T1uw==", 0);
        // A negative count is ignored and the previous one is kept.
        if (updated >= 0) {
            photoWallIndexes.put(Long.valueOf(uin), Integer.valueOf(updated));
        }
    }

    public int getPhotoWallIndex(long uin) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59726r1HSGQZKxn2v7UOPdT0Zb9vLlKx0oZH5iJkWpPmXdQ==", 0);
        // Returns 0 when no count is known for uin.
        Integer value = (Integer) photoWallIndexes.get(Long.valueOf(uin));
        if (value != null)
            return value.intValue();
        return 0;
    }

    public void incrementPhotoWallIndex(long uin) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972IBd32UlzMU32v7UOPdT0Zb9vLlKx0oZH5iJkWpPmXdQ==", 0);
        // Reads and then writes without a lock: 3 becomes 4.
        putPhotoWallIndex(uin, getPhotoWallIndex(uin) + 1);
    }

    public IUploadTaskCallback getUploadCallback() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59726r1HSGQZKximHbXW8Tgv0DIs/0ulOjaGl+PutlPmNRg==", 0);
        // Returns the callback built in the constructor, never the one set through
        // setUploadCallback.
        return defaultUploadCallback;
    }

    public void setUploadCallback(IUploadTaskCallback callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59738/06G30p0cWtWqKiKPse3VyvHcj3rHGD4pbyuEfjDRoOlkaKsQxsVCsiXsE8gNcKfg5NJ11hoeA==", 0);
        uploadCallback = callback;
    }
    /**
     * Returns the callback set from outside, which is null until setUploadCallback is called.
     */
    public static IUploadTaskCallback getCustomUploadCallback(QZoneCoverService service) {
        return service.uploadCallback;
    }

    public void putHostKey(long uin, String key) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972wDxD4XvW+T1dqcnIorOqOUfYZmqJ+l2SLrAsUC691Y7F8A61VAVPB", 0);
        // A later key for the same uin replaces the earlier one.
        hostKeys.put(Long.valueOf(uin), key);
    }

    public String getHostKey(long uin) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59725tfQdcLNXs1dqcnIorOqOUfYZmqJ+l2TcBH+8lwO9VQ==", 0);
        // Returns null when no key was stored for uin.
        return (String) hostKeys.get(Long.valueOf(uin));
    }
    
    /**
     * Returns the live map, not a copy.
     */
    public static HashMap getHostKeys(QZoneCoverService service) {
        return service.hostKeys;
    }

    public static String getCoverPath(Context context, CoverCacheData data) {
        // Checks the local file path first, then the high-resolution url, then the low one, and
        // otherwise gives null. With local_url empty, the high url empty and the low url set, the
        // low url is returned; with urls null and no local path, null is returned.
        String coverPath = null;
        if (data == null) {
            coverPath = null;
        } else if (!TextUtils.isEmpty(data.local_url)) {
            coverPath = data.local_url;
        } else if (data.urls != null) {
            coverPath = (String) data.urls.get(QZoneCoverService.HIGH_RESOLUTION_COVER);
            String lowUrl = (String) data.urls.get(QZoneCoverService.LOW_RESOLUTION_COVER);
            if (TextUtils.isEmpty(coverPath)) {
                if (!TextUtils.isEmpty(lowUrl)) {
                    coverPath = lowUrl;
                } else {
                    coverPath = null;
                }
            }
        }
        return coverPath;
    }

    public static boolean isShowGuide(Context context) {
        // Reads a multi-process preference file named after TAG; the guide shows (true) until
        // setShowGuide stores false.
        SharedPreferences preferences = ReflectedMethods.loadMultiProcessSharePrefrence(context, TAG);
        return preferences.getBoolean(PREF_COVER_SHOW_GUIDE, true);
    }

    public static void setShowGuide(Context context, boolean isShow) {
        SharedPreferences preferences = ReflectedMethods.loadMultiProcessSharePrefrence(context, TAG);
        // commit writes to storage before returning, unlike apply.
        preferences.edit().putBoolean(PREF_COVER_SHOW_GUIDE, isShow).commit();
    }

    public static void setPhotoWallFailed(long uin, String text) {
        // Stored in the default store under PhotoWallFailed_ plus the uin; getPhotoWallFailed
        // returns null when nothing is stored.
        LocalConfig.putDefaultString(PREF_PHOTO_WALL_FAILED_PREFIX + uin, text);
    }

    public static String getPhotoWallFailed(long uin) {
        return LocalConfig.getString(PREF_PHOTO_WALL_FAILED_PREFIX + uin, null);
    }

    public static void setPhotoWallUpdated(long uin, boolean updated) {
        // Set when a delete removes one of the first eight shown photos; it reads back false when
        // unset.
        LocalConfig.putDefaultBoolean(PREF_PHOTO_WALL_UPDATED_PREFIX + uin, updated);
    }

    public static boolean isPhotoWallUpdated(long uin) {
        return LocalConfig.getBoolean(PREF_PHOTO_WALL_UPDATED_PREFIX + uin, false);
    }

    private ArrayList convertAdUnits(ArrayList<ParasiticUnit> adData) {
        // A null input gives null; otherwise the result is a list, possibly empty. Only units with
        // data type 1 and non-empty bytes are decoded as QueryADBannerUnit, and units that fail to
        // decode or convert are dropped.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV59721Bq6b3ex7nwUe58m9ZlnEYW5fLFccxz0/qd+RPDTaMw==", 0);
        ArrayList result = null;
        if (adData == null) {
            result = null;
        } else {
            result = new ArrayList();
            for (ParasiticUnit obj : adData) {
                if (obj.iDataType == 1 && obj.vecData != null && obj.vecData.length > 0) {
                    QueryADBannerUnit unit = JceEncoder.decode(QueryADBannerUnit.class, obj.vecData);
                    if (unit != null) {
                        BusinessADBannerData bannerData = convertAdUnit(unit);
                        if (bannerData != null) {
                            result.add(bannerData);
                        }
                    }
                }
            }
        }
        return result;
    }

    private BusinessADBannerData convertAdUnit(QueryADBannerUnit adUnit) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5973ebh0QHnm9ydkp332Sa6Fuks8x3E4LjWjHfBHnEvgwbvs/eXHVy9St", 0);
        // Copies the fields into the business object. sShowTimeRange must be non-null, because its
        // begin and end times are read without a check.
        if (adUnit == null) {
            return null;
        } else {
            BusinessADBannerData ret = new BusinessADBannerData();
            ret.eAdType = adUnit.eAdType;
            ret.iAdID = adUnit.iAdID;
            ret.iTimeBegin = adUnit.sShowTimeRange.iTimeBegin;
            ret.iTimeEnd = adUnit.sShowTimeRange.iTimeEnd;
            ret.iTraceID = adUnit.iTraceID;
            ret.strJmpUrl = adUnit.strJmpUrl;
            ret.strPicUrl = adUnit.strPicUrl;
            ret.schemeUrl = adUnit.strSchemeUrl;

            return ret;
        }
    }

}

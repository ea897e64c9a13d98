/*
 * Fetches users' facades from the server, keeps each per uin in an in-memory map and in the cache
 * database of the logged-in account, and starts downloads for the pictures each facade needs.
 * fetchFacadeInfo and fetchFacadeList each build a QZoneGetFacadeRequest and queue a QZoneTask on
 * the business looper with this service as listener, and onTaskResponse routes the reply by task
 * type. An info reply either deletes the kept facade or builds, sorts, stores and downloads a new
 * one, while a list reply hands its urls to FacadePreloadService. getCacheData reads the map
 * before the database and copies database hits into the map. The database manager is tied to the
 * logged-in uin and is reopened when that uin changes or the manager closes.
 */
package com.syteria.Facade;

import NS_MOBILE_CUSTOM.mobile_facade_get_rsp;

import android.os.Handler;

import com.syteria.Facade.model.ConfigArea;
import com.syteria.Facade.model.FacadeCacheData;
import com.syteria.Facade.model.FacadeViewData;
import com.syteria.Facade.model.UserFacadeCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.component.cache.file.FileCacheService;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ConfigAreaComparator;
import unnamed.QzoneFacadeCacheCloseListener;
import unnamed.QzoneFacadeSingleton;

/**
 * Users' facades: fetches them from the server, keeps them per uin (in memory and in the cache
 * database) and has their pictures downloaded into the facade picture cache.
 */
public class QzoneFacadeService implements IQZoneServiceListener {

    private static final String TAG = "QzoneFacadeService";
    private static final QzoneFacadeSingleton INSTANCE = new QzoneFacadeSingleton();

    /** Directory of the facade picture cache (ImageManager.getCacheFile). */
    public static final String CACHE_IDENTIFIER = "facade";
    private static final String TABLE_NAME = "UserFacade";
    /**
     * Both limits are used only once, when getImageCacheHandler first creates the picture cache.
     */
    private static final int PICTURE_CACHE_CLOUD_LIMIT = 100;
    private static final int PICTURE_CACHE_PHONE_LIMIT = 50;

    /** what of the result sent to a fetch's handler; its data is the FacadeCacheData, or null. */
    public static final int MSG_FACADE_INFO = 1000190;
    /**
     * The data of this result is rsp.vecPreloadUrl, which may be null or empty even on success; a
     * failed result carries no data.
     */
    public static final int MSG_FACADE_LIST = 1000191;

    /**
     * The task type rides on the QZoneTask and comes back as task.mType, which is how
     * onTaskResponse tells the two replies apart.
     */
    private static final int TASK_FACADE_INFO = 1;
    private static final int TASK_FACADE_LIST = 2;

    /**
     * Keyed by uin and guarded by locking the map itself; a null save removes the entry instead of
     * storing null.
     */
    private final HashMap<Long, FacadeCacheData> memoryCache = new HashMap<Long, FacadeCacheData>();
    /**
     * Holds the database manager of the logged-in account; getCacheManager locks on this slot
     * while it reads or replaces it.
     */
    private final CacheSlot cacheSlot = new CacheSlot(TABLE_NAME, UserFacadeCacheData.class);
    private final ConfigAreaComparator areaComparator = new ConfigAreaComparator(this);
    /**
     * Created on first use inside the synchronized getImageCacheHandler, so concurrent callers
     * share one instance.
     */
    private FileCacheService imageCacheHandler;

    public QzoneFacadeService() {
    }

    public static QzoneFacadeService getInstance() {
        return INSTANCE.get(null);
    }

    // ---- picture cache

    public String getCacheIdentifier() {
        // FacadeView passes this to ImageManager.getCacheFile to find a facade picture that is
        // already on disk for the owner's splash.
        return CACHE_IDENTIFIER;
    }

    /** The cache the facade pictures are checked in (see QzoneBatchImageDownloadService.isCached). */
    public String getImageCache() {
        return CACHE_IDENTIFIER;
    }

    public synchronized FileCacheService getImageCacheHandler() {
        if (this.imageCacheHandler == null) {
            this.imageCacheHandler = CacheManager.getFileCacheService(CACHE_IDENTIFIER, PICTURE_CACHE_CLOUD_LIMIT,
                    PICTURE_CACHE_PHONE_LIMIT);
        }
        return this.imageCacheHandler;
    }

    // ---- facades kept

    /** The facade of a user, from memory or the cache database; null when none is kept. */
    public FacadeCacheData getCacheData(long uin) {
        synchronized (this.memoryCache) {
            // Only the map lookup is under the lock; the database query below runs unlocked, so
            // two misses for one uin can both query and both put the same row.
            FacadeCacheData data = this.memoryCache.get(Long.valueOf(uin));
            if (data != null) {
                return data;
            }
        }
        DbCacheManager manager = getCacheManager();
        // No manager means no database for the current account, so a map miss ends here with no
        // facade.
        if (manager == null) {
            return null;
        }
        // Only the first row for the uin is read, so a facade saved under a uin is found only
        // through the first matching row.
        UserFacadeCacheData row = manager.queryFirst("uin=?", new String[] {String.valueOf(uin)});
        if (row == null || row.mFacadeCacheData == null) {
            return null;
        }
        synchronized (this.memoryCache) {
            this.memoryCache.put(Long.valueOf(uin), row.mFacadeCacheData);
        }
        return row.mFacadeCacheData;
    }

    private void saveCacheData(long uin, FacadeCacheData data) {
        // The map is updated before the database, so getCacheData sees the new value even if the
        // database write fails or no manager exists.
        synchronized (this.memoryCache) {
            if (data == null) {
                this.memoryCache.remove(Long.valueOf(uin));
            } else {
                this.memoryCache.put(Long.valueOf(uin), data);
            }
        }
        DbCacheManager manager = getCacheManager();
        if (manager == null) {
            return;
        }
        if (data == null) {
            manager.delete("uin=?", new String[] {String.valueOf(uin)});
        } else {
            // A new facade is written as a fresh row built from the uin and data, using
            // SAVE_MODE_APPEND.
            manager.save(new UserFacadeCacheData(uin, data), DbCacheManager.SAVE_MODE_APPEND);
        }
    }

    /** Puts a facade's areas in the order of their indexId (the order their rect lays them out). */
    public void updateConfigAreas(ArrayList configAreas) {
        if (configAreas == null) {
            return;
        }
        // remove(null) drops one null per call and returns false once none are left; for [a, null,
        // b, null] the loop runs twice and leaves [a, b].
        while (configAreas.remove(null)) {
            // drop empty items: the comparator needs areas
        }
        // Sorts the caller's own list in place, so the FacadeViewData that owns it keeps the new
        // order.
        Collections.sort(configAreas, this.areaComparator);
    }

    // ---- fetching

    /** Asks for the facade of the logged-in user's host page (hostUin), as seen by uin. */
    public void requestFacade(long uin, long hostUin) {
        // A hostUin of 0 falls back to the viewer; requestFacade(10, 0) fetches uin 10 and
        // requestFacade(10, 20) fetches 20. With no handler, the reply is only stored and never
        // sent.
        fetchFacadeInfo(null, hostUin != 0 ? hostUin : uin);
    }

    /** Asks for the facade of a user; the result goes to the handler (may be null) as MSG_FACADE_INFO. */
    public void fetchFacadeInfo(Handler handler, long uin) {
        // The request keeps the uin so that onFacadeInfo knows whose facade came back;
        // lastRefreshTime is unused for info and set to 0.
        QZoneGetFacadeRequest request = new QZoneGetFacadeRequest(QZoneGetFacadeRequest.CMD_INFO, uin, 0L);
        QZoneBusinessLooper.getInstance().addTask(new QZoneTask(request, handler, this, TASK_FACADE_INFO));
    }

    /** Asks which facade pictures changed since lastRefreshTime, to preload them. */
    public void fetchFacadeList(Handler handler, long lastRefreshTime) {
        QZoneGetFacadeRequest request = new QZoneGetFacadeRequest(QZoneGetFacadeRequest.CMD_LIST,
                LoginData.getInstance().getUin(), lastRefreshTime);
        QZoneBusinessLooper.getInstance().addTask(new QZoneTask(request, handler, this, TASK_FACADE_LIST));
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        if (!(task.mRequest instanceof QZoneGetFacadeRequest)) {
            return;
        }
        QZoneGetFacadeRequest request = (QZoneGetFacadeRequest) task.mRequest;
        // getResp gives null for a reply of another type, and both handlers below treat null as a
        // failure.
        mobile_facade_get_rsp rsp = request.getResp();
        switch (task.mType) {
            case TASK_FACADE_INFO:
                onFacadeInfo(task, request.uin, rsp);
                break;
            case TASK_FACADE_LIST:
                onFacadeList(task, rsp);
                break;
            default:
                break;
        }
    }

    private void onFacadeInfo(QZoneTask task, long uin, mobile_facade_get_rsp rsp) {
        QZoneResult result = task.getResult(MSG_FACADE_INFO);
        // A failed task or missing reply leaves the kept facade untouched and only reports the
        // failure.
        if (!result.getSucceed() || rsp == null) {
            QZLog.w(TAG, "facade of " + uin + " not fetched: " + task.mResultCode);
            result.setSucceed(false);
        } else if (rsp.vecFacadeView == null || rsp.vecFacadeView.isEmpty()) {
            // the user wears no facade (any more)
            saveCacheData(uin, null);
            // Success with no data tells the handler that the user now has no facade.
            result.setSucceed(true);
        } else {
            FacadeCacheData data = new FacadeCacheData();
            data.mUin = uin;
            data.mFacadeStyle = rsp.iFacadeStyle;
            data.mTimeStamp = rsp.timestamp;
            ArrayList views = FacadeViewData.fromFacadeViewList(rsp.vecFacadeView, uin);
            data.mFacadeViewDatas = new ArrayList<FacadeViewData>();
            for (Object view : views) {
                // Each item that fromFacadeViewList returns must be a FacadeViewData, or this cast
                // throws.
                FacadeViewData viewData = (FacadeViewData) view;
                if (viewData.configArea != null) {
                    // Areas are sorted before the facade is saved or its urls are listed, so the
                    // cache and the download both see the sorted order.
                    updateConfigAreas(viewData.configArea);
                }
                data.mFacadeViewDatas.add(viewData);
            }
            // The facade is saved before its pictures start downloading, so it can be read from
            // the cache while they are still on the way.
            saveCacheData(uin, data);
            List<String> urls = data.getImageWithoutAvatarUrls();
            if (!urls.isEmpty()) {
                // The uin, as a string, names the download batch.
                QzoneFacadeInfoDownloadService.getInstance().download(String.valueOf(uin), urls);
            }
            result.setData(data);
            result.setSucceed(true);
        }
        // Handlers are optional; requestFacade passes none, so its replies only update the cache.
        if (task.getHandler() != null) {
            task.sendResultMsg(result);
        }
    }

    private void onFacadeList(QZoneTask task, mobile_facade_get_rsp rsp) {
        QZoneResult result = task.getResult(MSG_FACADE_LIST);
        if (result.getSucceed() && rsp != null) {
            if (rsp.vecPreloadUrl != null && !rsp.vecPreloadUrl.isEmpty()) {
                // Preloading starts only for a non-empty list, but the result below still carries
                // the list, whether it is null or empty.
                FacadePreloadService.getInstance().preload(rsp.vecPreloadUrl);
            }
            result.setData(rsp.vecPreloadUrl);
            result.setSucceed(true);
        } else {
            result.setSucceed(false);
        }
        if (task.getHandler() != null) {
            task.sendResultMsg(result);
        }
    }

    // ---- cache database of the logged-in account

    private DbCacheManager getCacheManager() {
        CacheSlot slot = this.cacheSlot;
        synchronized (slot) {
            long uin = LoginData.getInstance().getUin();
            // Reopens when the account changed, when there is no manager yet, or when the old one
            // closed. Switching from uin 10 to uin 20 opens uin 20's table.
            if (uin != slot.uin || slot.cacheManager == null || slot.cacheManager.isClosed()) {
                slot.uin = uin;
                slot.cacheManager = DbCacheService.getInstance().getCacheManager(slot.dataClass, uin, slot.cacheName);
                if (slot.cacheManager != null) {
                    // The slot's one close listener is set again on each new manager, since every
                    // reopen returns a different object.
                    slot.cacheManager.setOnCloseListener(slot.closeListener);
                }
            }
            // May be null when DbCacheService gives no manager; callers then skip the database.
            return slot.cacheManager;
        }
    }

    /** The cache table of one account; emptied (uin 0, no manager) when its database closes. */
    public static final class CacheSlot {
        /**
         * Made once per slot in the constructor and shared by every manager the slot opens.
         */
        final DbCacheManager.OnCloseListener closeListener;
        final String cacheName;
        final Class<? extends DbCacheData> dataClass;
        /**
         * cacheManager and uin change only inside getCacheManager under the slot's lock, plus
         * whatever the close listener does.
         */
        public DbCacheManager cacheManager;
        public long uin;

        public CacheSlot(String cacheName, Class<? extends DbCacheData> dataClass) {
            this.cacheName = cacheName;
            this.dataClass = dataClass;
            this.closeListener = new QzoneFacadeCacheCloseListener(this);
        }
    }
}

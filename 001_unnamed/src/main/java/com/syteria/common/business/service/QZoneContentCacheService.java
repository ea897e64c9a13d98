/*
 * Keeps per-account content entries keyed by unikey, each holding a content string and a timestamp
 * in seconds, in an in-memory list mirrored in a database table. getDbManager reopens the table
 * for the logged-in uin when needed. saveCacheData writes through to both the list and the table,
 * while getCachedData reads only the list and ignores entries older than 12 hours. onLogin empties
 * the list and reloads it on the normal worker thread after expired rows are deleted; onLogout
 * empties it and closes the table. Once the list passes 50 entries, the oldest key is removed by a
 * task posted to the worker thread.
 */
package com.syteria.common.business.service;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.BusinessContentCacheData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.CacheHolder;
import unnamed.DeleteCacheDataTask;
import unnamed.ContentCacheSaveTask;

public class QZoneContentCacheService
{
    public static final int DEFAULT_PAGE_SIZE = 5;
    private static final String CACHE_NAME = "ContentCache";
    public static final int INSERT_MODE = 1;
    /**
     * Twelve hours in seconds, the same value as the literal 43200 in deleteExpiredEntries and
     * getCachedData.
     */
    static final int EXPIRE_SECONDS = 43200;
    /**
     * Entry count above which trimCache removes one; the same value as the literal 50 used below.
     */
    static final int MAX_CACHE_SIZE = 50;
    public static final int UPDATE_MODE = 2;
    /**
     * Holds the current uin and table manager; reachable from outside through getCacheHolder.
     */
    private final CacheHolder cacheHolder;
    private List cachedItems;
    DbCacheManager.OnCloseListener closeListener;

    public QZoneContentCacheService()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.cachedItems = new ArrayList();
        this.cacheHolder = new CacheHolder(this);
        // A closed manager is never reused: the holder opens the table again on its next use.
        this.closeListener = new DbCacheManager.OnCloseListener() {
            @Override
            public void onClose(DbCacheManager manager) {
                // The identity check keeps a late close of an old manager from clearing one that
                // ensureCacheManager has already opened again.
                if (cacheHolder.dbManager == manager) {
                    cacheHolder.dbManager = null;
                }
            }
        };
    }

    public static CacheHolder getCacheHolder(QZoneContentCacheService service) {
        return service.cacheHolder;
    }

    // reopens the cache when the account changed or the old one was closed
    private void ensureCacheManager(CacheHolder holder) {
        // After a switch from uin 100 to 200, the manager for 200 is fetched and given the
        // selection "uin=200". A missing or closed manager is replaced the same way for an
        // unchanged uin.
        if (holder != null) {
            long uin = LoginData.getInstance().getUin();
            if ((uin != holder.uin) || (holder.dbManager == null) || (holder.dbManager.isClosed())) {
                holder.uin = uin;
                holder.dbManager = DbCacheService.getInstance().getCacheManager(BusinessContentCacheData.class, uin, "ContentCache");
                holder.dbManager.setSelection("uin=" + uin);
                // The listener is set on each new manager, so closing that manager clears the
                // holder.
                holder.dbManager.setOnCloseListener(this.closeListener);
            }
        }
    }

    /**
     * Every table access goes through here, so each one first checks the account and reopens the
     * table if needed.
     */
    private DbCacheManager getDbManager() {                                                  ensureCacheManager(this.cacheHolder);
        return this.cacheHolder.dbManager;
    }

    public synchronized void deleteExpiredEntries()
    {
        // Cutoff in seconds: at 1,000,000 s the filter is timestamp<956800, so rows written in the
        // last 12 hours stay.
        String str = "timestamp<" + (int) (System.currentTimeMillis() / 1000L - 43200L);
        DbCacheManager dbManager = getDbManager();
        dbManager.delete(str);
    }

    public void loadCacheFromDb()
    {
        DbCacheManager dbManager = getDbManager();
        if (dbManager != null)
        {
            // Rows are appended, not merged; onLogin clears the list first, so a reload does not
            // duplicate them.
            ArrayList list = dbManager.queryAll();
            if (list != null)
                this.cachedItems.addAll(list);
        }
    }

    public void clearMemoryCache() {
        if (this.cachedItems != null)
            this.cachedItems.clear();
    }

    public synchronized BusinessContentCacheData getCachedData(String unikey) {
        BusinessContentCacheData result = null;
        // Only the first entry with the key is examined. If it is older than 12 hours the result
        // is null, though the entry stays in the list. A fresh entry is returned as a copy, so
        // callers cannot change the cached one.
        if ((unikey != null) && (!TextUtils.isEmpty(unikey)) && (this.cachedItems != null) && (!this.cachedItems.isEmpty()))
        {
            Iterator iterator = this.cachedItems.iterator();
            while (iterator.hasNext())
            {
                BusinessContentCacheData cached = (BusinessContentCacheData)iterator.next();
                if (!unikey.equals(cached.getUnikey())) {
                    continue;
                }
                if (System.currentTimeMillis() / 1000L - 43200L < cached.getTimestamp())
                {
                    result = new BusinessContentCacheData(cached);
                }
                break;
            }
        }
        return result;
    }

    public synchronized void saveCacheData(BusinessContentCacheData data, int mode) {
        DbCacheManager manager = getDbManager();
        if ((manager != null) && (data != null) && (this.cachedItems != null))
        {
            // The record takes the uin the table was opened for, so it matches the uin= filters
            // below.
            data.setUin(this.cacheHolder.uin);
            Iterator iterator = this.cachedItems.iterator();
            BusinessContentCacheData cached;
            boolean find = false;
            while (iterator.hasNext())
            {
                cached = (BusinessContentCacheData)iterator.next();
                if (!data.getUnikey().equals(cached.getUnikey())) {
                    continue;
                }
                // Same key and same content: nothing is written, and the stored timestamp is not
                // refreshed.
                if (data.getContent().equals(cached.getContent()))
                    return;
                cached.setContent(data.getContent());
                cached.setTimestamp(data.getTimestamp());
                find = true;
                break;
            }

            if (find) {
                // Single quotes in the key are doubled so the key stays inside the SQL string
                // literal.
                manager.update(data, "uin=" + this.cacheHolder.uin + " AND unikey='" + data.getUnikey().replace("'", "''") + "'");
            } else {
                ArrayList list = new ArrayList();
                list.add(data);
                manager.insert(list, 1);

                // The list keeps its own copy, so later changes the caller makes to data do not
                // reach the cache.
                cached = new BusinessContentCacheData(data);
                this.cachedItems.add(cached);
                if (this.cachedItems.size() > 50)
                    trimCache();
            }
        }
    }

    // drops the oldest entry once the cache grows past its limit
    protected synchronized void trimCache()
    {
        // Finds the smallest timestamp, with 0 meaning none found yet; stamps 500, 300 and 800
        // select the key stamped 300. The removal is posted, not done here, so the list stays
        // above 50 until the task runs.
        if ((this.cachedItems != null) && (this.cachedItems.size() > 50))
        {
            int cacheTimestamp = 0;
            String key = "";

            Iterator iterator = this.cachedItems.iterator();
            while (iterator.hasNext())
            {
                BusinessContentCacheData cached = (BusinessContentCacheData)iterator.next();
                if ((cacheTimestamp == 0) || (cached.getTimestamp() < cacheTimestamp))
                {
                    cacheTimestamp = cached.getTimestamp();
                    key = cached.getUnikey();
                }
            }
            asyncDeleteData(key);
        }
    }

    public synchronized void removeCacheData(String key)
    {
        DbCacheManager dbManager = getDbManager();
        // Removes only the first list entry with the key, then deletes every table row of this uin
        // that has the key.
        if ((key != null) && (!TextUtils.isEmpty(key)) && (dbManager != null) && (this.cachedItems != null))
        {
            Iterator iterator = this.cachedItems.iterator();
            BusinessContentCacheData found = null;
            while (iterator.hasNext())
            {
                BusinessContentCacheData cached = (BusinessContentCacheData)iterator.next();
                if (key.equals(cached.getUnikey()))
                {
                    found = cached;
                    this.cachedItems.remove(found);
                    break;
                }
            }

            if (found != null)
                dbManager.delete("uin=" + this.cacheHolder.uin + " AND unikey='" + key.replace("'", "''") + "'");
        }
    }

    /**
     * A new account is logged in: the entries of the previous one leave memory, and the new
     * account's table is read (its expired rows dropped first) on the normal worker thread.
     */
    public void onLogin(long uin)
    {
        // The list is emptied at once under the lock. The slower purge and reload run later on the
        // worker thread under the same lock, so other synchronized calls wait for them.
        synchronized (this) {
            clearMemoryCache();
        }
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new Runnable() {
            @Override
            public void run() {
                synchronized (QZoneContentCacheService.this) {
                    deleteExpiredEntries();
                    loadCacheFromDb();
                }
            }
        });
    }

    /** The account is logged out: its entries leave memory and its table is closed. */
    public synchronized void onLogout()
    {
        clearMemoryCache();
        // The holder is cleared before the close, so the close listener finds nothing to reset.
        DbCacheManager dbManager = this.cacheHolder.dbManager;
        this.cacheHolder.dbManager = null;
        if (dbManager != null && !dbManager.isClosed())
            dbManager.close();
    }

    public void asyncSaveData(BusinessContentCacheData data, int mode)
    {
        // Null data is ignored; otherwise the save runs later on the normal worker thread with the
        // given mode.
        if (data != null)
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ContentCacheSaveTask(this, data, mode));
    }

    public void asyncDeleteData(String key)
    {
        // A null key is ignored; otherwise the removal runs later on the same worker thread as the
        // saves.
        if (key != null)
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new DeleteCacheDataTask(this, key));
    }
}

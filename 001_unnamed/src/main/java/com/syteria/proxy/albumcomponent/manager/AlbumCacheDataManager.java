/*
 * Keeps one lazily opened database manager per album-related table for the current account. Each
 * TableCache pairs a fixed table name and model class with the last uin and manager it was opened
 * for. The public getters all go through getManager, which reopens the manager through GlobalEnv
 * when the account changed or the manager is missing or closed. clear closes open managers and
 * resets holders under the write lock, flush drops managers' in-memory caches, and the two sort
 * setters remove a stored entry keyed by a sort string.
 */
package com.syteria.proxy.albumcomponent.manager;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.MaterialCateCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.IDbManager;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import mqq.app.MobileQQ;

public class AlbumCacheDataManager
{

    private static final String TAG = "AlbumCacheDataManager";

    /**
     * Taken only as a write lock, by clear and flush, so those two never run at the same time; the
     * getters do not take it.
     */
    private ReadWriteLock lock;

    private static final String ALBUM_LIST_TABLE = "TABLE_ALBUMLIST";

    private static final String ALBUM_SOCIAL_INFO_TABLE = "TABLE_ALBUM_SOCIAL_INFO";

    private static final String PHOTO_TABLE = "TABLE_PHOTO";

    private static final String RECENT_LIST_TABLE = "TABLE_RECENTLIST";

    private static final String MATERIAL_CATE_TABLE = "TABLE_MATERIAL_CATE";

    private static final String FAKE_PHOTO_TABLE = "TABLE_FAKE_PHOTO";

    private static final String FAKE_RECENT_LIST_TABLE = "TABLE_FAKE_RECENTLIST";

    private static final String VIDEO_LIST_TABLE = "TABLE_VIDEO_LIST";

    /**
     * The holder references never change; only their uin and manager are swapped. The album-list
     * and photo holders also serve as monitors for the two sort setters.
     */
    private final TableCache albumListCache;

    private final TableCache albumSocialInfoCache;

    public final TableCache photoCache;

    private final TableCache recentPhotoCache;

    private final TableCache materialCateCache;

    private final TableCache fakePhotoCache;

    private final TableCache fakeRecentPhotoCache;

    private final TableCache videoListCache;

    /**
     * Written by setSortOrder and zeroed by clear.
     */
    private long sortOrder;

    /**
     * Last album id passed to setPhotoSort. It starts at 0 and clear does not reset it, so a first
     * call with album id 0 removes nothing.
     */
    private long albumId;

    /**
     * Brings one holder up to date for the account that is logged in now; a null holder is left
     * unchanged.
     */
    private void refreshCache(TableCache dbCache)
    {
        if(dbCache == null)
            return;
        // The uin is read fresh on every call, so an account switch is picked up by the next
        // getter. For example, a holder last opened for uin 100 gets a new manager once the uin is
        // 200.
        long uin = AlbumEnvCommon.getInstance().getUin();
        // Recreate the manager when the account changed or the current one can't be reused
        if(uin != dbCache.uin || dbCache.dbManager == null || !dbCache.dbManager.isOpen())
        {
            dbCache.uin = uin;
            dbCache.dbManager = GlobalEnv.getDbManager(dbCache.dataClass, uin, dbCache.tableName);
        }
    }

    public AlbumCacheDataManager()
    {
        // When the flag is set, this refers to MobileQQ's class object so that class is loaded at
        // this point; the returned name is discarded.
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        lock = new ReentrantReadWriteLock();
        // Each holder starts with uin 0 and no manager, so the first getter call on it always
        // opens one through GlobalEnv.
        albumListCache = new TableCache("TABLE_ALBUMLIST", AlbumCacheData.class);
        albumSocialInfoCache = new TableCache("TABLE_ALBUM_SOCIAL_INFO", AlbumSocialInfoCacheData.class);
        photoCache = new TableCache("TABLE_PHOTO", PhotoCacheData.class);
        recentPhotoCache = new TableCache("TABLE_RECENTLIST", RecentPhotoCacheData.class);
        materialCateCache = new TableCache("TABLE_MATERIAL_CATE", MaterialCateCacheData.class);
        fakePhotoCache = new TableCache("TABLE_FAKE_PHOTO", PhotoCacheData.class);
        fakeRecentPhotoCache = new TableCache("TABLE_FAKE_RECENTLIST", RecentPhotoCacheData.class);
        videoListCache = new TableCache("TABLE_VIDEO_LIST", VideoCacheData.class);
    }

    public IDbManager getAlbumListManager()
    {
        return getManager(albumListCache);
    }

    public IDbManager getAlbumSocialInfoManager()
    {
        return getManager(albumSocialInfoCache);
    }

    public IDbManager getPhotoManager()
    {
        return getManager(photoCache);
    }

    public IDbManager getRecentPhotoManager()
    {
        return getManager(recentPhotoCache);
    }

    public IDbManager getMaterialCateManager()
    {
        return getManager(materialCateCache);
    }

    public IDbManager getFakePhotoManager()
    {
        return getManager(fakePhotoCache);
    }

    public IDbManager getFakeRecentPhotoManager()
    {
        return getManager(fakeRecentPhotoCache);
    }

    public IDbManager getVideoListManager()
    {
        return getManager(videoListCache);
    }

    /**
     * Every typed getter ends here. The returned reference can change after an account switch or a
     * close, so keeping it past that point keeps the old manager.
     */
    public IDbManager getManager(TableCache dbCache)
    {
        refreshCache(dbCache);
        return dbCache.dbManager;
    }

    public void clear()
    {
        try
        {
            lock.writeLock().lock();
            if(albumListCache.dbManager != null)
                albumListCache.dbManager.close();
            if(albumSocialInfoCache.dbManager != null)
                albumSocialInfoCache.dbManager.close();
            if(photoCache.dbManager != null)
                photoCache.dbManager.close();
            if(recentPhotoCache.dbManager != null)
                recentPhotoCache.dbManager.close();
            if(materialCateCache.dbManager != null)
                materialCateCache.dbManager.close();
            if(videoListCache.dbManager != null)
                videoListCache.dbManager.close();
            if(fakePhotoCache.dbManager != null)
                fakePhotoCache.dbManager.close();
            if(fakeRecentPhotoCache.dbManager != null)
                fakeRecentPhotoCache.dbManager.close();
            // sortOrder is zeroed together with the holders below, while albumId keeps its value.
            sortOrder = 0L;
            // A reset holder has uin 0 and no manager, so the next getter call on it reopens one
            // through GlobalEnv.
            albumListCache.reset();
            albumSocialInfoCache.reset();
            photoCache.reset();
            recentPhotoCache.reset();
            materialCateCache.reset();
            fakePhotoCache.reset();
            fakeRecentPhotoCache.reset();
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }

    public void flush()
    {
        try
        {
            lock.writeLock().lock();
            // Unlike clear, this leaves managers open and holders keep their uin. clearCache is
            // called on the album-list, social-info, photo, recent, material and video managers,
            // skipping any that were never opened.
            if(albumListCache.dbManager != null)
                albumListCache.dbManager.clearCache();
            if(albumSocialInfoCache.dbManager != null)
                albumSocialInfoCache.dbManager.clearCache();
            if(photoCache.dbManager != null)
                photoCache.dbManager.clearCache();
            if(recentPhotoCache.dbManager != null)
                recentPhotoCache.dbManager.clearCache();
            if(materialCateCache.dbManager != null)
                materialCateCache.dbManager.clearCache();
            if(videoListCache.dbManager != null)
                videoListCache.dbManager.clearCache();
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }

    public void setSortOrder(long sortOrder)
    {
        // Locking the album-list holder keeps the field write and the key removal together for
        // other code that locks the same holder. getAlbumListManager may open a manager first if
        // none is open.
        synchronized(albumListCache)
        {
            this.sortOrder = sortOrder;
            getAlbumListManager().removeByKey("sortorder");
        }
    }

    public void setPhotoSort(long albumId, int mode)
    {
        // Builds the key from mode: 8 gives "shoottime desc", 9 gives "shoottime asc", and any
        // other value gives "uploadtime desc".
        String sort = "uploadtime";
        String order = " desc";
        if(mode == 8 || mode == 9)
            sort = "shoottime";
        if(mode == 9)
            order = " asc";
        synchronized(photoCache)
        {
            // The key is removed only when the album changes, so repeating the same album id, even
            // with a different mode, removes nothing.
            if(this.albumId != albumId)
            {
                this.albumId = albumId;
                getPhotoManager().removeByKey(sort + order);
            }
        }
    }

    /**
     * Mutable holder whose package-private fields the manager reads and writes directly; tableName
     * and dataClass are the arguments passed to GlobalEnv.getDbManager.
     */
    static final class TableCache
    {

        long uin;

        IDbManager dbManager;

        String tableName;

        Class dataClass;

        public TableCache(String tableName, Class dataClass)
        {
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                MobileQQ.class.getName();
            this.tableName = tableName;
            this.dataClass = dataClass;
        }

        /**
         * Clears uin to 0 and drops the manager reference without closing it, so clear closes each
         * manager before calling this.
         */
        public void reset()
        {
            uin = 0L;
            dbManager = null;
        }
    }

}

/*
 * Creates and hands out named FileCache instances, one per name for the life of the process, each
 * wired to a single shared StorageCleanupHandler that is told about low storage. It also resolves
 * cache directories. One set lies under external storage and is null when that storage is not
 * mounted; the other lies under the app's private cache or files directory and always resolves.
 * FileCache calls these path helpers to decide where its files live.
 */
package com.tencent.component.network.module.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.component.network.downloader.common.DownloadUtils;
import com.tencent.component.network.module.cache.file.FileCache;
import com.tencent.component.network.module.cache.file.StorageCleanupHandler;
import com.tencent.component.network.utils.AssertUtil;
import com.tencent.component.network.utils.FileUtils;

import java.io.File;
import java.util.HashMap;

import unnamed.DefaultCleaner;
import unnamed.StorageDirs;

public class FileCacheManager {
    /**
     * Keyed by cache name and guarded by synchronizing on the map itself; entries are never
     * removed here.
     */
    private static final HashMap caches = new HashMap();
    /**
     * One listener shared by every cache this class creates, so its counters span all caches.
     */
    private static final StorageCleanupHandler cleanupHandler = new StorageCleanupHandler(new DefaultCleaner());

    private FileCacheManager() {
    }

    public static boolean isExternalStorageMounted() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Returns null when external storage is not mounted or the directory lookup yields null;
     * callers must handle that.
     */
    private static String getBaseCachePath(Context context, boolean external) {
        String basePath = null;
        if (isExternalStorageMounted()) {
            File rootDir;
            if (!external) {
                rootDir = StorageDirs.getExternalCacheDir(context, false);
            } else {
                rootDir = StorageDirs.getExternalFilesDir(context, "cache", false);
            }
            if (rootDir != null) {
                basePath = rootDir.getAbsolutePath();
            }
        }
        return basePath;
    }

    public static String getBaseCacheDir(Context context, boolean external) {
        return !external ? context.getCacheDir().getAbsolutePath() : new StringBuilder().append(context.getFilesDir().getAbsolutePath()).append(File.separator).append("cache").toString();
    }

    /**
     * Derives a per-process name so processes get separate caches. A process named "app:remote"
     * gets "tmp_remote", while a name with no colon, or with its last colon at index 0, gets plain
     * "tmp". The default sizes are 500 and 200.
     */
    public static FileCache getCache(Context context) {
        String tmp = "tmp";
        String process = DownloadUtils.getProcessName(context);
        if ((process != null) && (process.contains(":"))) {
            int index = process.lastIndexOf(":");
            if (index > 0) {
                index++;
                tmp = "tmp" + "_" + process.substring(index);
            }
        }

        return getCache(context, tmp, 500, 200);
    }

    public static FileCache getCache(Context context, String cacheName, int memorySize, int diskSize) {
        return getCache(context, cacheName, memorySize, diskSize, false);
    }

    /**
     * Get-or-create under the map lock: a later call with an existing name returns the first
     * instance and ignores its sizes and external flag. An empty name fails the assertion.
     */
    public static FileCache getCache(Context context, String cacheName, int memorySize, int diskSize, boolean external) {
        AssertUtil.assertTrue(!TextUtils.isEmpty(cacheName));
        FileCache cache = null;
        synchronized (caches) {
            cache = (FileCache) caches.get(cacheName);
            if (cache == null) {
                cache = new FileCache(context, cacheName, memorySize, diskSize, external);
                cache.setListener(cleanupHandler);
                caches.put(cacheName, cache);
            }
        }
        return cache;
    }

    public static String getCachePath(Context context, String fileName, boolean external) {
        String result = getBaseCachePath(context, external);
        if (result == null) {
            return null;
        }
        if (!TextUtils.isEmpty(fileName)) {
            File dir = new File(result + File.separator + fileName);
            // The class lock keeps two threads from racing between removing a plain file that sits
            // at the directory path and creating the directory.
            synchronized (FileCacheManager.class) {
                if (dir.isFile()) {
                    FileUtils.delete(dir);
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            result = dir.getAbsolutePath();
        }
        return result;
    }

    /**
     * Returns the live map, not a copy; getCache guards it by locking on it.
     */
    public static HashMap getCacheMap() {
        return caches;
    }

    /**
     * Works like getCachePath but is built on the internal directories, so it never returns null,
     * and it runs without the class lock.
     */
    public static String getOrCreateCachePath(Context context, String fileName, boolean external) {
        String result = getBaseCacheDir(context, external);
        if (!TextUtils.isEmpty(fileName)) {
            File dir = new File(result + File.separator + fileName);
            if (dir.isFile()) {
                FileUtils.delete(dir);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            result = dir.getAbsolutePath();
        }
        return result;
    }

}

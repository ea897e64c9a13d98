/*
 * Keeps decoded images in two layers: a strong LRU cache filled by put, and a secondary cache
 * checked only when the first misses. Every lookup and removal first drains refQueue through
 * evictCollected, which drops secondary entries whose values have been queued there. Both caches
 * are built with this instance, so the static accessors let that code reach the secondary cache,
 * the queue and the eviction step. The public methods that touch the caches are synchronized on
 * this object, so all cache access and the counters go through one lock. Hit and miss counts are
 * only updated by get and are reset each time toString is called.
 */
package com.syteria.component.cache.image;

import android.app.ActivityManager;
import android.os.Debug;
import android.util.Log;

import com.syteria.component.cache.image.model.Image;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.qzone.component.cache.common.ExtendLruCache;

import java.lang.ref.ReferenceQueue;

import unnamed.CachedImageEntry;
import unnamed.ImageCacheValue;
import unnamed.ImageMemoryCache;
import unnamed.SecondaryImageCache;

public class ImageCache {

    /** Whether two cache keys name the same picture (e.g. one url in two sizes). */
    public interface Matcher extends ExtendLruCache.Matcher<Object> {
        boolean matches(ImageCacheService.Entry key, ImageCacheService.Entry other);

        /** The LRU caches compare their keys through this; keys other than entries by equals. */
        @Override
        default boolean match(Object requested, Object cached) {
            if (requested instanceof ImageCacheService.Entry && cached instanceof ImageCacheService.Entry) {
                return matches((ImageCacheService.Entry) requested, (ImageCacheService.Entry) cached);
            }
            return requested == null ? cached == null : requested.equals(cached);
        }
    }
    /**
     * Lowest capacity either cache can have; put also stores nothing unless the strong cache's
     * maxSize is above it.
     */
    private static final int MIN_CAPACITY = 1;
    private final String TAG = "ImageCache";
    private final ExtendLruCache memoryCache;
    /**
     * Misses and hits count only calls to get, and are cleared by toString, so they cover the
     * period since the last toString.
     */
    private int misses;
    private int hits;
    private int maxSize;
    private final ExtendLruCache weakCache;
    /**
     * Not final because clear swaps in a new queue.
     */
    private ReferenceQueue refQueue = new ReferenceQueue();

    public static ExtendLruCache getWeakCache(ImageCache param) {
        return param.weakCache;
    }

    public static ReferenceQueue getRefQueue(ImageCache param) {
        return param.refQueue;
    }

    public static void triggerEvict(ImageCache param) {
        param.evictCollected();
    }

    /**
     * Both sizes are raised to at least 1, so (0, 10) yields a strong cache of capacity 1 and a
     * secondary cache of 10.
     */
    public ImageCache(int paramInt1, int paramInt2) {
        int i = paramInt1;
        if (i < 1) {
            i = 1;
        }
        int j = paramInt2;
        if (j < 1) {
            j = 1;
        }
        this.memoryCache = new ImageMemoryCache(this, i);
        this.weakCache = new SecondaryImageCache(this, j);
    }

    /**
     * Writes system and process memory figures plus both caches' toString to the log; any
     * exception is caught and printed, so it never reaches the caller.
     */
    private void logMemoryInfo() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmqYf0aoO4b93Xf9c+/0UQtS7CGq1gjpVH", 0);
        try {
            ActivityManager localActivityManager = (ActivityManager) BaseApplicationImpl.getContext().getSystemService("activity");
            ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
            localActivityManager.getMemoryInfo(localMemoryInfo);
            int[] pids = new int[1];
            pids[0] = android.os.Process.myPid();
            Debug.MemoryInfo[] sMI = localActivityManager.getProcessMemoryInfo(pids);
            int maxMemory = localActivityManager.getMemoryClass();  //get max heap size
            // availMem and totalMem are in bytes, so dividing by 1024 gives the kb values logged
            // below.
            long sysMem = localMemoryInfo.availMem / 1024L;
            long sysMax = localMemoryInfo.totalMem / 1024L;
            float appMem = (float) sMI[0].getTotalPrivateDirty();
            Log.i("ImageCache", "**************ImageCache****************\n");
            Log.i("ImageCache", "Sys Memory Info:" + sysMem + "kb/" + sysMax + "kb");
            Log.i("ImageCache", "App Memory Info:" + appMem + "kb/" + maxMemory / 1024 + "kb");
            Log.i("ImageCache", "LruCache-1 Info:\n" + this.memoryCache.toString());
            Log.i("ImageCache", "LruCache-2 Info:\n" + this.weakCache.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when neither layer holds a usable image; a null key is passed straight to the
     * strong cache's get.
     */
    public synchronized Image get(Object key) {
        CachedImageEntry localCachedImageEntry = null;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmJrKfesT0NF8=", 0);
        Image localImage = null;
        localCachedImageEntry = (CachedImageEntry) this.memoryCache.get(key);
        if (localCachedImageEntry == null) {
            localImage = null;
        } else {
            localImage = localCachedImageEntry.getImage();
        }
        // A strong entry whose getImage is null is treated like a miss and falls through to the
        // secondary cache.
        if (localImage == null) {
            // Drained first so entries whose values were queued on refQueue are removed before the
            // secondary lookup.
            evictCollected();
            ImageCacheValue localImageCacheValue = (ImageCacheValue) this.weakCache.get(key);
            if (localImageCacheValue == null) {
                localImage = null;
            } else {
                // The secondary value's get can itself return null, which is then counted as a
                // miss.
                localImage = localImageCacheValue.get();
            }
        }
        if (localImage != null) {
            this.hits += 1;
        } else {
            this.misses += 1;
        }
        return localImage;
    }

    /**
     * Follows the same two-layer path as get, but compares keys through the matcher, so one
     * request can find a picture stored under a different but matching key; it does not change
     * hits or misses.
     */
    public synchronized Image getMatching(Object key, Matcher matcher) {
        CachedImageEntry localCachedImageEntry = null;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmE0vxwIXz+TCIRMcpxgxAkA==", 0);
        Image localImage = null;
        localCachedImageEntry = (CachedImageEntry) this.memoryCache.getMatching(key, matcher);
        if (localCachedImageEntry == null) {
            localImage = null;
        } else {
            localImage = localCachedImageEntry.getImage();
        }
        if (localImage == null) {
            evictCollected();
            ImageCacheValue localImageCacheValue = (ImageCacheValue) this.weakCache.getMatching(key, matcher);
            if (localImageCacheValue == null) {
                localImage = null;
            } else {
                localImage = localImageCacheValue.get();
            }
        }
        return localImage;
    }

    /**
     * Null and temporary images are ignored; everything else goes only into the strong cache,
     * wrapped with its key.
     */
    public synchronized void put(Object key, Image value) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmKAXLZldqImi5DWcGXEzVsw==", 0);
        if (value == null) {
            return;
        }
        if (value.isTemporary()) {
            return;
        }
        // With a strong cache whose maxSize is 1 or less, put stores nothing.
        if (this.memoryCache.maxSize() > MIN_CAPACITY) {
            this.memoryCache.put(key, new CachedImageEntry(key, value));
        }
    }

    /**
     * Removes every entry matching the key from both layers, after draining refQueue.
     */
    public synchronized void removeMatching(Object key, Matcher matcher) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmXAwtH8UaJ9hSmspTWm+YWy5xtkJH/0kz", 0);
        evictCollected();
        this.memoryCache.removeMatching(key, matcher);
        this.weakCache.removeMatching(key, matcher);
    }

    public synchronized void clear() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmOQmnC5uOZh0uwhqtYI6VRw==", 0);
        this.memoryCache.evictAll();
        this.weakCache.evictAll();
        // A fresh queue means values queued before the clear are never polled against the emptied
        // secondary cache.
        this.refQueue = new ReferenceQueue();
    }

    /**
     * Reports capacity, not entry count: with maxSize 20 and 50 it returns 50.
     */
    public int size() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmrZbVIZyNjnjMUbHKrspFDQ==", 0);
        return Math.max(this.memoryCache.maxSize(), this.weakCache.maxSize());
    }

    /**
     * Polls until the queue is empty, removing each queued value's key from the secondary cache;
     * poll never blocks.
     */
    private void evictCollected() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGpni/FPkCvhOQl5a1A7UOC7CGq1gjpVH", 0);
        Object value = null;
        value = (ImageCacheValue) this.refQueue.poll();
        while (value != null) {
            this.weakCache.remove(((ImageCacheValue) value).key);
            value = (ImageCacheValue) this.refQueue.poll();
        }
    }

    @Override
    public synchronized String toString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmURJxwIFVusUI8JtSdVIX4A==", 0);
        // Example: 3 hits and 1 miss give f = 4 and hitRate = 300 / 4 = 75.0; with no calls f is 0
        // and the rate is 0.0, so nothing divides by zero.
        float f = this.hits + this.misses;
        float hitRate = f != 0.0F ? this.hits * 100 / f : 0.0F;
        String str = String.format("ImageCache[maxSize=%d,hits=%d,misses=%d,hitRate=%s]", Integer.valueOf(size()), Integer.valueOf(this.hits), Integer.valueOf(this.misses), String.valueOf(hitRate));
        // Reading the stats resets them, so each call reports only the calls made since the
        // previous one.
        this.misses = 0;
        this.hits = 0;
        return str;
    }
}

/*
 * The caches are copied out of the shared cache map while holding that map's lock, so the slow
 * cleaning below runs without it. For each cache, the handler turns the current file count and
 * capacity of the chosen storage into a count to keep, and the cleaner runs only when that count
 * is lower. Cancellation is checked between caches, never during one.
 */
package unnamed;

import android.content.Context;

import com.tencent.component.network.module.cache.FileCacheManager;
import com.tencent.component.network.module.cache.file.CacheCleaner;
import com.tencent.component.network.module.cache.file.FileCache;
import com.tencent.component.network.module.cache.file.StorageCleanupHandler;
import com.tencent.component.network.module.base.LogManager;
import com.tencent.component.network.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs when storage is low: shrinks the given storage part of every file cache of the process to
 * a small share of its files, then lets the handler note the cleaning.
 */
public class CleanupTask implements ThreadPool.Job<Object> {
    private final StorageCleanupHandler handler;
    private final boolean external;
    private final Context context;

    public CleanupTask(StorageCleanupHandler handler, boolean external, Context context) {
        this.handler = handler;
        this.external = external;
        this.context = context;
    }

    public Object run(ThreadPool.JobContext jobContext) {
        List<FileCache> caches = new ArrayList<FileCache>();
        HashMap map = FileCacheManager.getCacheMap();
        synchronized (map) {
            for (Object cache : map.values()) {
                caches.add((FileCache) cache);
            }
        }
        CacheCleaner cleaner = StorageCleanupHandler.getCleaner(handler);
        for (FileCache cache : caches) {
            if (jobContext != null && jobContext.isCancelled()) {
                break;
            }
            int count = cache.getSize(external);
            int remain = StorageCleanupHandler.adjustCountOf(handler, count, cache.getCapacity(external));
            // A null cleaner, or a remain not below count, leaves the cache untouched and nothing
            // is logged.
            if (cleaner != null && remain < count) {
                cleaner.clean(cache, external, remain);
                LogManager.info("downloader", "cleaned " + cache + " to " + remain + " files");
            }
        }
        // This line is also reached after a cancelled loop, so this handler call runs even when
        // some caches were skipped.
        StorageCleanupHandler.cleanIfNeededOf(handler, context);
        return null;
    }
}

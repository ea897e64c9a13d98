package unnamed;

import android.os.StatFs;

import com.syteria.component.cache.file.FileCacheService;
import com.syteria.component.cache.file.FileStorageHandler;
import com.tencent.component.network.utils.thread.ThreadPool;

import java.util.Collection;
import java.util.Iterator;

/**
 * Frees space when storage runs low: each file cache the collector names on that storage drops its
 * least recently used files until its size is down by the clean share of the storage (5% when
 * free space is very short, else 10%). When even then less than 2% of the storage is free the user
 * is told.
 */
public class LowStorageTask implements ThreadPool.Job {
    private static final float CRITICAL_SPACE_RATIO = 0.02F;

    final FileStorageHandler handler;
    final boolean external;

    public LowStorageTask(FileStorageHandler handler, boolean external) {
        this.handler = handler;
        this.external = external;
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        FileStorageHandler.Collector collector = FileStorageHandler.getCollector(this.handler);
        Collection caches = collector != null ? collector.collect() : null;
        if (caches == null) {
            return null;
        }
        String lastDir = null;
        for (Iterator it = caches.iterator(); it.hasNext(); ) {
            if (jobContext != null && jobContext.isCancelled()) {
                return null;
            }
            Object next = it.next();
            if (!(next instanceof FileCacheService)) {
                continue;
            }
            String dir = ((FileCacheService) next).getDirectory(this.external);
            if (dir == null) {
                continue;
            }
            long[] space = space(dir);
            int cleanSize = FileStorageHandler.cleanSizeOf(this.handler, (int) Math.min(Integer.MAX_VALUE, space[0]), (int) Math.min(Integer.MAX_VALUE, space[1]));
            int size = FileStorageHandler.directorySizeOf(this.handler, dir);
            if (size > 0 && cleanSize > 0) {
                this.handler.cleanLruDirectory(size, Math.max(0, size - cleanSize), dir);
            }
            lastDir = dir;
        }
        if (lastDir != null) {
            long[] space = space(lastDir);
            if (space[0] > 0 && space[1] < space[0] * CRITICAL_SPACE_RATIO) {
                FileStorageHandler.notifyStorageToast(this.handler);
            }
        }
        return null;
    }

    /** Total and free bytes of the storage holding dir. */
    private static long[] space(String dir) {
        try {
            StatFs stat = new StatFs(dir);
            return new long[] {stat.getTotalBytes(), stat.getAvailableBytes()};
        } catch (IllegalArgumentException e) {
            return new long[] {0L, 0L};
        }
    }
}

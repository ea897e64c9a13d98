package unnamed;

import com.syteria.component.cache.file.FileCacheService;
import com.syteria.component.cache.file.FileStorageHandler;
import com.tencent.component.network.utils.thread.ThreadPool;

import java.util.Collection;
import java.util.Iterator;

/**
 * The routine storage check: every file cache the collector names keeps its directory on the
 * checked storage within its byte limit, dropping the least recently used files when over it.
 */
public class StorageCheckTask implements ThreadPool.Job
{
    final FileStorageHandler handler;
    final boolean external;
    
    public StorageCheckTask(final FileStorageHandler handler, final boolean external) {
        this.handler = handler;
        this.external = external;
    }
    
    @Override
    public Object run(final ThreadPool.JobContext jobContext) {
        final FileStorageHandler.Collector collector = FileStorageHandler.getCollector(this.handler);
        final Collection caches = (collector != null) ? collector.collect() : null;
        if (caches == null) {
            return null;
        }
        for (final Iterator it = caches.iterator(); it.hasNext(); ) {
            if (jobContext != null && jobContext.isCancelled()) {
                return null;
            }
            final Object next = it.next();
            if (!(next instanceof FileCacheService)) {
                continue;
            }
            final FileCacheService cache = (FileCacheService)next;
            final String dir = cache.getDirectory(this.external);
            final int limit = cache.getLimit(this.external);
            // A cache without a directory or a limit there is left alone.
            if (dir == null || limit <= 0) {
                continue;
            }
            this.handler.trimLruDirectory(dir, limit);
        }
        return null;
    }
}

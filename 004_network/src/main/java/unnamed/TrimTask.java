package unnamed;

import com.tencent.component.network.module.cache.file.FileCache;
import com.tencent.component.network.utils.thread.ThreadPool;

/**
 * Loads the files already on disk into a new file cache, internal storage first, then external;
 * files beyond the cache's capacity are trimmed away while loading.
 */
public class TrimTask implements ThreadPool.Job<Object> {
    private final FileCache cache;

    public TrimTask(FileCache cache) {
        this.cache = cache;
    }

    public Object run(ThreadPool.JobContext jobContext) {
        FileCache.loadEntriesOf(cache, false);
        if (jobContext == null || !jobContext.isCancelled()) {
            FileCache.loadEntriesOf(cache, true);
        }
        return null;
    }
}

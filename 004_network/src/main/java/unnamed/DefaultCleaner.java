package unnamed;

import com.tencent.component.network.module.cache.file.CacheCleaner;
import com.tencent.component.network.module.cache.file.FileCache;

/**
 * Cleans a file cache by dropping its least recently used files (which deletes them).
 */
public class DefaultCleaner implements CacheCleaner {
    public void clean(FileCache cache, boolean external, int remainCount) {
        if (cache != null) {
            cache.trimToSize(external, remainCount < 0 ? 0 : remainCount);
        }
    }
}

package unnamed;

import com.syteria.component.cache.file.FileCacheService;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the LRU markers of a file cache: the files whose name ends with ".lru".
 */
public class LruFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name != null && name.endsWith(FileCacheService.LRU_SUFFIX);
    }
}

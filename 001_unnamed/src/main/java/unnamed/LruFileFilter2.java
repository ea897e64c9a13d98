package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the LRU markers of the video cache: the files whose name ends with ".lru".
 */
public class LruFileFilter2 implements FilenameFilter {
    private static final String LRU_SUFFIX = ".lru";

    @Override
    public boolean accept(File dir, String name) {
        return name != null && name.endsWith(LRU_SUFFIX);
    }
}

package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The files of a cache directory that count towards the cache and may be cleaned: plain files,
 * leaving out hidden ones (names starting with a dot), which the cache keeps for its own
 * bookkeeping and for downloads in progress.
 */
public class CacheFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        if (name == null || name.length() == 0 || name.charAt(0) == '.') {
            return false;
        }
        return new File(dir, name).isFile();
    }
}

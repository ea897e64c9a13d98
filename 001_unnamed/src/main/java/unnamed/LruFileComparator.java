package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the video cache's LRU markers newest first (by last modified time), so the cleanup,
 * which walks from the end, deletes the least recently used videos first.
 */
public class LruFileComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        long left = ((File) lhs).lastModified();
        long right = ((File) rhs).lastModified();
        return left < right ? 1 : (left == right ? 0 : -1);
    }
}

package unnamed;

import java.util.Comparator;

/**
 * Orders cache files oldest first (by modification time, then name), so loading them into an
 * LRU leaves the newest as the most recently used.
 */
public class FileEntryComparator implements Comparator<FileEntry> {
    public int compare(FileEntry a, FileEntry b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a.lastModified != b.lastModified) {
            return a.lastModified < b.lastModified ? -1 : 1;
        }
        return a.name.compareTo(b.name);
    }
}

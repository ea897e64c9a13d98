package unnamed;

import java.io.File;

/**
 * A file found in a file cache directory when the cache loads its entries.
 */
public class FileEntry {
    public final String name;
    public final String path;
    public final long lastModified;
    public final long length;
    /**
     * False for anything that is not a plain file (a directory, or a file gone meanwhile).
     */
    public final boolean valid;

    public FileEntry(String dir, String name) {
        File file = new File(dir, name);
        this.name = name;
        this.path = file.getAbsolutePath();
        this.valid = file.isFile();
        this.lastModified = this.valid ? file.lastModified() : 0L;
        this.length = this.valid ? file.length() : 0L;
    }
}

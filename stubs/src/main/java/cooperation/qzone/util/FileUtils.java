// Stand-in for the host messenger app's small file helpers.
package cooperation.qzone.util;

import java.io.File;

public class FileUtils {
    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The file's size in bytes; 0 for a missing file. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0L;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0L;
    }
}

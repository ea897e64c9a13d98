// Stand-in for the host messenger app's file helpers (com.tencent.mobileqq.utils.FileUtils).
package com.tencent.mobileqq.utils;

import java.io.File;
import java.io.IOException;

/** Small file checks. */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean fileExists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** True when the path is a file with at least one byte. */
    public static boolean fileExistsAndNotEmpty(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** Creates the file, and its directories, when it is not there; returns whether it exists now. */
    public static boolean createFileIfNotExists(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }
}

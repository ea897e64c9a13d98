/*
 * Wraps java.io file checks, a buffered stream copy and a human-readable size format, each
 * treating a null or empty path as false instead of throwing.
 */
package com.syteria.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/** File helpers: existence checks, copies and sizes as text. */
public class FileUtil {

    private static final int BUFFER = 8192;

    private FileUtil() {
    }

    /**
     * True for folders as well as files, unlike fileExistsAndNotEmpty.
     */
    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** A file (not a folder) that exists and holds at least one byte. */
    public static boolean fileExistsAndNotEmpty(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        return f.isFile() && f.length() > 0;
    }

    /** Copies the file, making the target's folder; true when the whole file was copied. */
    public static boolean copyFile(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to) || !new File(from).isFile()) {
            return false;
        }
        File target = new File(to);
        File dir = target.getParentFile();
        // The target's folders are created first; if that fails, nothing is opened and false is
        // returned.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(target);
            byte[] buf = new byte[BUFFER];
            int n;
            // read returns -1 at end of file; with an 8192-byte buffer it never returns 0, so the
            // loop ends only there.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            QZLog.e("FileUtil", "copy " + from + " to " + to + " failed", e);
            // Removes a partly written target so a failed copy leaves no truncated file behind.
            target.delete();
            return false;
        } finally {
            // Both streams are closed on every path, including the successful return; close errors
            // are ignored.
            close(in);
            close(out);
        }
    }

    public static boolean copyFiles(String from, String to) {
        return copyFile(from, to);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    /** A size as text: "512B", "1.5K", "2.3M", "1.1G". */
    public static String filesizeToString(long size) {
        DecimalFormat df = new DecimalFormat("#.#");
        // Each unit is 1024 of the previous one, and '#.#' keeps at most one decimal: 1536 gives
        // "1.5K", while 1048575 gives 1023.999K, shown as "1024K".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "M";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "G";
    }

    public static String formatFileSize(long size) {
        return filesizeToString(size);
    }
}

package com.tencent.component.network.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the network component: deleting files or whole trees and copying files.
 */
public final class FileUtils {
    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file counts as deleted.
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    public static boolean deletePath(String path) {
        return delete(path);
    }

    /**
     * Copies source to target, creating the target's directory; a directory is copied with its
     * content. Returns false when the source is missing or the copy fails part way (the partial
     * target is then removed).
     */
    public static boolean copyFiles(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return true;
        }
        if (source.isDirectory()) {
            if (!target.exists() && !target.mkdirs()) {
                return false;
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!copyFiles(child, new File(target, child.getName()))) {
                        return false;
                    }
                }
            }
            return true;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            closeQuietly(out);
            out = null;
            target.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}

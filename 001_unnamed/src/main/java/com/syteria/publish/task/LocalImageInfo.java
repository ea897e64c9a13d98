package com.syteria.publish.task;

import java.util.HashMap;

/**
 * A photo of a mood given by its file: the path, the compressed copy made for upload (once made)
 * and extra values of the photo (e.g. its shooting details).
 */
public class LocalImageInfo {
    private final String path;
    private String compressedPath;
    private final HashMap<String, String> extras = new HashMap<String, String>();

    protected LocalImageInfo(String path) {
        this.path = path;
    }

    /** The photo of the given file; null for no path. */
    public static LocalImageInfo create(String path) {
        return path == null || path.length() == 0 ? null : new LocalImageInfo(path);
    }

    public String getPath() {
        return path;
    }

    public String getCompressedPath() {
        return compressedPath;
    }

    public void setCompressedPath(String compressedPath) {
        this.compressedPath = compressedPath;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }
}

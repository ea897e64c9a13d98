/*
 * Maps each download url to a partial file under a named cache directory, and deletes that file
 * when a transfer ends without keeping its partial data. The url is first passed through rewrite,
 * and the file name comes from the rewritten key's hash and length.
 */
package com.tencent.component.network.downloader.impl.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.network.downloader.strategy.ResumeTransfer;
import com.tencent.component.network.module.cache.FileCacheManager;
import com.tencent.component.network.module.cache.file.FileCache;

import java.io.File;

/**
 * Keeps partial downloads in a cache directory of its own name, one file per rewritten url.
 */
public class QzoneResumeTransfer extends ResumeTransfer {
    private static final String PREFIX = "resume_";
    private final Context context;
    private final String name;
    private final FileCache cache;
    private final boolean internal;

    /**
     * internal true keeps the partial files in app-private storage; otherwise external storage is
     * used while it is mounted.
     */
    public QzoneResumeTransfer(Context context, String name, FileCache cache, boolean internal) {
        // A null context falls back to the cache's context, so cache must then be non-null.
        this.context = context != null ? context : cache.getContext();
        this.name = name;
        this.cache = cache;
        this.internal = internal;
    }

    private String getDir() {
        String dir = null;
        if (!internal && FileCacheManager.isExternalStorageMounted()) {
            dir = FileCacheManager.getCachePath(context, name, false);
        }
        // Also covers an external path lookup that returned null, which falls back to the path
        // that is created if absent.
        if (dir == null) {
            dir = FileCacheManager.getOrCreateCachePath(context, name, false);
        }
        return dir;
    }

    @Override
    public File getTempFile(String url) {
        // Null or empty urls get no file, so onTransferEnd then deletes nothing.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String key = rewrite(url);
        // For a rewritten key "ab", hashCode 3105 is "c21" in hex, giving "resume_c21_2".
        return new File(getDir(), PREFIX + Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    @Override
    public void onTransferEnd(String url, boolean keepPartial) {
        // The partial file is left in place so a later transfer can resume from it.
        if (keepPartial) {
            return;
        }
        File file = getTempFile(url);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public FileCache getCache() {
        return cache;
    }
}

package com.tencent.component.network.module.cache.file;

/**
 * Told by a file cache when the storage it writes to runs low.
 */
public interface FileCacheListener {
    void onLowStorage(FileCache cache, long totalSize, long availableSize, boolean external);
}

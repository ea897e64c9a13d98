package com.tencent.component.network.module.cache.file;

/**
 * Frees storage of one file cache when storage runs low.
 */
public interface CacheCleaner {
    /**
     * Shrinks the external or internal part of the cache to at most remainCount files.
     */
    void clean(FileCache cache, boolean external, int remainCount);
}

package com.tencent.mobileqq.qzoneplayer.cache;

/**
 * Where a data source writes what it reads into a Cache; a builder holds one per cache.
 */
public class CacheDataSink {
    private final Cache cache;

    public CacheDataSink(Cache cache) {
        this.cache = cache;
    }

    public Cache getCache() {
        return this.cache;
    }
}

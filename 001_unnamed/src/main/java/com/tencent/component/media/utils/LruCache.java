package com.tencent.component.media.utils;

/**
 * The image library's memory caches: an LRU that holds at most maxSize units (sizeOf each entry)
 * and drops the least recently used entries beyond that; it works as the network component's
 * LruCache does.
 */
public class LruCache<K, V> extends com.tencent.component.network.module.cache.common.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}

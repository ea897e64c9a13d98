package com.tencent.component.network.module.cache.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that holds at most maxSize units (sizeOf each entry, 1 by default) and drops the least
 * recently used entries beyond that. onEntryEvicted is told of every entry that leaves or is
 * replaced; it is called outside the cache's lock.
 */
public class LruCache<K, V> {
    private final LinkedHashMap<K, V> map;
    private int size;
    private int maxSize;

    public LruCache(int maxSize) {
        if (maxSize < 0) {
            throw new IllegalArgumentException("maxSize < 0");
        }
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
    }

    public final V get(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            return map.get(key);
        }
    }

    /**
     * Stores the value as the most recently used; returns the value it replaced.
     */
    public final V put(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        V previous;
        synchronized (this) {
            size += safeSizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }
        if (previous != null) {
            onEntryEvicted(false, key, previous, value);
        }
        trimToSize(maxSize);
        return previous;
    }

    public final V remove(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        V previous;
        synchronized (this) {
            previous = map.remove(key);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }
        if (previous != null) {
            onEntryEvicted(false, key, previous, null);
        }
        return previous;
    }

    /**
     * Drops least recently used entries until the total is at most maxSize (-1 empties the cache).
     */
    public void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                if (size <= maxSize || map.isEmpty()) {
                    if (map.isEmpty()) {
                        size = 0;
                    }
                    break;
                }
                Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= safeSizeOf(key, value);
            }
            onEntryEvicted(true, key, value, null);
        }
    }

    public final void evictAll() {
        trimToSize(-1);
    }

    private int safeSizeOf(K key, V value) {
        int result = sizeOf(key, value);
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return result;
    }

    protected int sizeOf(K key, V value) {
        return 1;
    }

    /**
     * evicted is true when the entry was dropped to make room, false when it was removed or
     * replaced by put (newValue is then the replacement).
     */
    protected void onEntryEvicted(boolean evicted, K key, V oldValue, V newValue) {
    }

    public final synchronized int size() {
        return size;
    }

    public final synchronized int maxSize() {
        return maxSize;
    }

    /**
     * A copy of the entries, least recently used first.
     */
    public final synchronized Map<K, V> snapshot() {
        return new LinkedHashMap<K, V>(map);
    }

    public final synchronized List<K> keys() {
        List<K> keys = new ArrayList<K>(map.size());
        for (Iterator<K> it = map.keySet().iterator(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    @Override
    public final synchronized String toString() {
        return "LruCache[maxSize=" + maxSize + ",size=" + size + "]";
    }
}

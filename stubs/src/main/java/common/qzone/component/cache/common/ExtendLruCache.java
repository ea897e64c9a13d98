// Stand-in for the host messenger app's LRU cache of its component library: Android's LruCache
// with lookups by a matcher.
package common.qzone.component.cache.common;

import android.util.LruCache;

import java.util.Map;

public class ExtendLruCache<K, V> extends LruCache<K, V> {

    /** Says whether a cached key serves a requested key. */
    public interface Matcher<K> {
        boolean match(K requested, K cached);
    }

    public ExtendLruCache(int maxSize) {
        super(maxSize);
    }

    /** The value of the key itself, or else of the most recently used key the matcher accepts. */
    public synchronized V getMatching(K key, Matcher<K> matcher) {
        V value = get(key);
        if (value != null || matcher == null) {
            return value;
        }
        K found = null;
        for (Map.Entry<K, V> entry : snapshot().entrySet()) {
            if (matcher.match(key, entry.getKey())) {
                found = entry.getKey();
            }
        }
        return found == null ? null : get(found);
    }

    /** Removes the key and every key the matcher accepts. */
    public synchronized void removeMatching(K key, Matcher<K> matcher) {
        remove(key);
        if (matcher == null) {
            return;
        }
        for (K cached : snapshot().keySet()) {
            if (matcher.match(key, cached)) {
                remove(cached);
            }
        }
    }
}

/*
 * Maps each key to a set of distinct values. add creates a key's set on its first value, and
 * remove drops the key with its last value, so these methods never leave a key with an empty set.
 * The Matcher form of get searches the keys, not the values.
 */
package com.syteria.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import mqq.app.MobileQQ;

public class MultiHashMap<K, V> extends HashMap<K, HashSet<V>>
{
    public MultiHashMap()
    {
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Returns false for a null value, which never creates the key, and for a value the key already
     * holds.
     */
    public boolean add(K key, V value)
    {
        boolean sign = false;
        if (value == null)
            sign = false;
        else {
            HashSet values = (HashSet)get(key);
            if (values == null) {
                values = new HashSet();
                put(key, values);
            }
            sign = values.add(value);
        }
        return sign;
    }

    /**
     * Returns 0 for an absent key.
     */
    public int sizeOf(K key) {
        Collection collection = (Collection)get(key);
        return collection == null ? 0 : collection.size();
    }

    /**
     * Returns the existing keys for which keyMatcher.matches(key, existKey) is true, not their
     * values. An empty map gives null, while a non-empty map with no match gives an empty list.
     */
    public final synchronized Collection<K> get(K key, Matcher<K> keyMatcher)
    {
        if (key == null)
            throw new NullPointerException("key == null");
        if (keyMatcher == null)
            throw new NullPointerException("keyMatcher == null");
        Set<K> existKeys = keySet();
        if ((existKeys != null) && (existKeys.size() > 0)) {
            Collection result = new ArrayList();
            for (K existKey : existKeys) {
                if (keyMatcher.matches(key, existKey)) {
                    result.add(existKey);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Removes one value of the key, and the key with its last value. Returns true only when the
     * value was held.
     */
    @Override
    public boolean remove(Object key, Object value)
    {
        HashSet values = (HashSet)get(key);
        boolean removed = (values != null) && values.remove(value);
        // When that was the key's last value, the one-argument remove drops the whole entry.
        if (removed && values.isEmpty())
            remove(key);
        return removed;
    }

    public boolean contains(K key, V value)
    {
        // add never stores null, so a null value is reported absent without a lookup.
        if (value == null) {
            return false;
        }
        HashSet collection = (HashSet)get(key);
        return (collection != null) && (collection.contains(value));
    }

    public static abstract interface Matcher<V>
    {
        public abstract boolean matches(V key, V existKey);
    }
}

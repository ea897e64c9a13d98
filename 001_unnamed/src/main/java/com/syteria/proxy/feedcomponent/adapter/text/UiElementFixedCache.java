/*
 * Keeps a single process-wide pair of caches: parsed cell lists keyed by an int, and measured-text
 * results keyed by width, text size and text. Each map is held through a SoftReference, and every
 * value in it is wrapped in one too, so the garbage collector can drop single entries or a whole
 * map. A map that has been dropped is recreated empty on its next use. Entries whose value has
 * been cleared are removed when a lookup finds them. Measured results are handed out as copies,
 * while cell lists are handed out as the stored object.
 */
package com.syteria.proxy.feedcomponent.adapter.text;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import unnamed.CacheKey;

public class UiElementFixedCache {
    private static final String TAG = UiElementFixedCache.class.getSimpleName();
    private static UiElementFixedCache instance;
    /**
     * Guards creation of the singleton and replacement of the measured-text map.
     */
    private static Object LOCK = new Object();
    /**
     * If this map is collected, every cached cell list is lost at once and the next access starts
     * an empty map.
     */
    private SoftReference listCache = null;
    private SoftReference measuredTextCache = null;

    private UiElementFixedCache() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static UiElementFixedCache getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new UiElementFixedCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list map, creating and softly holding a new one when none exists or the old
     * one was collected.
     */
    private ConcurrentHashMap getListMap() {
        ConcurrentHashMap concurrentHashMap;
        if (this.listCache != null) {
            concurrentHashMap = (ConcurrentHashMap) this.listCache.get();
        } else {
            concurrentHashMap = null;
        }
        if (concurrentHashMap == null) {
            concurrentHashMap = new ConcurrentHashMap();
            this.listCache = new SoftReference(concurrentHashMap);
        }
        return concurrentHashMap;
    }

    private ConcurrentHashMap getMeasuredTextMap() {
        ConcurrentHashMap concurrentHashMap;
        if (this.measuredTextCache != null) {
            concurrentHashMap = (ConcurrentHashMap) this.measuredTextCache.get();
        } else {
            concurrentHashMap = null;
        }
        if (concurrentHashMap == null) {
            synchronized (LOCK) {
                // Checks again under the lock so that only one thread installs a new map.
                if (this.measuredTextCache == null || this.measuredTextCache.get() == null) {
                    concurrentHashMap = new ConcurrentHashMap();
                    this.measuredTextCache = new SoftReference(concurrentHashMap);
                }
            }
        }
        // Reads the reference again rather than returning the local variable, so a thread that
        // lost the race gets the map the winning thread installed.
        return (ConcurrentHashMap) this.measuredTextCache.get();
    }

    /**
     * Returns null for empty text, on a miss, or when the result has been reclaimed. In that last
     * case the dead entry is also removed.
     */
    public UiElementFixedCache.MeasuredTextResult getMeasuredText(int width, int textSize, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        CacheKey cacheKey = new CacheKey(width, textSize, text);
        ConcurrentHashMap measuredTextMap = getMeasuredTextMap();
        SoftReference softReference = (SoftReference) measuredTextMap.get(cacheKey);
        if (softReference != null) {
            UiElementFixedCache.MeasuredTextResult result = (UiElementFixedCache.MeasuredTextResult) softReference.get();
            if (result != null) {
                // Returns a copy so that callers cannot change the cached lists.
                return result.copy();
            }
            measuredTextMap.remove(cacheKey);
        }
        return null;
    }

    public void putMeasuredText(int width, int textSize, String text, UiElementFixedCache.MeasuredTextResult result) {
        CacheKey cacheKey = new CacheKey(width, textSize, text);
        // Stores the caller's object itself, not a copy, and replaces any entry under an equal
        // key.
        getMeasuredTextMap().put(cacheKey, new SoftReference(result));
    }

    /**
     * Synchronized on the instance. The map itself is a ConcurrentHashMap.
     */
    public synchronized void putCells(int key, ArrayList arrayList) {
        getListMap().put(Integer.valueOf(key), new SoftReference(arrayList));
    }

    /**
     * Returns null on a miss or once the list has been reclaimed; a reclaimed entry is also
     * removed.
     */
    public ArrayList getCells(int key) {
        ArrayList arrayList;
        SoftReference softReference = (SoftReference) getListMap().get(Integer.valueOf(key));
        if (softReference != null) {
            arrayList = (ArrayList) softReference.get();
            if (arrayList == null) {
                getListMap().remove(Integer.valueOf(key));
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * The measured lines of one text at one width and text size: the lines with their cell
     * rectangles, each line's height and the widest line's width.
     */
    public static class MeasuredTextResult {
        public ArrayList<TextCellLayout.MeasuredLine> lines;
        public ArrayList<Integer> lineHeights;
        public int width;

        public MeasuredTextResult(ArrayList<TextCellLayout.MeasuredLine> lines, ArrayList<Integer> lineHeights, int width) {
            this.lines = lines;
            this.lineHeights = lineHeights;
            this.width = width;
        }

        /**
         * A result with its own lists, so a layout that takes it can add or remove lines without
         * changing what the cache holds. The line objects themselves are shared.
         */
        public MeasuredTextResult copy() {
            ArrayList<TextCellLayout.MeasuredLine> linesCopy = this.lines == null ? null : new ArrayList<TextCellLayout.MeasuredLine>(this.lines);
            ArrayList<Integer> heightsCopy = this.lineHeights == null ? null : new ArrayList<Integer>(this.lineHeights);
            return new MeasuredTextResult(linesCopy, heightsCopy, this.width);
        }
    }
}

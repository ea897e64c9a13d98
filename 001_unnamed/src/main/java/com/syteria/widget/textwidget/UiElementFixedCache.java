/*
 * Keeps three memory-sensitive caches in one process-wide instance: UI elements keyed by merge
 * count, show count and a string, lists keyed by an int, and measured text keyed by width, text
 * size and text. Every entry is held through a SoftReference, so the collector may drop it under
 * memory pressure. Each getter then removes the dead entry and returns null, and the caller must
 * rebuild the value and put it back. Only the measured-text cache synchronizes its access.
 */
package com.syteria.widget.textwidget;

import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CacheKey;
import unnamed.UiElement;

public class UiElementFixedCache {
	private static final String TAG = UiElementFixedCache.class.getSimpleName();
	private static UiElementFixedCache mInstance = null;
	private static Object lock = new Object();
	/**
	 * Holds the element map itself softly, so the whole map can vanish along with its entries;
	 * always reach it through getCacheMap.
	 */
	private SoftReference cacheRef;

	private UiElementFixedCache() {
	}

	private SparseArray listCache = new SparseArray();

	public static UiElementFixedCache getInstance() {
		if (mInstance == null) {
			synchronized (lock) {
				if (mInstance == null) {
					mInstance = new UiElementFixedCache();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Returns the live map, or a new empty one that the reference then points to, either on first
	 * use or after the old map was collected.
	 */
	private HashMap getCacheMap() {
		HashMap cacheMap = null;
		if (cacheRef != null) {
			cacheMap = (HashMap) cacheRef.get();
		}
		if (cacheMap == null) {
			cacheMap = new HashMap();
			cacheRef = new SoftReference(cacheMap);
		}
		return cacheMap;
	}

	public void putElement(int mergeCount, int showCount, String key, UiElement element) {
		CacheKey cacheKey = new CacheKey(mergeCount, showCount, key);
		HashMap cacheMap = getCacheMap();
		// The caller's instance itself is stored, not a copy; getElement makes the copy on the way
		// out.
		UiElement cloneElement = element;
		cacheMap.put(cacheKey, new SoftReference(cloneElement));

	}

	public UiElement getElement(int mergeCount, int showCount, String key) {
		UiElement element = null;
		// Null and empty keys return null before any lookup.
		if (TextUtils.isEmpty(key)) {
			return element;
		}
		CacheKey cacheKey = new CacheKey(mergeCount, showCount, key);
		HashMap cacheMap = getCacheMap();
		SoftReference ref = (SoftReference) cacheMap.get(cacheKey);
		if (ref != null) {
			element = (UiElement) ref.get();
			if (element != null) {
				// hand out a copy, not the cached instance
				return element.copy();
			} else {
				// The element was collected, so the stale entry is dropped and null is returned.
				cacheMap.remove(cacheKey);
			}
		}

		return element;
	}

	public void putList(int key, ArrayList cloneList) {
		listCache.put(key, new SoftReference(cloneList));
	}

	public ArrayList getList(int key) {
		ArrayList cloneList = null;
		SoftReference reference = (SoftReference) listCache.get(key);
		if (reference != null) {
			cloneList = (ArrayList) reference.get();
			if (cloneList == null) {
				listCache.remove(key);
			}
		}
		return cloneList;

	}

	/**
	 * The lines a text layout measured for one text at one width and text size, kept so the same
	 * text is not measured again.
	 */
	public static class MeasuredTextResult {
		public ArrayList lines;
		public ArrayList lineHeights;
		public int contentWidth;

		public MeasuredTextResult(ArrayList lines, ArrayList lineHeights, int contentWidth) {
			this.lines = lines;
			this.lineHeights = lineHeights;
			this.contentWidth = contentWidth;
		}
	}

	/**
	 * Guarded by synchronizing on the map itself in get and put.
	 */
	private HashMap measuredCache = new HashMap();

	/**
	 * Width 480, size 16 and text a/b give 480/16/a/b; ints hold no slash, so the first two
	 * slashes always split the fields.
	 */
	private static String measuredKey(int width, int textSize, String text) {
		return width + "/" + textSize + "/" + text;
	}

	/** The lines measured for this text at this width and text size, or null. */
	public MeasuredTextResult get(int width, int textSize, String text) {
		synchronized (measuredCache) {
			SoftReference ref = (SoftReference) measuredCache.get(measuredKey(width, textSize, text));
			if (ref == null) {
				return null;
			}
			MeasuredTextResult result = (MeasuredTextResult) ref.get();
			if (result == null) {
				measuredCache.remove(measuredKey(width, textSize, text));
			}
			return result;
		}
	}

	public void put(int width, int textSize, String text, MeasuredTextResult result) {
		synchronized (measuredCache) {
			measuredCache.put(measuredKey(width, textSize, text), new SoftReference(result));
		}
	}
}

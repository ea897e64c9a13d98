/*
 * Keeps pools of FeedBitmap objects of two types for text drawing: three large and four small,
 * filled only when text-to-bitmap is enabled. A static block sets enabled and useFallback and
 * derives the large and small width limits from the feed font's line height. obtainBitmap removes
 * a bitmap from its pool and clears it, and recycle appends it back by type. takeFromPool instead
 * leaves the bitmap in the pool, reserves part of its height and counts a reference; pickBitmap
 * routes requests to it by width limit.
 */
package com.syteria.module.feedcomponent.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedConfig;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

import java.util.LinkedList;

import mqq.app.MobileQQ;

/**
 * manage all bitmap used for text drawing
 * 
 */
public class BitmapManager {
    public final static int TYPE_LARGE = 1;
    public final static int TYPE_SMALL = 2;
    private final static int LARGE_POOL_COUNT = 3;
    private final static int SMALL_POOL_COUNT = 4;
    private static BitmapManager instance;
    static int memoryClass;
    public static boolean enabled;
    public static boolean useFallback;
    protected static int largeMaxSize;
    protected static int smallMaxSize;

    private final LinkedList<FeedBitmap> largeBitmaps;
    private final LinkedList<FeedBitmap> smallBitmaps;

    static {
        try {
            int version = android.os.Build.VERSION.SDK_INT;
            // Enabling requires an SDK level from HONEYCOMB to JELLY_BEAN inclusive, TextToBitmap
            // config above 0, and a memory class of at least BitmapMemoryThreshold, default 64.
            // useFallback becomes true only when the version and config checks pass but memory is
            // too low; for example, memoryClass 48 gives enabled false and useFallback true.
            if (version < Build.VERSION_CODES.HONEYCOMB
                    || version > Build.VERSION_CODES.JELLY_BEAN
                    || FeedConfig.getConfigInt("QZoneSetting", "TextToBitmap", 1) <= 0) {
                enabled = false;
            } else {
                ActivityManager am = (ActivityManager)GlobalEnv.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                memoryClass = am.getMemoryClass();
                int threshold = FeedConfig.getConfigInt("QZoneSetting", "BitmapMemoryThreshold", 64);
                enabled = memoryClass >= threshold;
                useFallback = !enabled;
            }
            
            if (FLog.isDebugEnabled()) {
                FLog.log("BitmapManager", FLog.LEVEL_ERROR, "BitmapManager open:" + enabled + " : " + useFallback);
            }
            
            Paint paint = new Paint();
            paint.setTextSize(GlobalEnv.dpToPx(AreaManager.sFontSizeFeed));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Each limit is a count of feed text lines. If ceil(descent - top) is 21 and paddingPx
            // is 3, largeMaxSize is 18 × 24 = 432 and smallMaxSize is 7 × 24 = 168.
            largeMaxSize = 18 * ((int)Math.ceil(fm.descent - fm.top) + FeedTextArea.paddingPx);
            smallMaxSize = 7 * ((int)Math.ceil(fm.descent - fm.top) + FeedTextArea.paddingPx);
        } catch (Throwable e) {
            e.printStackTrace();
            memoryClass = 0;
            enabled = false;
            useFallback = false;
            largeMaxSize = 0;
            smallMaxSize = 0;
        }
    }

    /**
     * Lazily created singleton; the constructor fills the pools at first use.
     */
    public static BitmapManager getInstance() {
        if (instance == null) {
            synchronized (BitmapManager.class) {
                if (instance == null) {
                    instance = new BitmapManager();
                }
            }
        }
        return instance;
    }

    public BitmapManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        largeBitmaps = new LinkedList<FeedBitmap>();
        smallBitmaps = new LinkedList<FeedBitmap>();
        // With pooling disabled the pools stay empty, so obtainBitmap returns null.
        if (enabled) {
            fillSmallPool();
            fillLargePool();
        }
    }

    private void fillLargePool() {
        // The loop starts at the current size, so it only tops the pool up to its count.
        for (int i = largeBitmaps.size(); i < LARGE_POOL_COUNT; i++) {
            FeedBitmap b = new FeedBitmap(TYPE_LARGE);
            largeBitmaps.add(b);
        }
    }

    private void fillSmallPool() {
        for (int i = smallBitmaps.size(); i < SMALL_POOL_COUNT; i++) {
            FeedBitmap b = new FeedBitmap(TYPE_SMALL);
            smallBitmaps.add(b);
        }
    }

    public FeedBitmap obtainBitmap(int desireWidth) {
        return obtainBitmap(desireWidth, -1);
    }

    /**
     * get bitmap for small bitmap pool if there is, else get for large bitmap pool.
     */
    public FeedBitmap obtainBitmap(int desireWidth, int defaultType) {
        FeedBitmap f = null;
        // The small pool is chosen when the width fits and small bitmaps remain, or whenever the
        // large pool is empty, even for wider requests. For example, with smallMaxSize 168, a
        // width of 200 and an empty large pool gives a small bitmap, or null if the small pool is
        // empty too.
        if (desireWidth <= smallMaxSize && smallBitmaps.size() > 0
                || largeBitmaps.size() == 0) {
            f = smallBitmaps.poll();
        } else {
            f = largeBitmaps.poll();
        }
        if (f != null) {
            // The bitmap is reset and erased to transparent, so the caller starts blank; it stays
            // out of the pool until recycle.
            f.reset();
            f.getBitmap().eraseColor(0);
        }
        return f;
    }

    private FeedBitmap pickBitmap(int desireWidth, boolean preferLarge) {
        FeedBitmap f = null;
        // Requests wider than largeMaxSize get null whatever the preference.
        if (desireWidth > largeMaxSize) {
            return f;
        }
        if (preferLarge) {
            f = takeFromPool(TYPE_LARGE, desireWidth);
            if (f == null && desireWidth <= smallMaxSize) {
                f = takeFromPool(TYPE_SMALL, desireWidth);
            }
            return f;
        }
        if (desireWidth > smallMaxSize) {
            f = takeFromPool(TYPE_LARGE, desireWidth);
        } else {
            f = takeFromPool(TYPE_SMALL, desireWidth);
            if (f == null) {
                f = takeFromPool(TYPE_LARGE, desireWidth);
            }
        }
        return f;
    }

    /**
     * desireWidth is taken from the bitmap's remaining height. For example, a head of height 432
     * with usedHeight 420 cannot fit 30, since 12 < 30, so it is removed, marked full, and the
     * next head takes the 30. Every bitmap returned gets its refCount raised.
     */
    private FeedBitmap takeFromPool(int type, int desireWidth) {
        FeedBitmap f = null;
        switch (type) {
        case TYPE_SMALL:
            if (smallBitmaps.size() == 0) {
                return null;
            }
            f = smallBitmaps.getFirst();
            // Space is reserved by advancing usedHeight; a head bitmap without room is removed,
            // marked full, and the next one is tried once.
            if (f.getHeight() - f.usedHeight >= desireWidth) {
                f.usedHeight += desireWidth;
            } else {
                FeedBitmap r = smallBitmaps.removeFirst();
                r.isFull = true;
                if (smallBitmaps.size() == 0) {
                    f = null;
                } else {
                    f = smallBitmaps.getFirst();
                    f.usedHeight += desireWidth;
                }
            }
            break;
        case TYPE_LARGE:
            if (largeBitmaps.size() == 0) {
                return null;
            }
            f = largeBitmaps.getFirst();
            if (f.getHeight() - f.usedHeight >= desireWidth) {
                f.usedHeight += desireWidth;
            } else {
                FeedBitmap r = largeBitmaps.removeFirst();
                r.isFull = true;
                if (largeBitmaps.size() == 0) {
                    f = null;
                } else {
                    f = largeBitmaps.getFirst();
                    f.usedHeight += desireWidth;
                }
            }
            break;
        default:
            break;
        }
        if (f != null) {
            f.refCount++;
        }
        return f;
    }

    /**
     * return the bitmap to its pool.
     */
    public void recycle(FeedBitmap bitmap) {
        // A null is ignored, the bitmap is appended to the tail of the pool matching its type, and
        // any other type is dropped.
        if (bitmap == null) {
            return;
        }
        switch (bitmap.type) {
        case TYPE_LARGE:
            largeBitmaps.add(bitmap);
            break;
        case TYPE_SMALL:
            smallBitmaps.add(bitmap);
            break;
        }
    }
    
    public void trim() {
    }
}

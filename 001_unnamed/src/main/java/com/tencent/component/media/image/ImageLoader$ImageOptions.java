package com.tencent.component.media.image;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Base image options. Width and height of -1 mean unset; decoding defaults to RGB_565.
 */
public class ImageLoader$ImageOptions implements Cloneable {
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
    public static final boolean DEFAULT_DECODE_FLAG = false;
    public static final boolean DEFAULT_DISABLE_FLAG = false;
    public static final boolean DEFAULT_ENABLE_FLAG = true;
    public static final SecondImageProcessor DEFAULT_PROCESSOR = null;
    public static final boolean DEFAULT_CACHE_FLAG = true;
    public static final int UNSET_HEIGHT = -1;
    public static final int UNSET_WIDTH = -1;
    public int height = -1;
    public boolean progressive = false;
    public boolean cacheInMemory = true;
    public boolean cacheOnDisk = true;
    public Bitmap.Config config = DEFAULT_CONFIG;
    public SecondImageProcessor secondProcessor = DEFAULT_PROCESSOR;
    public boolean dither = false;
    public int width = -1;

    public ImageLoader$ImageOptions() {
        // dalvik verification hack
        if (NotDoVerifyClasses.ENABLED) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Final and left to Object, so options compare and hash by identity. ImageKey compares their
     * fields itself.
     */
    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Shallow copy: references such as config and secondProcessor are shared. The class is
     * Cloneable, so the null branch is not reached through this call.
     */
    public final ImageLoader$ImageOptions copy() {
        try {
            return (ImageLoader$ImageOptions) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}

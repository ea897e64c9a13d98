/*
 * Holds the settings for an image load: size bounds, cache flags, bitmap config, processor and
 * extra data. ImageEntry and the cache use only some of these fields. Equality and hashing cover
 * just maxWidth, maxHeight and cacheable.
 */
package com.syteria.component.cache.image;

import android.graphics.Bitmap;

public class ImageOptions implements Cloneable {
    public static final boolean DEFAULT_FLAG_A = false;
    public static final boolean DEFAULT_FLAG_B = true;
    public static final boolean DEFAULT_FLAG_C = true;
    public static final boolean DEFAULT_FLAG_D = false;
    public static final boolean DEFAULT_FLAG_E = true;
    public static final boolean DEFAULT_FLAG_F = true;
    public static final boolean DEFAULT_FLAG_G = false;
    public static final boolean DEFAULT_FLAG_H = false;
    public static final int DEFAULT_HEIGHT = -1;
    public static final int DEFAULT_WIDTH = -1;
    public boolean animate;
    public boolean autoRecycle;
    public boolean cacheable;
    public Bitmap.Config config;
    public boolean cropToFit;
    public String cacheKey;
    public boolean diskCache;
    public boolean enableDiskCache;
    public boolean enableMemoryCache;
    public boolean exactSize;
    public int extra;
    public boolean fadeIn;
    public int group;
    public boolean ignoreCache;
    public int maxHeight;
    public int maxWidth;
    public boolean preload;
    public ImageProcessor processor;
    public Object tag;
    public String[] urls;

    /**
     * Both bounds start at -1 (DEFAULT_HEIGHT is also -1), which the sample-size code treats as
     * unlimited. DEFAULT_FLAG_D is false, so the fields set from it start false. Bitmaps default
     * to RGB_565.
     */
    public ImageOptions() {
        this.maxWidth = DEFAULT_HEIGHT;
        this.maxHeight = -1;
        this.exactSize = DEFAULT_FLAG_D;
        this.enableMemoryCache = true;
        this.cacheable = true;
        this.enableDiskCache = DEFAULT_FLAG_D;
        this.preload = DEFAULT_FLAG_D;
        this.config = Bitmap.Config.RGB_565;
        this.ignoreCache = DEFAULT_FLAG_A;
        this.autoRecycle = true;
        this.diskCache = true;
        this.fadeIn = DEFAULT_FLAG_D;
        this.cropToFit = true;
        this.animate = DEFAULT_FLAG_D;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal options hash alike.
        return ((((this.maxWidth + 527) * 31) + this.maxHeight) * 31) + (this.cacheable ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any two options with the same bounds and cacheable flag are equal, whatever their other
        // fields.
        if (o == null || !(o instanceof ImageOptions)) {
            return DEFAULT_FLAG_D;
        }
        ImageOptions options = (ImageOptions) o;
        return (this.maxWidth == options.maxWidth && this.maxHeight == options.maxHeight && this.cacheable == options.cacheable) ? true : DEFAULT_FLAG_D;
    }

    public ImageOptions copy() {
        ImageOptions options;
        try {
            // Object.clone gives a shallow copy, so urls, processor, tag and config are shared
            // with the source.
            options = (ImageOptions) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            options = null;
        }
        return options;
    }
}

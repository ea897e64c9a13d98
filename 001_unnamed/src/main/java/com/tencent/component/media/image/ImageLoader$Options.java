package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

import mqq.app.MobileQQ;

/**
 * Options with a pool of 50 created at class load. Only instances flagged fromPool go back on
 * recycle.
 */
public class ImageLoader$Options extends ImageLoader$ImageOptions {
    public static final boolean DEFAULT_RECYCLE_FLAG = false;
    private static LinkedList pool = new LinkedList();
    public Object extra;
    private boolean fromPool = false;
    public boolean skipDecode = false;
    public boolean isRounded = false;
    public int maxHeight;
    public int maxWidth;
    public ImageProcessor processor;
    public String sourceTag = null;
    public String tag;
    public long timeout;

    static {
        synchronized (pool) {
            for (int i = 0; i < 50; i++) {
                pool.add(new ImageLoader$Options());
            }
        }
    }

    public ImageLoader$Options() {
        // dalvik verification hack
        if (NotDoVerifyClasses.ENABLED) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Instances made here are always flagged fromPool, including new ones created when the pool is
     * empty.
     */
    public static ImageLoader$Options obtain() {
        ImageLoader$Options options;
        synchronized (pool) {
            options = (ImageLoader$Options) pool.poll();
        }
        if (options == null) {
            options = new ImageLoader$Options();
        }
        options.fromPool = true;
        return options;
    }

    public static ImageLoader$Options copyOf(ImageLoader$Options src) {
        if (src == null) {
            return null;
        }
        ImageLoader$Options dst = obtain();
        // The flag is copied from src, so a copy of a directly constructed Options is never
        // re-pooled by recycle.
        dst.fromPool = src.fromPool;
        dst.isRounded = src.isRounded;
        dst.processor = src.processor;
        dst.extra = src.extra;
        dst.maxWidth = src.maxWidth;
        dst.maxHeight = src.maxHeight;
        dst.timeout = src.timeout;
        dst.width = src.width;
        dst.height = src.height;
        dst.progressive = src.progressive;
        dst.cacheInMemory = src.cacheInMemory;
        dst.cacheOnDisk = src.cacheOnDisk;
        dst.skipDecode = src.skipDecode;
        dst.dither = src.dither;
        dst.config = src.config;
        dst.secondProcessor = src.secondProcessor;
        dst.sourceTag = src.sourceTag;
        dst.tag = src.tag;
        return dst;
    }

    /**
     * Restores every field to its initial value before pooling. The pool has no size limit.
     */
    public void recycle() {
        if (this.fromPool) {
            this.isRounded = false;
            this.processor = null;
            this.extra = null;
            this.maxWidth = 0;
            this.maxHeight = 0;
            this.timeout = 0;
            this.width = -1;
            this.height = -1;
            this.progressive = false;
            this.cacheInMemory = true;
            this.cacheOnDisk = true;
            this.skipDecode = false;
            this.dither = false;
            this.config = DEFAULT_CONFIG;
            this.secondProcessor = DEFAULT_PROCESSOR;
            this.sourceTag = null;
            this.tag = null;
            synchronized (pool) {
                pool.add(this);
            }
        }
    }
}

/*
 * Describes one image to load: its URL, options, local path and the cache key built from them,
 * with a sample size chosen from the image bounds and the memory limits of ImageCacheService.
 * Instances come from obtain(), which reuses entries from a pool shared by all threads and guarded
 * by sPoolLock, and go back through recycle(). Once path is set, prepareKey() must run before
 * getCacheKeyBytes(), since the key is built only there.
 */
package com.syteria.component.cache.image;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.component.network.downloader.Downloader.DownloadListener;
import com.syteria.util.image.DecodeUtils;
import com.syteria.utils.AssertUtil;

import common.qzone.component.util.SecurityUtil;

import java.io.File;

public final class ImageEntry {
    /**
     * Caps the free list; entries recycled beyond this are not kept.
     */
    private static final int POOL_MAX = 100;
    private static final Object sPoolLock = new Object();
    /**
     * Head of a singly linked free list chained through nextInPool.
     */
    private static ImageEntry sPool;
    private static int sPoolSize = 0;
    private String cacheKey;
    public boolean cacheable;
    public boolean decoded;
    public DownloadListener downloadListener;
    public String displayName;
    public boolean ignoreCache;
    private ImageEntry nextInPool;
    public ImageOptions options;
    public String path;
    public int sampleSize;
    public String tag;
    public String url;

    public ImageEntry(String url, ImageOptions options) {
        boolean ignore = false;
        AssertUtil.assertTrue(!TextUtils.isEmpty(url));
        this.url = url;
        this.options = options;
        // With no options the entry is cacheable and does not ignore the cache.
        this.cacheable = options != null ? options.cacheable : true;
        if (options != null) {
            ignore = options.ignoreCache;
        }
        this.ignoreCache = ignore;
    }

    /**
     * Requires path to be set. The key joins the path, the file size and modification time (only
     * if the file exists), the sample size and the cacheable flag. For example, a 2048-byte file
     * "/a.jpg" with lastModified 1000, sample size 2, cacheable, gives "/a.jpg_2048_1000_2_1".
     */
    public void prepareKey() {
        AssertUtil.assertTrue(!TextUtils.isEmpty(this.path));
        if (this.cacheable) {
            // Only narrows the flag; a non-cacheable entry never becomes cacheable here.
            this.cacheable = ImageCacheService.supportCover(this.path);
        }
        int sampleSize = calculateSampleSize(this.path, this.options);
        if (sampleSize < 1) {
            sampleSize = 1;
        }
        this.sampleSize = sampleSize;
        String cacheKey = this.path;
        File file = new File(this.path);
        if (file.exists()) {
            cacheKey = this.path + "_" + file.length() + "_" + file.lastModified();
        }
        cacheKey = cacheKey + "_" + sampleSize;
        this.cacheKey = cacheKey + "_" + (this.cacheable ? 1 : 0);
    }

    public byte[] getCacheKeyBytes() {
        return SecurityUtil.toBytes(this.cacheKey);
    }

    public boolean isDiskCacheable() {
        return this.options == null ? false : this.options.diskCache;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the URLs match and the options are the same object or equal by
        // ImageOptions.equals, which compares only maxWidth, maxHeight and cacheable.
        return (o != null && (o instanceof ImageEntry)) ? this.url.equals(((ImageEntry) o).url) && (this.options == ((ImageEntry) o).options || (this.options != null && this.options.equals(((ImageEntry) o).options))) : false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entries hash alike.
        return ((this.url.hashCode() + 527) * 31) + (this.options == null ? 0 : this.options.hashCode());
    }

    public static ImageEntry obtain(String url) {
        return obtain(url, null);
    }

    /**
     * A pooled entry skips the constructor's non-empty URL assertion. Its path, key and sample
     * size were cleared by reset, so prepareKey() is needed again.
     */
    public static ImageEntry obtain(String url, ImageOptions options) {
        ImageEntry entry;
        synchronized (sPoolLock) {
            if (sPool != null) {
                entry = sPool;
                sPool = entry.nextInPool;
                entry.nextInPool = null;
                entry.url = url;
                entry.options = options;
                entry.cacheable = options == null ? true : options.cacheable;
                entry.ignoreCache = options == null ? ImageOptions.DEFAULT_FLAG_A : options.ignoreCache;
                sPoolSize--;
                return entry;
            }
        }
        entry = new ImageEntry(url, options);
        return entry;
    }

    public void recycle() {
        reset();
        synchronized (sPoolLock) {
            // When the pool is full the entry is simply dropped.
            if (sPoolSize < POOL_MAX) {
                this.nextInPool = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    private void reset() {
        this.tag = null;
        this.url = null;
        this.options = null;
        this.path = null;
        this.displayName = null;
        this.sampleSize = 0;
        this.cacheable = true;
        this.ignoreCache = false;
        this.cacheKey = null;
        this.downloadListener = null;
        this.decoded = false;
    }

    // Picks a power-of-two sample size that fits the requested bounds and the decode memory limits.
    private static int calculateSampleSize(String path, ImageOptions options) {
        int maxWidth = options == null ? -1 : options.maxWidth;
        int maxHeight = options == null ? -1 : options.maxHeight;
        boolean exactSize = options == null ? false : options.exactSize;
        // A bound of zero or less means that side is unlimited.
        if (maxWidth <= 0) {
            maxWidth = Integer.MAX_VALUE;
        }
        if (maxHeight <= 0) {
            maxHeight = Integer.MAX_VALUE;
        }
        BitmapFactory.Options bounds = DecodeUtils.decodeBounds(path);
        // If the bounds cannot be read, the image is decoded at full size.
        if (bounds == null) {
            return 1;
        }
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        float scale;
        if (maxWidth >= width && maxHeight >= height) {
            scale = 1.0f;
        } else {
            float otherScale;
            // Picks the smaller of the two ratios. For a 4000x3000 image with 1000x1000 bounds
            // this gives scale 3 and otherScale 4. Without exactSize, the scale becomes sqrt(12) ≈
            // 3.46.
            if ((long) maxWidth * height > (long) maxHeight * width) {
                scale = (float) width / maxWidth;
                otherScale = (float) height / maxHeight;
            } else {
                scale = (float) height / maxHeight;
                otherScale = (float) width / maxWidth;
            }
            if (!exactSize) {
                scale = (float) Math.sqrt(scale * otherScale);
            }
            if (scale < 1.0f) {
                scale = 1.0f;
            }
        }
        int shift;
        // Finds the smallest power of two not below scale. For 3.46 this gives shift 2, sample
        // size 4.
        for (shift = 0; scale > 1 << shift; shift++) {
        }
        // Steps back one power when it overshoots by over 1.2x, as 4/2.83≈1.41 does, and the
        // larger result fits the service's preferQualityUpperSize.
        if (shift > 0 && (1 << shift) / scale > 1.2f && isSampleSizeAllowed(width, height, 1 << (shift - 1), ImageCacheService.getPreferQualityUpperSize(ImageCacheService.getInstance()))) {
            shift--;
        }
        // Doubles the sample size until the estimate fits the service's imageUpperSize.
        for (; !isSampleSizeAllowed(width, height, 1 << shift, ImageCacheService.getImageUpperSize(ImageCacheService.getInstance())); shift++) {
        }
        return 1 << shift;
    }

    private static boolean isSampleSizeAllowed(int width, int height, float sampleSize, int memoryLimited) {
        if (memoryLimited <= 0) {
            // A limit of zero or less disables the check.
            return true;
        }
        if (sampleSize < 1.0f) {
            sampleSize = 1.0f;
        }
        // Estimates 4 bytes per pixel. A 4000x2000 image at sample size 2 gives 8,000,000/(2*2)*4 =
        // 8,000,000 bytes. That is checked against the smaller of the memory cache size and the limit.
        return ((int) ((width * height) / (sampleSize * sampleSize))) * 4 <= Math.min(ImageCacheService.getInstance().memoryCache.size(), memoryLimited);
    }
}

package com.tencent.component.media.image;

/**
 * Picks the BitmapFactory sample size for a decode: the largest power of two that still gives at
 * least the size the options ask for, and small enough that one decoded image fits in a share of
 * the memory cache that ImageManager set up.
 */
public final class ImageOptionSampleSize {

    /** Bytes per pixel assumed for the memory check (ARGB_8888, the widest config). */
    private static final int BYTES_PER_PIXEL = 4;

    /** One decoded image may take at most this share of the memory cache. */
    private static final int CACHE_SHARE = 4;

    /** Floor of the per-image budget, so small caches still decode screen-sized images. */
    private static final int MIN_IMAGE_BYTES = 4 * 1024 * 1024;

    private static volatile int sMemoryClass = 0;

    private static volatile long sMaxImageBytes = Long.MAX_VALUE;

    private ImageOptionSampleSize() {
    }

    /**
     * Takes the app's memory class (MiB) and the memory cache size in bytes; until it runs, only
     * the requested size limits the decode.
     */
    public static void init(int memoryClass, int cacheSize) {
        sMemoryClass = memoryClass;
        if (cacheSize > 0) {
            sMaxImageBytes = Math.max(MIN_IMAGE_BYTES, (long) cacheSize / CACHE_SHARE);
        } else {
            sMaxImageBytes = MIN_IMAGE_BYTES;
        }
    }

    public static int getMemoryClass() {
        return sMemoryClass;
    }

    /**
     * Sample size for an image of width x height. The wanted size is options.reqWidth/reqHeight,
     * or else options.width/height, or else the clip box as the picture's shape flags say
     * (isLongPicture, wideImage, fitSize); keepOriginal or scaleToView false want the full size.
     * A side of 0 or less is not limited. Unknown image bounds give 1.
     */
    public static int computeSampleSize(ImageLoader.Options options, int width, int height) {
        if (width <= 0 || height <= 0) {
            return 1;
        }
        int reqWidth = -1;
        int reqHeight = -1;
        if (options != null) {
            reqWidth = options.reqWidth > 0 ? options.reqWidth : options.width;
            reqHeight = options.reqHeight > 0 ? options.reqHeight : options.height;
            if (options.keepOriginal || !options.scaleToView) {
                // full size: only the memory limit below applies
                reqWidth = -1;
                reqHeight = -1;
            } else if (reqWidth <= 0 && reqHeight <= 0 && options.clipWidth > 0 && options.clipHeight > 0) {
                // the clip box shows a tall picture's width, a wide picture's height, or all of it
                if (options.isLongPicture) {
                    reqWidth = options.clipWidth;
                } else if (options.wideImage) {
                    reqHeight = options.clipHeight;
                } else if (options.fitSize) {
                    reqWidth = options.clipWidth;
                    reqHeight = options.clipHeight;
                }
            }
        }
        int sampleSize = 1;
        if (reqWidth > 0 || reqHeight > 0) {
            int wantWidth = reqWidth > 0 ? reqWidth : 1;
            int wantHeight = reqHeight > 0 ? reqHeight : 1;
            // Halve while both sides stay at or above what was asked for.
            while ((width / (sampleSize * 2) >= wantWidth) && (height / (sampleSize * 2) >= wantHeight)) {
                sampleSize *= 2;
            }
        }
        long maxBytes = sMaxImageBytes;
        while (((long) (width / sampleSize)) * (height / sampleSize) * BYTES_PER_PIXEL > maxBytes
                && width / sampleSize > 1 && height / sampleSize > 1) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}

package com.syteria.component.cache.image;

/**
 * Only clipWidth, clipHeight, preferQuality and justCover take part in equals and hashCode.
 * Options that differ only in the other fields are one entry and share a single load.
 */
public class ImageCacheService$Options implements Cloneable {
    /**
     * The clip width, if it's less than or equal to 0, the image won't be clipped.
     */
    public int clipWidth;
    /**
     * The clip height, if it's less than or equal to 0, the image won't be clipped.
     */
    public int clipHeight;
    /**
     * Decide to achieve the best quality image when sample the image.
     */
    public boolean preferQuality;
    /**
     * Decide that if its work is in high priority or not.
     */
    public boolean priority;
    /**
     * Whether only the cover of a GIF image is loaded as a static bitmap.
     */
    public boolean justCover;
    /**
     * Whether need to use the data stream to get the GifDrawable
     */
    public boolean needGifStream;
    /**
     * Whether the need of processing the EXIF information from jpg picture
     */
    public boolean needProcessExif;
    
    public boolean useBlobCache;
    public boolean keepOriginal;

    public static final int DEFAULT_CLIP_WIDTH = -1;
    public static final int DEFAULT_CLIP_HEIGHT = -1;
    public static final boolean DEFAULT_PREFER_QUALITY = false;
    public static final boolean DEFAULT_PRIORITY = true;
    public static final boolean DEFAULT_JUST_COVER = true;
    public static final boolean DEFAULT_NEED_GIF_STREAM = false;
    public static final boolean DEFAULT_NEED_PROCESS_EXIF = true;
    public static final boolean DEFAULT_USE_BLOB_CACHE = true;

    public ImageCacheService$Options() {
        this.clipWidth = DEFAULT_CLIP_WIDTH;
        this.clipHeight = DEFAULT_CLIP_HEIGHT;
        this.priority = DEFAULT_PRIORITY;
        this.preferQuality = DEFAULT_PREFER_QUALITY;
        this.justCover = DEFAULT_JUST_COVER;
        this.needGifStream = DEFAULT_NEED_GIF_STREAM;
        this.needProcessExif = DEFAULT_NEED_PROCESS_EXIF;
        this.useBlobCache = DEFAULT_USE_BLOB_CACHE;
        this.keepOriginal = false;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + clipWidth;
        result = 31 * result + clipHeight;
        result = 31 * result + (preferQuality ? 1 : 0);
        result = 31 * result + (justCover ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || (!(object instanceof ImageCacheService$Options))) {
            return false;
        }

        ImageCacheService$Options another = (ImageCacheService$Options) object;
        return (clipWidth == another.clipWidth) && (clipHeight == another.clipHeight)
                && (preferQuality == another.preferQuality) && (justCover == another.justCover);
    }

    /**
     * Cloneable is implemented and every field is primitive, so the copy is complete and
     * independent.
     */
    public ImageCacheService$Options copy() {
        ImageCacheService$Options options = null;
        try {
            options = (ImageCacheService$Options) this.clone();
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return options;
    }
}

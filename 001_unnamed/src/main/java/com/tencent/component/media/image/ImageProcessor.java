package com.tencent.component.media.image;

import android.graphics.drawable.Drawable;

import com.syteria.common.annotation.Public;

/**
 * Turns a decoded drawable into the one to show (cropped, scaled, shaped, marked...). The image
 * loader keeps processed drawables in its cache under the processor's id.
 */
@Public
public abstract class ImageProcessor {
    /**
     * A null result of process means: show the input unchanged.
     */
    public static final int TYPE_DEFAULT = 1;
    /**
     * A null result of process means the image failed (e.g. out of memory while redrawing).
     */
    public static final int TYPE_STRICT = 5;
    /**
     * Height limit of feed thumbnails and single feed images, as a multiple of their width.
     */
    public static final float MAX_HEIGHT_RATIO = 1.78F;

    @Public
    public abstract Drawable process(Drawable src);

    @Public
    public int getType() {
        return TYPE_DEFAULT;
    }

    /**
     * Identifies the kind of processing in cache keys: processors of one class and type share it.
     */
    public int getId() {
        return getClass().getName().hashCode() * 31 + getType();
    }
}

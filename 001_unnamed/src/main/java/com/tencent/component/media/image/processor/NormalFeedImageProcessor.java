/*
 * Chooses a crop mode from the source's intrinsic shape and whether a pivot was set, then hands
 * the target size to cropTo.
 */
package com.tencent.component.media.image.processor;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.drawable.ScaleDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

/**
 * Produces feed pictures of exactly the target size: centre-cropped, or cropped around the pivot
 * for very wide images or when a pivot was given. Strict: running out of memory fails the image.
 */
public class NormalFeedImageProcessor extends CropByPivotProcessor {
    private final int targetWidth;
    private final int targetHeight;
    private boolean hasPivot;

    public NormalFeedImageProcessor(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public NormalFeedImageProcessor(int targetWidth, int targetHeight, float pivotX, float pivotY) {
        this(targetWidth, targetHeight);
        setPivot(pivotX, pivotY);
        // A pivot of exactly (0, 0) counts as none, so such a processor still centre-crops
        // ordinary images.
        hasPivot = pivotX != 0.0F || pivotY != 0.0F;
    }

    @Override
    public Drawable process(Drawable src) {
        if (targetWidth <= 0 || targetHeight <= 0) {
            return src;
        }
        int width = src.getIntrinsicWidth();
        int height = src.getIntrinsicHeight();
        // Skips redrawing a bitmap drawable already of the target size, such as cropTo's own
        // earlier output; other drawables of that size are still redrawn.
        if (width == targetWidth && height == targetHeight && src instanceof SpecifiedBitmapDrawable) {
            return src;
        }
        // For example a 400 x 150 source (400 >= 300) is cropped around the pivot, while 300 x 200
        // without a pivot is centre-cropped.
        ScaleDrawable.ScaleType type = (width >= 2 * height || hasPivot)
                ? ScaleDrawable.ScaleType.CROP_BY_PIVOT : ScaleDrawable.ScaleType.CROP_CENTER;
        return cropTo(src, type, targetWidth, targetHeight);
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    @Override
    public int getType() {
        return TYPE_STRICT;
    }

    @Override
    public int getId() {
        return (super.getId() * 31 + targetWidth) * 31 + targetHeight;
    }
}

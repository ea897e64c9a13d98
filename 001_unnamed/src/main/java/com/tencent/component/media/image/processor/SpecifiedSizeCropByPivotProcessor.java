/*
 * Picks centre or pivot cropping from the source's intrinsic proportions and hands the fixed size
 * to cropTo.
 */
package com.tencent.component.media.image.processor;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.drawable.ScaleDrawable;
import com.tencent.component.media.image.drawable.SpecifiedDrawable;

/**
 * Crops to a fixed width and height: centred for ordinary images, around the pivot for images at
 * least twice as wide as tall or when a pivot other than (0, 0) was given.
 */
public class SpecifiedSizeCropByPivotProcessor extends CropByPivotProcessor {
    private final int width;
    private final int height;
    private boolean pivotSet;

    public SpecifiedSizeCropByPivotProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SpecifiedSizeCropByPivotProcessor(int width, int height, float pivotX, float pivotY) {
        this(width, height);
        setPivot(pivotX, pivotY);
        // A pivot of (0, 0) counts as unset, leaving ordinary images centre-cropped.
        pivotSet = pivotX != 0.0F || pivotY != 0.0F;
    }

    @Override
    public Drawable process(Drawable src) {
        if (width <= 0 || height <= 0) {
            return src;
        }
        int srcWidth = src.getIntrinsicWidth();
        int srcHeight = src.getIntrinsicHeight();
        // Already the right size: the source is only wrapped to report that size, with no redraw
        // or new bitmap.
        if (srcWidth == width && srcHeight == height) {
            return new SpecifiedDrawable(src, width, height);
        }
        // E.g. a 500 x 200 source (500 >= 400) is cropped around the pivot; 300 x 200 without a
        // pivot is centred.
        ScaleDrawable.ScaleType type = (srcWidth < 2 * srcHeight && !pivotSet)
                ? ScaleDrawable.ScaleType.CROP_CENTER : ScaleDrawable.ScaleType.CROP_BY_PIVOT;
        return cropTo(src, type, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int getId() {
        // The size enters the id, so processors with other sizes get other ids.
        return (super.getId() * 31 + width) * 31 + height;
    }
}

/*
 * Derives the crop size from the intrinsic size, compares it with the decoded bitmap's size to
 * limit enlargement, and passes the result to cropTo.
 */
package com.tencent.component.media.image.processor;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.ScaleDrawable;

/**
 * Fits a single feed picture into maxWidth x maxHeight: the width is fitted first keeping the
 * ratio, small pictures are enlarged at most maxScale times, and what exceeds maxHeight is
 * cropped around the pivot. Strict: running out of memory fails the image.
 */
public class SingleFeedImageProcessor extends CropByPivotProcessor {
    private static final float DEFAULT_MAX_SCALE = 2.0F;
    private final int maxWidth;
    private final int maxHeight;
    private final float maxScale;

    public SingleFeedImageProcessor(int maxWidth, int maxHeight) {
        this(maxWidth, maxHeight, 0.0F, 0.0F, DEFAULT_MAX_SCALE);
    }

    public SingleFeedImageProcessor(int maxWidth, int maxHeight, float pivotX, float pivotY) {
        this(maxWidth, maxHeight, pivotX, pivotY, DEFAULT_MAX_SCALE);
    }

    public SingleFeedImageProcessor(int maxWidth, int maxHeight, float pivotX, float pivotY, float maxScale) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // A maxScale of 0 or less falls back to 2.
        this.maxScale = maxScale > 0 ? maxScale : DEFAULT_MAX_SCALE;
        setPivot(pivotX, pivotY);
    }

    @Override
    public int getType() {
        return TYPE_STRICT;
    }

    @Override
    public Drawable process(Drawable src) {
        if (maxWidth <= 0 || maxHeight <= 0) {
            return src;
        }
        int targetWidth = src.getIntrinsicWidth();
        int targetHeight = src.getIntrinsicHeight();
        if (targetWidth <= 0 || targetHeight <= 0) {
            return src;
        }
        if (targetWidth > maxWidth) {
            float ratio = (float) maxWidth / targetWidth;
            targetWidth = maxWidth;
            // With max 600 x 800, a 1200 x 3000 source becomes 600 x 1500 (ratio 0.5), later
            // capped to 600 x 800.
            targetHeight = (int) (targetHeight * ratio);
        }
        if (src instanceof ImageDrawable) {
            int originalWidth = ((ImageDrawable) src).getBitmapWidth();
            int originalHeight = ((ImageDrawable) src).getBitmapHeight();
            // Enlargement is measured against the bitmap: intrinsic 600 x 600 over a 100 x 100
            // bitmap is 6 times, above the default 2, so the size drops to 200 x 200.
            if (originalWidth > 0 && originalHeight > 0 && (float) targetWidth / originalWidth > maxScale) {
                float scale = maxScale;
                // A picture already reaching maxHeight may grow further to fill it: fitted 600 x
                // 900 over a 100 x 150 bitmap with max height 800 takes scale max(2, 800 / 150)
                // and becomes 533 x 800.
                if (targetHeight >= maxHeight) {
                    scale = Math.max(scale, (float) maxHeight / originalHeight);
                }
                targetWidth = (int) (originalWidth * scale);
                targetHeight = (int) (originalHeight * scale);
            }
        }
        if (targetHeight > maxHeight) {
            targetHeight = maxHeight;
        }
        // At least 1 each, since truncation can give 0 (a 2000 x 1 source fitted to 600 wide gets
        // height 0) and cropTo would then return the source uncropped.
        return cropTo(src, ScaleDrawable.ScaleType.CROP_BY_PIVOT, Math.max(1, targetWidth), Math.max(1, targetHeight));
    }

    @Override
    public int getId() {
        return ((super.getId() * 31 + maxWidth) * 31 + maxHeight) * 31 + Float.floatToIntBits(maxScale);
    }
}

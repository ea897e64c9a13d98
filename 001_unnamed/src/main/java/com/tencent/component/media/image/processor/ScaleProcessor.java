/*
 * Finds the bitmap behind an ImageDrawable's reference or a BitmapDrawable and scales it through
 * scaleBitmap, which also derives a missing side. When scaleBitmap hands back its input unchanged,
 * process returns the original drawable rather than wrapping the same bitmap again.
 */
package com.tencent.component.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.common.annotation.Public;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

/**
 * Scales bitmap-backed drawables to the target size; a side of 0 or less is derived from the
 * other (keeping the ratio when asked) or left as it is. Other drawables pass unchanged.
 */
@Public
public class ScaleProcessor extends ImageProcessor {
    private final int targetWidth;
    private final int targetHeight;
    private final boolean keepRatio;

    @Public
    public ScaleProcessor(int targetWidth, int targetHeight) {
        this(targetWidth, targetHeight, false);
    }

    @Public
    public ScaleProcessor(int targetWidth, int targetHeight, boolean keepRatio) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.keepRatio = keepRatio;
    }

    public int getTargetWidth() {
        // Unset sizes read as 0, though the id uses the raw values.
        return targetWidth > 0 ? targetWidth : 0;
    }

    public int getTargetHeight() {
        return targetHeight > 0 ? targetHeight : 0;
    }

    public boolean isKeepRatio() {
        return keepRatio;
    }

    @Override
    public Drawable process(Drawable src) {
        if (targetWidth <= 0 && targetHeight <= 0) {
            return src;
        }
        Bitmap bitmap = null;
        if (src instanceof ImageDrawable && ((ImageDrawable) src).getBitmapReference() != null) {
            bitmap = ((ImageDrawable) src).getBitmapReference().getBitmap();
        } else if (src instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) src).getBitmap();
        }
        // A recycled bitmap cannot be drawn from, so such a source is returned as is.
        if (bitmap == null || bitmap.isRecycled()) {
            return src;
        }
        Bitmap scaled = scaleBitmap(bitmap, targetWidth, targetHeight, keepRatio);
        return scaled == bitmap ? src : new SpecifiedBitmapDrawable(BitmapReference.getBitmapReference(scaled));
    }

    /**
     * The bitmap scaled to width x height (a missing side derived as described above); the input
     * when nothing changes or memory runs out. The input is never recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean keepRatio) {
        if (bitmap == null || (width <= 0 && height <= 0)) {
            return bitmap;
        }
        if (width <= 0) {
            // With keepRatio, 800 x 600 and height 300 give width 800 * 300 / 600 = 400; without
            // it the width stays 800 and the picture is stretched to 800 x 300.
            width = keepRatio ? bitmap.getWidth() * height / bitmap.getHeight() : bitmap.getWidth();
        } else if (height <= 0) {
            height = keepRatio ? bitmap.getHeight() * width / bitmap.getWidth() : bitmap.getHeight();
        }
        // Integer division can derive 0: a 1000 x 1 bitmap asked for width 500 with keepRatio gets
        // height 1 * 500 / 1000 = 0; such a size, or an unchanged one, returns the input.
        if (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        try {
            // Filtering is on for a smoother result.
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    @Override
    public int getId() {
        // keepRatio enters as 1 or 0, so the same sizes with and without it get different ids.
        return ((super.getId() * 31 + targetWidth) * 31 + targetHeight) * 31 + (keepRatio ? 1 : 0);
    }
}

/*
 * Fits a feed image into a target box. It first shrinks the image to the target width while
 * keeping its aspect ratio. It enlarges the result when a bitmap-backed ImageDrawable would
 * otherwise show at more than twice its pixel width. It then caps the height and scales around the
 * inherited pivot, which the four-argument constructor sets through setPivot.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ImageDrawable;
import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.syteria.feed.ui.component.BaseFeedContent;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedImageProcessor extends CropByPivotProcessor {
    private static final float MAX_RATIO = 2f;
    private final int targetWidth;
    private final int targetHeight;

    public FeedImageProcessor(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public FeedImageProcessor(int targetWidth, int targetHeight, float pivotx, float pivoty) {
        this(targetWidth, targetHeight);
        setPivot(pivotx, pivoty);
    }

    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9Pg1ESMQXRhSwUiGvpUlMwYZDjnUdGdiSMr3mM3UCbYXlTcr+OGG2YP9Q==", 0);
        // A non-positive target in either dimension disables processing, and the input is returned
        // unchanged.
        if (this.targetWidth <= 0 || this.targetHeight <= 0) {
            return drawable;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // An image already at exactly the target size, and not taller than its width times
        // GOLDEN_CUDGEL_RATIO, is only wrapped at its own size, with no ScaleDrawable.
        if (width == this.targetWidth && height == this.targetHeight && ((float) width) * BaseFeedContent.GOLDEN_CUDGEL_RATIO > ((float) height)) {
            return new SpecifiedDrawable(drawable, width, height);
        }
        // Example: with a 400x300 target, an 800x600 image gets dratio 0.5 and becomes 400x300;
        // the int cast truncates the height.
        if (width > this.targetWidth) {
            float dratio = ((float) this.targetWidth) / ((float) width);
            width = this.targetWidth;
            height = (int) (((float) height) * dratio);
        }
        if (drawable instanceof ImageDrawable) {
            int bitmapWidth = ((ImageDrawable) drawable).getBitmapWidth();
            int bitmapHeight = ((ImageDrawable) drawable).getBitmapHeight();
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                float scale;
                float bRatio = ((float) width) / ((float) bitmapWidth);
                // When the displayed width is more than twice the bitmap's pixel width, the size
                // is recomputed from the bitmap. A 150x100 bitmap at width 400 with height 200,
                // below a 300 target, takes scale 2 and gives 300x200. A 100x75 bitmap at height
                // 300 takes max(2, 300/75) = 4 and gives 400x300.
                if (bRatio > 2.0f) {
                    if (height >= this.targetHeight) {
                        float maxScale = ((float) this.targetHeight) / ((float) bitmapHeight);
                        scale = Math.max(2.0f, maxScale);
                    } else {
                        scale = 2.0f;
                    }
                    width = (int) (((float) bitmapWidth) * scale);
                    height = (int) (((float) bitmapHeight) * scale);
                }
            }
        }
        // Only the height is capped here; the width keeps whatever the steps above produced.
        if (height > this.targetHeight) {
            height = this.targetHeight;
        }
        ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, 10, this.pivotX, this.pivotY);
        return new SpecifiedDrawable(scaleDrawable, width, height);
    }
}

/*
 * Fits a thumbnail inside a target box by one uniform scale, which setMaxScale can optionally cap.
 * The resulting height is then clamped to the scaled width times GOLDEN_CUDGEL_RATIO, and the
 * drawable is scaled around the inherited pivot. setMaxScale must be called before transform to
 * take effect; until then maxScale holds NO_LIMIT.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.syteria.feed.ui.component.BaseFeedContent;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedThumbnailProcessor extends CropByPivotProcessor {
    /**
     * Sentinel meaning no upper bound on the scale factor.
     */
    public static final float NO_LIMIT = -1;
    private final int targetWidth;
    private final int targetHeight;
    private float maxScale = NO_LIMIT;

    public FeedThumbnailProcessor(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public FeedThumbnailProcessor(int targetWidth, int targetHeight, float pivotx, float pivoty) {
        this(targetWidth, targetHeight);
        setPivot(pivotx, pivoty);
    }

    public void setMaxScale(float maxScale) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgeeI2xoiyuaMAA2hfq/oTFjz56CGpwtWAV/EMeWPdUS3AYvNrO12MdZ4rwPz+MVS9", 0);
        this.maxScale = maxScale;
    }

    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgeeI2xoiyuaMAA2hfq/oTFi8GHjAQlwB4rJ/RpgyF0y2czSx0UnSfoS7CGq1gjpVH", 0);
        if(targetWidth <= 0 || targetHeight <= 0){
            return drawable;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width == this.targetWidth && height == this.targetHeight && ((float) width) * BaseFeedContent.GOLDEN_CUDGEL_RATIO > ((float) height)) {
            return new SpecifiedDrawable(drawable, width, height);
        }
        // Takes the smaller of the two axis ratios so both sides fit. For example, a 300x200
        // target with a 600x300 image gives min(0.5, 0.667) = 0.5, so the result is 300x150.
        float scale = Math.min(((float) this.targetWidth) / ((float) width), ((float) this.targetHeight) / ((float) height));
        // Example: a 100x100 image into a 300x200 target gives scale 2; with maxScale 1 the scale
        // drops to 1 and the output stays 100x100.
        if (this.maxScale != NO_LIMIT && scale > this.maxScale) {
            scale = Math.min(scale, this.maxScale);
        }
        width = (int) (((float) width) * scale);
        // Height is computed after width so the cap uses the already scaled and truncated width.
        height = (int) Math.min(((float) height) * scale, ((float) width) * BaseFeedContent.GOLDEN_CUDGEL_RATIO);
        ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, 10, this.pivotX, this.pivotY);
        return new SpecifiedDrawable(scaleDrawable, width, height);
    }
}

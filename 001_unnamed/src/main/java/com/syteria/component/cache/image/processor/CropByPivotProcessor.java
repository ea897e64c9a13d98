/*
 * Wraps a drawable in a pivot-aware ScaleDrawable and pins the result to the drawable's own
 * intrinsic size, so the output dimensions match the input. The pivot set through setPivot lives
 * in protected fields that the feed, thumbnail and specified-size subclasses read in their own
 * transform overrides, and both values start at 0.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CropByPivotProcessor extends ImageProcessor {
    private static final float DEFAULT_PIVOT = 0.0f;

    protected float pivotX = DEFAULT_PIVOT;
    protected float pivotY = DEFAULT_PIVOT;


    public void setPivot(float pivotx, float pivoty) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgGOfUpcuxbDUjH3bpwlbn8GpkZtiD6gJqspifAm2GTN1u7FRqWpaNg6+LAGbb5Bmy", 0);
        // Assigning only on change gives the same outcome as always assigning, so the last call
        // wins.
        if (this.pivotX != pivotx || this.pivotY != pivoty) {
            this.pivotX = pivotx;
            this.pivotY = pivoty;
        }
    }

    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgGOfUpcuxbDUjH3bpwlbn8A3rYtIqGl/wvAFXVq8L4ipOAfPEBAl16g==", 0);
        // Sizes are read before wrapping so the SpecifiedDrawable reports the source's size; for
        // example, a 640x480 input stays 640x480.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, 10, this.pivotX, this.pivotY);
        return new SpecifiedDrawable(scaleDrawable, width, height);
    }
}

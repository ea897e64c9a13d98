/*
 * Scales a drawable to a fixed width and height around the inherited pivot and pins the reported
 * size to those dimensions. Unlike the parent, it passes the target size into the ScaleDrawable as
 * well as to the SpecifiedDrawable.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SpecifiedSizeProcessor extends CropByPivotProcessor {
    private final int width;
    private final int height;

    public SpecifiedSizeProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SpecifiedSizeProcessor(int width, int height, float pivotx, float pivoty) {
        this(width, height);
        setPivot(pivotx, pivoty);

    }

    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgPGX3WwRCLs004p5aQTXj6i8GHjAQlwB4rJ/RpgyF0y2czSx0UnSfoS7CGq1gjpVH", 0);
        // Non-positive configured sizes disable processing, and the input is returned as is.
        if(width <= 0 || height <=0){
            return drawable;
        }
        int oriwidth = drawable.getIntrinsicWidth();
        int oriheight = drawable.getIntrinsicHeight();
        // A source already at the target size is wrapped without a ScaleDrawable.
        if(oriwidth == width && oriheight == height){
            return new SpecifiedDrawable(drawable,width,height);
        }
        // Uses mode 10 with the target size and pivot; the pivot stays at (0, 0) when the
        // two-argument constructor was used.
        ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, 10,width,height,pivotX,pivotY);
        return new SpecifiedDrawable(scaleDrawable,width,height);
    }

}

/*
 * Scales a drawable to a fixed width and height with ScaleDrawable mode 0 and no pivot, unlike the
 * pivot-based processors in this package.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SpecifiedSizeVideoProcessor extends ImageProcessor {
    private final int width;
    private final int height;

    public SpecifiedSizeVideoProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }


    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgPGX3WwRCLs1+CaYCzTp3Btp8pzn9NJFnlE6vXyA6SWJxYx/6aTAaI2FauFSDMkgw", 0);
        // Non-positive configured sizes return the input untouched.
        if(width <= 0 || height <=0){
            return drawable;
        }
        int oriwidth = drawable.getIntrinsicWidth();
        int oriheight = drawable.getIntrinsicHeight();
        // Unlike the other specified-size processors, an exact size match returns the original
        // drawable itself rather than a SpecifiedDrawable wrapper.
        if(oriwidth == width && oriheight == height){
            return drawable;
        }
        // No pivot is given, and the wrapper reports the configured size, for example 320x180,
        // whatever the source size.
        ScaleDrawable scaleDrawable= new ScaleDrawable(drawable, 0);
        return new SpecifiedDrawable(scaleDrawable,width,height);
    }
}

/*
 * Scales a drawable to a configured height, derives the width from the source's aspect ratio, and
 * scales around the inherited pivot. The configured width is used only as a fallback.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class VistorBannerSpecifiedSizeProcessor extends CropByPivotProcessor {
    private final int width;
    private final int height;

    public VistorBannerSpecifiedSizeProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public VistorBannerSpecifiedSizeProcessor(int width, int height, float pivotx, float pivoty) {
        this(width, height);
        setPivot(pivotx, pivoty);

    }

    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgwGEArlFDUtMb1MWlnM0uqk3NcCveuNFLIhr6VJTMGGQ451HRnYkjK95jN1Am2F5U3K/jhhtmD/U=", 0);
        if(width <= 0 || height <= 0){
            return drawable;
        }
        int oriwidth = drawable.getIntrinsicWidth();
        int oriheight = drawable.getIntrinsicHeight();
        // Starts from the configured width so that value survives when the ratio cannot be
        // computed.
        int tWidth = width;
        // Guarding against zero height avoids integer division by zero.
        if(oriheight != 0){
            // Integer math keeps the aspect ratio at the target height; for example, an 800x400
            // source with height 200 gives 800*200/400 = 400.
            tWidth = oriwidth * height / oriheight;
            // A non-positive result, such as one from a non-positive intrinsic width, falls back
            // to the configured width.
            if(tWidth <= 0){
                tWidth = width;
            }
        }
        // Only the pivot is passed to the ScaleDrawable; the computed size goes to the
        // SpecifiedDrawable.
        ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, 10,pivotX,pivotY);
        return new SpecifiedDrawable(scaleDrawable,tWidth ,height);
    }

}

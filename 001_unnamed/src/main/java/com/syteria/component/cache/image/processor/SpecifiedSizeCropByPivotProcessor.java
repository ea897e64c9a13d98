/*
 * Scales a drawable into a fixed width and height. The ScaleDrawable mode depends on the source's
 * aspect ratio and on whether a non-zero pivot was supplied, and the pivot is then applied as the
 * focus. Only the four-argument constructor supplies the pivot, and it also records that fact in
 * pivotSet.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SpecifiedSizeCropByPivotProcessor extends CropByPivotProcessor {
    private final int width;
    private final int height;

    /**
     * True only when the four-argument constructor received a pivot other than (0, 0); calling
     * setPivot afterwards leaves it unchanged.
     */
    private boolean pivotSet = false;

    public SpecifiedSizeCropByPivotProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public SpecifiedSizeCropByPivotProcessor(int width, int height, float pivotx, float pivoty) {
        this(width, height);
        setPivot(pivotx, pivoty);
        if (!(pivotx == 0.0f && pivoty == 0.0f)) {
            pivotSet = true;
        }

    }

    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgPGX3WwRCLs2b1/UPHb/7uj+dXGbe9cFjd/6M3lXE6AIsZf8jSkyFixLAKbQjiPTRXL4NBUBnHqo=", 0);
        if(width <= 0 || height <=0){
            return drawable;
        }
        int oriwidth = drawable.getIntrinsicWidth();
        int oriheight = drawable.getIntrinsicHeight();
        // An exact size match skips scaling and only fixes the reported size.
        if(oriwidth == width && oriheight == height){
            return new SpecifiedDrawable(drawable,width,height);
        }

        ScaleDrawable scaleDrawable;
        // Example: a 300x200 source with no pivot set satisfies 300 < 400 and gets mode 0. A
        // 500x200 source, or any source once pivotSet is true, gets mode 10.
        if(oriwidth<2*oriheight && !pivotSet){
            scaleDrawable = new ScaleDrawable(drawable, 0);
        }else{
            scaleDrawable = new ScaleDrawable(drawable, 10);
        }
        // Focus is set in both branches; without a pivot it is the default (0, 0).
        scaleDrawable.setFocus(pivotX,pivotY);
        return new SpecifiedDrawable(scaleDrawable,width,height);
    }

    public int getWidth() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgPGX3WwRCLs2b1/UPHb/7uj+dXGbe9cFjd/6M3lXE6AL+zwIN6jHdi0GYAHWCImCP", 0);
        return width;
    }

    public int getHeight() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgPGX3WwRCLs2b1/UPHb/7uj+dXGbe9cFjd/6M3lXE6ALFGEXvCe3ATjFXpG+bl6qc", 0);
        return height;
    }
}

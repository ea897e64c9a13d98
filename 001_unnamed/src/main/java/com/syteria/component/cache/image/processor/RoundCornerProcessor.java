/*
 * Wraps a drawable in a RoundCornerDrawable using either one uniform radius or an explicit
 * per-corner array. Both constructors go through the setters, so radius and corners are always set
 * together. getPriority overrides the inherited value with a fixed 2.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.drawable.RoundCornerDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RoundCornerProcessor extends ImageProcessor {
    /**
     * Holds eight values when filled by setRadius; setCorners stores the caller's array as given.
     */
    private float[] corners;
    /**
     * Stays -1 until a setter runs, and getRadius reports any non-positive value as 0.
     */
    private float radius = -1;

    public RoundCornerProcessor(float radius){
        setRadius(radius);
    }

    public RoundCornerProcessor(float[] corners){
        setCorners(corners);
    }

    public void setRadius(float radius){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgKv5d6NjyrEmOligfzuQvh2pkZtiD6gJqncOUDVuDmEpCUW2XEDJllQ==", 0);
        this.radius = radius;
        // Each call allocates a fresh eight-entry array, and the loop fills every entry with the
        // same radius; for example, radius 12 gives eight 12s.
        this.corners = new float[8];
        for(int i=0;i<corners.length;i++){
            corners[i] = radius;
        }
    }

    public void setCorners(float[] corners){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgKv5d6NjyrEmOligfzuQvh2pkZtiD6gJqxSSEQ0znOyA0uFP7n/9hq3oaA12gNtfe", 0);
        // The array must be non-null and non-empty because its first entry becomes the radius; for
        // example, {8,8,0,0,...} sets radius 8.
        this.radius = corners[0];
        // The array is stored by reference, so later changes by the caller, or to the array
        // returned from getCorners, affect later transforms.
        this.corners = corners;
    }

    public float[] getCorners(){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgKv5d6NjyrEmOligfzuQvhxVo1HxhNnjuxSSEQ0znOyB46aq/7QCYmQ==", 0);
        return corners;
    }

    public float getRadius(){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgKv5d6NjyrEmOligfzuQvhxVo1HxhNnju8q+ZR3zjQPQuwhqtYI6VRw==", 0);
        return radius > 0 ? radius : 0;
    }

    @Override
    public Drawable transform(Drawable drawable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgKv5d6NjyrEmOligfzuQvhw3rYtIqGl/wvAFXVq8L4ipOAfPEBAl16g==", 0);
        // Both the stored radius and the array are handed to the RoundCornerDrawable.
        if(corners != null ){
            drawable = new RoundCornerDrawable(drawable, this.radius, this.corners);
        }
        return drawable;
    }

    @Override
    public int getPriority() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkZLzsM7iNGlTflP/gvMN9PgKv5d6NjyrEmOligfzuQvhxVo1HxhNnjuB6ZqLutL37M=", 0);
        return  2;
    }
}

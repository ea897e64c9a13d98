package com.syteria.component.cache.image.model;

import android.graphics.drawable.Drawable;

/**
 * Base for cached images; width, height and sampleSize are public fields set from outside, not by
 * the subclasses.
 */
public abstract class Image {

    public int width;

    public int height;

    public int sampleSize;

    /** An image made for one use only (not to be shared): the memory cache does not keep it. */
    protected boolean temporary;

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public abstract int getByteCount();

    public abstract void recycle();

    public abstract boolean isRecycled();

    public abstract Drawable createDrawable();
}

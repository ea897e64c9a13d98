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

    public abstract int getByteCount();

    public abstract void recycle();

    public abstract boolean isRecycled();

    public abstract Drawable createDrawable();
}

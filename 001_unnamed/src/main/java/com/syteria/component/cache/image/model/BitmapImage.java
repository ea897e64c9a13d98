/*
 * Wraps one non-null Android Bitmap as a cacheable Image: its byte count and recycled state come
 * straight from the bitmap. createDrawable hands the bitmap to an ImageDrawable and passes the
 * inherited target size only when the image was downsampled.
 */
package com.syteria.component.cache.image.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ImageDrawable;
import com.syteria.util.AssertUtil;

public class BitmapImage extends Image {

    /**
     * Stored rotation in whatever units callers use; nothing in this class applies it to the
     * bitmap or drawable.
     */
    private int rotation;

    private final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        AssertUtil.assertTrue(bitmap != null);
        this.bitmap = bitmap;
    }

    @Override
    public int getByteCount() {
        // Once the bitmap is recycled the image counts as 0 bytes, so a cache summing sizes stops
        // charging for it.
        return bitmap.isRecycled() ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void recycle() {
        // The guard makes repeated recycle calls harmless.
        if (!bitmap.isRecycled())
            bitmap.recycle();
    }

    @Override
    public boolean isRecycled() {
        return bitmap.isRecycled();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override public Drawable createDrawable() {
        int cw = width, ch = height;
        // A sampleSize of 0 or 1 means no downsampling, so -1 is passed for both sizes instead of
        // width and height; for example, with sampleSize 2 and a 200x100 image the drawable gets
        // 200 and 100.
        if (sampleSize <= 1) {
            cw = ch = -1;
        }
        return new ImageDrawable(getBitmap(), cw, ch);
    }
}

package com.tencent.component.media.image;

import android.graphics.Bitmap;

/**
 * Holds a decoded bitmap for the image library. A reference marked cached belongs to the memory
 * cache and is not recycled by its users; recycle frees the bitmap otherwise.
 */
public class BitmapReference {
    private Bitmap bitmap;
    private volatile boolean cached;

    protected BitmapReference(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * A reference to the bitmap, or null for a null bitmap.
     */
    public static BitmapReference getBitmapReference(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapReference(bitmap);
    }

    public static BitmapReference wrap(Bitmap bitmap) {
        return getBitmapReference(bitmap);
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public synchronized int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public synchronized boolean hasAlpha() {
        return bitmap != null && bitmap.hasAlpha();
    }

    public synchronized int getRowBytes() {
        return bitmap == null ? 0 : bitmap.getRowBytes();
    }

    public synchronized int getByteCount() {
        return bitmap == null || bitmap.isRecycled() ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * True while the bitmap exists and is not recycled.
     */
    public synchronized boolean isValid() {
        return bitmap != null && !bitmap.isRecycled();
    }

    public synchronized boolean isRecycled() {
        return bitmap == null || bitmap.isRecycled();
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /**
     * Frees the bitmap unless the memory cache holds it.
     */
    public synchronized void recycle() {
        if (cached) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /**
     * The holder is done with the bitmap: same as recycle.
     */
    public void release() {
        recycle();
    }

    @Override
    public String toString() {
        return "BitmapReference[" + getWidth() + "x" + getHeight() + (cached ? ",cached" : "") + "]";
    }
}

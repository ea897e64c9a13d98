// Stand-in for the host messenger app's image library: draws a SliceBitmap.
package com.tencent.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/** Draws all tiles of a SliceBitmap into its bounds; its size follows the target density. */
public class SliceBitmapDrawable extends Drawable {
    private final SliceBitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private int targetDensity = DisplayMetrics.DENSITY_DEFAULT;

    public SliceBitmapDrawable(Resources res, SliceBitmap bitmap) {
        this.bitmap = bitmap;
        if (res != null) {
            targetDensity = res.getDisplayMetrics().densityDpi;
        }
    }

    public void setTargetDensity(int density) {
        this.targetDensity = density == 0 ? DisplayMetrics.DENSITY_DEFAULT : density;
        invalidateSelf();
    }

    public SliceBitmap getSliceBitmap() {
        return bitmap;
    }

    /** One tile of the picture. */
    public Bitmap getBitmap(int index) {
        return bitmap.getBitmap(index);
    }

    public Paint getPaint() {
        return paint;
    }

    private int scale(int size) {
        return (size * targetDensity + DisplayMetrics.DENSITY_DEFAULT / 2) / DisplayMetrics.DENSITY_DEFAULT;
    }

    @Override
    public int getIntrinsicWidth() {
        return scale(bitmap.getWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return scale(bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        if (!bitmap.isRecycled()) {
            bitmap.draw(canvas, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

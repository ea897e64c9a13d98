/*
 * Shrinks a bitmap or drawable to fit within maxWidth by maxHeight, cropping around the pivot
 * inherited from CropByPivotProcessor instead of squashing the image. Width is capped first and
 * height is scaled by the same ratio. Height is then clamped, so any extra height is cropped away.
 * For ImageDrawable input, enlargement is limited to MAX_SCALE unless filling maxHeight needs
 * more. The bitmap path redraws pixels into a new bitmap and recycles the source. Other drawables
 * are only wrapped and are scaled when they are drawn.
 */
package com.syteria.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ImageDrawable;
import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.ScaleDrawable.ScaleType;
import com.syteria.component.drawable.SpecifiedBitmapDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;

public class SingleFeedImageProcessor extends CropByPivotProcessor {

    private static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private final int maxWidth;
    private final int maxHeight;

    private static final float MAX_SCALE = 2.0f;

    public SingleFeedImageProcessor(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public SingleFeedImageProcessor(int maxWidth, int maxHeight, float pivotX, float pivotY) {
        this(maxWidth, maxHeight);
        setPivot(pivotX, pivotY);
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        // If either limit is zero or negative, the input is returned untouched.
        if (maxWidth > 0 && maxHeight > 0) {
            int targetWidth = bitmap.getWidth();
            int targetHeight = bitmap.getHeight();
            // Example: a 1000x800 source with limits 500x300 gives wr 0.5 and a 500x400 target,
            // which the height clamp cuts to 500x300.
            if (targetWidth > maxWidth) {
                float wr = (float) maxWidth / targetWidth;
                targetWidth = maxWidth;
                targetHeight = (int) (targetHeight * wr);
            }
            if (targetHeight > maxHeight)
                targetHeight = maxHeight;

            try {
                Bitmap.Config config = bitmap.getConfig();
                // getConfig can return null, for example for some hardware or unknown formats, so
                // ARGB_8888 is used as the fallback.
                Bitmap scaled = Bitmap.createBitmap(targetWidth, targetHeight, config != null ? config : Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(scaled);
                Matrix matrix = new Matrix();
                ScaleDrawable.computeMatrix(matrix, ScaleDrawable.ScaleType.CROP_BY_PIVOT, bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight,
                        pivotX, pivotY);
                canvas.drawBitmap(bitmap, matrix, paint);
                // The caller's bitmap is recycled once it has been drawn, so the caller must use
                // only the returned bitmap afterwards.
                if (!bitmap.isRecycled())
                    bitmap.recycle();
                bitmap = scaled;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }

    @Override
    public Drawable processDrawable(Drawable drawable) {
        if (maxWidth > 0 && maxHeight > 0) {
            int targetWidth = drawable.getIntrinsicWidth();
            int targetHeight = drawable.getIntrinsicHeight();
            if (targetWidth > maxWidth) {
                float wr = (float) maxWidth / targetWidth;
                targetWidth = maxWidth;
                targetHeight = (int) (targetHeight * wr);
            }

            if (drawable instanceof ImageDrawable) {
                ImageDrawable imgDrawable = (ImageDrawable) drawable;
                int originalW = imgDrawable.getBitmapWidth();
                int originalH = imgDrawable.getBitmapHeight();

                // Example: a 100x50 bitmap with a 500x250 target and maxHeight 300 gives 500/100 =
                // 5, which is over 2. Since 250 < 300 the scale stays 2, so the target becomes
                // 200x100.
                if (originalW > 0 && originalH > 0 && (float) targetWidth / originalW > MAX_SCALE) {
                    float targetScale = MAX_SCALE;
                    // When the width-based height already reaches maxHeight, the scale rises to
                    // maxHeight/originalH if that is larger, so the height still fills the limit.
                    if (targetHeight >= maxHeight) {
                        float heightScale = (float) maxHeight / originalH;
                        if (targetScale < heightScale)
                            targetScale = heightScale;
                    }

                    targetHeight = (int) (originalH * targetScale);
                    targetWidth = (int) (originalW * targetScale);
                }
            }

            if (targetHeight > maxHeight)
                targetHeight = maxHeight;

            // Only bitmap-backed drawables are redrawn now. Anything else is wrapped so that
            // cropping happens at draw time.
            if (drawable instanceof ImageDrawable) {
                try {
                    Bitmap bitmap = ((ImageDrawable) drawable).getBitmap();

                    Bitmap.Config config = bitmap.getConfig();
                    Bitmap scaled = Bitmap.createBitmap(targetWidth, targetHeight, config != null ? config : Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaled);
                    Matrix matrix = new Matrix();
                    ScaleDrawable.computeMatrix(matrix, ScaleDrawable.ScaleType.CROP_BY_PIVOT, bitmap.getWidth(), bitmap.getHeight(), targetWidth,
                            targetHeight, pivotX, pivotY);
                    canvas.drawBitmap(bitmap, matrix, paint);
                    if (!bitmap.isRecycled())
                        bitmap.recycle();

                    // The scaled bitmap replaces the input drawable, whose bitmap was just
                    // recycled.
                    drawable = new SpecifiedBitmapDrawable(scaled);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    drawable = null;
                }
            } else {

                // The wrapper crops around the same pivot that the bitmap path uses, and is given
                // the computed target size.
                ScaleDrawable newDrawable = new ScaleDrawable(drawable, ScaleDrawable.ScaleType.CROP_BY_PIVOT);
                newDrawable.setFocus(pivotX, pivotY);
                drawable = new SpecifiedDrawable(newDrawable, targetWidth, targetHeight);
            }
        }

        return drawable;
    }
}

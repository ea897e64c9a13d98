package com.tencent.component.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.ScaleDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.image.drawable.SpecifiedDrawable;

/**
 * Crops around a pivot point given as fractions of the image (0,0 is the top left), keeping the
 * drawable's intrinsic size. Subclasses choose the target size.
 */
public class CropByPivotProcessor extends ImageProcessor {
    private static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    protected float pivotX = 0.0F;
    protected float pivotY = 0.0F;

    public CropByPivotProcessor() {
    }

    public CropByPivotProcessor(float pivotX, float pivotY) {
        setPivot(pivotX, pivotY);
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    @Override
    public Drawable process(Drawable src) {
        return cropTo(src, ScaleDrawable.ScaleType.CROP_BY_PIVOT, src.getIntrinsicWidth(), src.getIntrinsicHeight());
    }

    /**
     * Draws src into width x height with the given scale type around the pivot. A bitmap-backed
     * source is redrawn into a new bitmap (its own bitmap is then recycled, and null is returned
     * when memory runs out); other drawables are wrapped to scale at draw time.
     */
    protected Drawable cropTo(Drawable src, ScaleDrawable.ScaleType scaleType, int width, int height) {
        if (width <= 0 || height <= 0) {
            return src;
        }
        Bitmap source = null;
        if (src instanceof ImageDrawable && ((ImageDrawable) src).getBitmapReference() != null) {
            source = ((ImageDrawable) src).getBitmapReference().getBitmap();
        }
        if (source != null && !source.isRecycled()) {
            try {
                Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
                Bitmap target = Bitmap.createBitmap(width, height, config);
                Matrix matrix = new Matrix();
                ScaleDrawable.setupMatrix(matrix, scaleType, source.getWidth(), source.getHeight(), width, height, pivotX, pivotY);
                new Canvas(target).drawBitmap(source, matrix, PAINT);
                ((ImageDrawable) src).getBitmapReference().release();
                return new SpecifiedBitmapDrawable(BitmapReference.getBitmapReference(target));
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        ScaleDrawable scaled = new ScaleDrawable(src, scaleType);
        scaled.setPivot(pivotX, pivotY);
        return new SpecifiedDrawable(scaled, width, height);
    }
}

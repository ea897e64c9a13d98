/*
 * Fits a drawable into a width by height box, capping the height at MAX_HEIGHT_RATIO times the
 * fitted width and cropping around the pivot kept by CropByPivotProcessor. The scale is the
 * smaller of the two box ratios, optionally limited by setMaxScale. ImageDrawable inputs are
 * redrawn into a new bitmap and their source bitmap is recycled; other drawables are wrapped in a
 * ScaleDrawable that reports the target size, without copying pixels. A nonpositive width or
 * height returns the input untouched.
 */
package com.tencent.component.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.ScaleDrawable;
import com.tencent.component.media.image.drawable.ScaleDrawable.ScaleType;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.image.drawable.SpecifiedDrawable;

import mqq.app.MobileQQ;

public class FeedThumbnailProcessor extends CropByPivotProcessor {
    /**
     * Sentinel meaning no upper limit on the scale; the constructor starts maxScale at this value.
     */
    public static final float UNSET_SCALE = -1.0f;
    private float maxScale;
    private final int width;
    private final int height;

    public FeedThumbnailProcessor(int width, int height) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.maxScale = -1.0f;
        this.width = width;
        this.height = height;
    }

    public FeedThumbnailProcessor(int width, int height, float pivotX, float pivotY) {
        this(width, height);
        setPivot(pivotX, pivotY);
    }

    /**
     * Pass UNSET_SCALE to remove the limit; for example 1.0f stops small images from being
     * enlarged.
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public Drawable process(Drawable src) {
        if (this.width <= 0 || this.height <= 0) {
            return src;
        }
        int scaledWidth = src.getIntrinsicWidth();
        int scaledHeight = src.getIntrinsicHeight();
        // Skips work only when the size already matches and the image is within the height ratio.
        if (scaledWidth == this.width && scaledHeight == this.height && scaledWidth * MAX_HEIGHT_RATIO > scaledHeight) {
            return src;
        }
        // Example: a 600x1200 source in a 300x300 box gives min(0.5, 0.25) = 0.25, so the target
        // is 150 wide and min(300, 150 * MAX_HEIGHT_RATIO) high.
        float scale = Math.min((float) this.width / scaledWidth, (float) this.height / scaledHeight);
        // With maxScale 1.0, a 100x100 source in a 300x300 box stays at scale 1 instead of 3.
        if (this.maxScale != -1.0f && scale > this.maxScale) {
            scale = Math.min(scale, this.maxScale);
        }
        int targetWidth = (int) (scaledWidth * scale);
        int targetHeight = (int) Math.min(scaledHeight * scale, targetWidth * MAX_HEIGHT_RATIO);
        if (src instanceof ImageDrawable) {
            try {
                Bitmap srcBitmap = ((ImageDrawable) src).getBitmap();
                Bitmap.Config config = srcBitmap.getConfig();
                // getConfig can return null for some bitmaps, so a full-color config is used
                // instead.
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, config);
                Canvas canvas = new Canvas(targetBitmap);
                Matrix matrix = new Matrix();
                // The matrix maps the whole source into the target, cropping by the pivot where
                // the aspect ratios differ.
                ScaleDrawable.setupMatrix(matrix, ScaleDrawable.ScaleType.CROP_BY_PIVOT, srcBitmap.getWidth(), srcBitmap.getHeight(), targetWidth, targetHeight, this.pivotX, this.pivotY);
                canvas.drawBitmap(srcBitmap, matrix, new Paint());
                // Recycling frees the source pixels, so the input drawable can no longer be drawn
                // after this call.
                if (!srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                }
                return new SpecifiedBitmapDrawable(targetBitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Callers receive null here rather than the input drawable.
                return null;
            }
        }
        // Wrapping keeps the original drawable and crops at draw time; SpecifiedDrawable reports
        // the target size.
        ScaleDrawable d = new ScaleDrawable(src, ScaleDrawable.ScaleType.CROP_BY_PIVOT);
        d.setPivot(this.pivotX, this.pivotY);
        return new SpecifiedDrawable(d, targetWidth, targetHeight);
    }

    @Override
    public int getType() {
        return 5;
    }
}

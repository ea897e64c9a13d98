/*
 * Crops bitmaps that are too tall for their width to at most cropWidth by cropHeight, centering
 * the crop on a pivot given as fractions of the image size. The image is first scaled down so its
 * width fits cropWidth, then a window is placed around the pivot and clamped to stay inside the
 * scaled image. Bitmaps within MAX_HEIGHT_RATIO are returned as the same object. getCacheKey joins
 * all four parameters, so instances configured differently produce different keys.
 */
package com.tencent.component.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.RawImageProcessor;

import mqq.app.MobileQQ;

public class CropByPivotRawProcessor extends RawImageProcessor {
    /**
     * Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG for smooth scaling; this one Paint is
     * shared by every instance.
     */
    private static final Paint paint = new Paint(3);

    private final int cropWidth;
    private final int cropHeight;
    private final float pivotX;
    private final float pivotY;

    public CropByPivotRawProcessor(int cropW, int cropH, float pivotX, float pivotY) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.cropWidth = cropW;
        this.cropHeight = cropH;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public static boolean isCropNeeded(int width, int height) {
        // True when the height exceeds the width times MAX_HEIGHT_RATIO, rounded up, so images
        // exactly at the limit are not cropped.
        return Math.ceil((double) (((float) width) * CropByPivotProcessor.MAX_HEIGHT_RATIO)) < ((double) height);
    }

    @Override
    public Bitmap process(Bitmap op) {
        if (isCropNeeded(op.getWidth(), op.getHeight())) {
            int w = op.getWidth();
            int h = op.getHeight();
            int dw = Math.min(this.cropWidth, w);
            // Example: a 1000x3000 image with cropW 500 and cropH 800 gives dw 500 and dh min(800,
            // 0.5 * 3000) = 800.
            int dh = (int) Math.min((float) this.cropHeight, (((float) dw) / ((float) w)) * ((float) h));
            float scale = 1.0f;
            if (dw < w) {
                scale = ((float) dw) / ((float) w);
            }
            int sw = (int) (((float) w) * scale);
            int sh = (int) (((float) h) * scale);
            // Pivots are fractions of the scaled size; in the example pivotY 0.5 gives py 750 on a
            // scaled height of 1500.
            int px = (int) (((float) sw) * this.pivotX);
            int py = (int) (((float) sh) * this.pivotY);
            float x = 0.0f;
            float y = 0.0f;
            if (sw > dw) {
                x = Math.min(((float) px) - (((float) dw) * 0.5f), (float) (sw - dw));
                x = x < 0.0f ? 0.0f : x;
            }
            if (sh > dh) {
                // Centers the window on the pivot and clamps it to [0, sh - dh]: min(750 - 400,
                // 700) = 350.
                y = Math.min(((float) py) - (((float) dh) * 0.5f), (float) (sh - dh));
                y = y < 0.0f ? 0.0f : y;
            }
            // RGB_565 has no alpha, so transparent areas of the source come out opaque.
            Bitmap output = Bitmap.createBitmap(dw, dh, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(output);
            // Translating before scaling keeps x and y in scaled coordinates, matching how they
            // were computed.
            canvas.translate(-x, -y);
            canvas.scale(scale, scale);
            canvas.drawBitmap(op, 0.0f, 0.0f, paint);
            return output;
        }
        return op;
    }

    @Override
    public String getCacheKey() {
        return new StringBuilder().append(this.cropWidth).append("#").append(this.cropHeight).append("#").append(this.pivotX).append("#").append(this.pivotY).toString();
    }
}

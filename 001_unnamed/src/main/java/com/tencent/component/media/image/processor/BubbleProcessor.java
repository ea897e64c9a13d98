/*
 * Reshapes an image to the outline of a mask bitmap. The input drawable is converted to a bitmap,
 * stretched to the mask's exact size, and drawn with SRC_IN over the mask, so image pixels survive
 * only where the mask has alpha. The mask is fixed at construction and reused on every call. If
 * conversion yields null or scaling throws, the original drawable is returned unchanged.
 */
package com.tencent.component.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.ImageProcessor;

import mqq.app.MobileQQ;

public class BubbleProcessor extends ImageProcessor {
    /**
     * Sets the output size and the shape; rejected when null so process can rely on it.
     */
    private Bitmap mask;

    public BubbleProcessor(Bitmap mask) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        if (mask == null) {
            throw new IllegalArgumentException("mask bitmap can not be null for BubbleProcessor");
        }
        this.mask = mask;
    }

    @Override // com.tencent.component.media.image.ImageProcessor
    public Drawable process(Drawable drawable) {
        Bitmap src = ImageManagerEnv.getInstance().drawableToBitmap(drawable);
        if (src != null && this.mask != null) {
            Bitmap dstB;
            try {
                // Aspect ratio is not kept: a 200x300 source with a 100x100 mask becomes a
                // distorted 100x100 bitmap, which lets the mask and image share one frame.
                dstB = Bitmap.createScaledBitmap(src, this.mask.getWidth(), this.mask.getHeight(), true);
            } catch (Exception e) {
                return drawable;
            }
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(dstB.getWidth(), dstB.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // ARGB_4444 keeps an alpha channel at half the memory; an OutOfMemoryError here is
                // not caught and reaches the caller.
                bitmap = Bitmap.createBitmap(dstB.getWidth(), dstB.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(bitmap);
            RectF frame = new RectF(0, 0, dstB.getWidth(), dstB.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The mask must be drawn first so it becomes the destination that SRC_IN tests
            // against; drawing in the other order would show the mask instead of the image.
            canvas.drawBitmap(this.mask, null, frame, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(dstB, null, frame, paint);
            drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }

    @Override // com.tencent.component.media.image.ImageProcessor
    public int getType() {
        return 6;
    }
}

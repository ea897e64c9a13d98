/*
 * Overlays a mark bitmap on one corner of an image. The input is converted to a bitmap, drawn into
 * a new bitmap of the same size, and the mark is stretched over a rectangle whose sides are ratio
 * times the image's sides, anchored at the corner markType selects. If conversion yields null, the
 * input drawable is returned unchanged.
 */
package com.tencent.component.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.ImageProcessor;

import mqq.app.MobileQQ;

public class MarkProcessor extends ImageProcessor {
    private Bitmap mark;
    /**
     * Fraction of each side of the image the mark covers; the mark takes the image's aspect ratio,
     * not its own.
     */
    private float ratio;
    private MarkProcessor.MARKTYPE markType;

    public MarkProcessor(Bitmap mark, MarkProcessor.MARKTYPE type, float ratio) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.mark = mark;
        this.markType = type;
        this.ratio = ratio;
    }

    @Override
    public Drawable process(Drawable src) {
        Bitmap dstB = ImageManagerEnv.getInstance().drawableToBitmap(src);
        if (dstB != null) {
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(dstB.getWidth(), dstB.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // ARGB_4444 keeps alpha at half the memory; an OutOfMemoryError here reaches the
                // caller.
                bitmap = Bitmap.createBitmap(dstB.getWidth(), dstB.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(bitmap);
            RectF rf1 = new RectF(0.0f, 0.0f, (float) dstB.getWidth(), (float) dstB.getHeight());
            // Example: a 400x200 image with ratio 0.25 gives a 100x50 mark area.
            float markW = ((float) dstB.getWidth()) * this.ratio;
            float markH = ((float) dstB.getHeight()) * this.ratio;
            RectF rf2;
            switch (this.markType) {
                case TOPLEFT:
                    rf2 = new RectF(0.0f, 0.0f, markW, markH);
                    break;
                case TOPRIGHT:
                    // In the example the mark spans x 300 to 400 and y 0 to 50.
                    rf2 = new RectF(((float) dstB.getWidth()) - markW, 0.0f, (float) dstB.getWidth(), markH);
                    break;
                case BOTTOMLEFT:
                    rf2 = new RectF(0.0f, ((float) dstB.getHeight()) - markH, 0 + markW, (float) dstB.getHeight());
                    break;
                case BOTTOMRIGT:
                    // In the example this is the rectangle from (300, 150) to (400, 200).
                    rf2 = new RectF(((float) dstB.getWidth()) - markW, ((float) dstB.getHeight()) - markH, (float) dstB.getWidth(), (float) dstB.getHeight());
                    break;
                default:
                    rf2 = null;
                    break;
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The image is drawn first so the mark lands on top of it.
            canvas.drawBitmap(dstB, null, rf1, paint);
            canvas.drawBitmap(this.mark, null, rf2, paint);
            src = new BitmapDrawable(bitmap);
        }
        return src;
    }

    @Override
    public int getType() {
        return 7;
    }

    /**
     * The corner the mark goes to.
     */
    public enum MARKTYPE {
        TOPLEFT,
        TOPRIGHT,
        BOTTOMLEFT,
        BOTTOMRIGT
    }
}

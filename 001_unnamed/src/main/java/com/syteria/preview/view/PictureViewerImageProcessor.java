package com.syteria.preview.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageProcessor;

/**
 * Makes a picture fit for the picture viewer: a bitmap larger than the largest texture the
 * screen can draw (2048 px on a side) is scaled down, keeping its aspect; other drawables pass
 * unchanged.
 */
public class PictureViewerImageProcessor extends ImageProcessor {
    public static final int MAX_SIDE = 2048;

    @Override
    public Drawable process(Drawable src) {
        if (!(src instanceof BitmapDrawable)) {
            return src;
        }
        Bitmap bitmap = ((BitmapDrawable) src).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return src;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        if (longSide <= MAX_SIDE) {
            return src;
        }
        float scale = (float) MAX_SIDE / longSide;
        try {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
            return new BitmapDrawable(null, scaled);
        } catch (OutOfMemoryError e) {
            return src;
        }
    }
}

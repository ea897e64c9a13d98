package com.tencent.component.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.utils.BitmapUtils;

/**
 * Base of the processors that cut the picture to a shape: the drawable is rendered to a bitmap
 * of its size and redrawn through the shape's path, transparent outside it.
 */
abstract class ShapeProcessor extends ImageProcessor {
    /**
     * The outline to keep, for a picture of the given size.
     */
    protected abstract Path createPath(RectF bounds);

    @Override
    public Drawable process(Drawable src) {
        Bitmap source = BitmapUtils.drawableToBitmap(src);
        if (source == null || source.isRecycled()) {
            return src;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        try {
            Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawPath(createPath(new RectF(0, 0, width, height)), paint);
            return new SpecifiedBitmapDrawable(BitmapReference.getBitmapReference(target));
        } catch (OutOfMemoryError e) {
            return src;
        }
    }
}

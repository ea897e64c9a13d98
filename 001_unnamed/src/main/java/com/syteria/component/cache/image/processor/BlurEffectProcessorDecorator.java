/*
 * Takes the bitmap out of a supported drawable, blurs it with StackBlurManager and wraps the
 * result in an ImageDrawable. It then passes that drawable to the wrapped processor, if there is
 * one. The wrapped processor's result is returned when it is non-null; otherwise the blurred
 * drawable is returned.
 */
package com.syteria.component.cache.image.processor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.drawable.ImageDrawable;
import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.syteria.util.QZLog;
import com.syteria.util.image.effect.StackBlurManager;

public class BlurEffectProcessorDecorator extends ImageProcessor {
    private final int radius;
    private ImageProcessor wrapped;

    public BlurEffectProcessorDecorator(ImageProcessor wrappedProcessor) {
        // The default blur radius is 10.
        this(wrappedProcessor, 10);
    }

    public BlurEffectProcessorDecorator(ImageProcessor wrappedProcessor, int radius) {
        this.wrapped = wrappedProcessor;
        this.radius = radius;
    }

    @Override
    public Drawable transform(Drawable d) {
        Bitmap bmp;
        if (d instanceof ScaleDrawable) {
            bmp = ((ScaleDrawable) d).getBitmap2();
        } else if (d instanceof SpecifiedDrawable) {
            bmp = ((SpecifiedDrawable) d).getBitmap();
        } else if (d instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) d).getBitmap();
        } else if (!(d instanceof ImageDrawable)) {
            // Any other drawable type yields null, and the wrapped processor is not called.
            return null;
        } else {
            bmp = ((ImageDrawable) d).getBitmap();
        }
        StackBlurManager blurManager = new StackBlurManager(bmp);
        try {
            bmp = blurManager.blur(this.radius);
        } catch (OutOfMemoryError e) {
            // The failed assignment leaves bmp as the unblurred bitmap, so processing goes on with
            // the original image.
            QZLog.error("QZLog", "Bitmap Blur Effect: OutofMemory!!!");
        }
        ImageDrawable newDrawable = new ImageDrawable(bmp);
        // Without a wrapped processor (or a result of it) the blurred image is the result.
        Drawable wrappedResult = this.wrapped == null ? null : this.wrapped.transform(newDrawable);
        return wrappedResult != null ? wrappedResult : newDrawable;
    }
}

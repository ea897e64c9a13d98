package com.syteria.util.image.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.utils.BitmapUtils;

/**
 * Processor of the media image loader that blurs the decoded picture (a stack blur of the given
 * radius) and, when it wraps another processor, hands the blurred picture on to it. The image
 * loader's twin for its own cache pipeline is
 * com.syteria.component.cache.image.processor.BlurEffectProcessorDecorator.
 */
public class BlurEffectProcessorDecorator extends ImageProcessor {
    private static final int DEFAULT_RADIUS = 10;

    private final ImageProcessor wrapped;
    private final int radius;

    public BlurEffectProcessorDecorator() {
        this(null, DEFAULT_RADIUS);
    }

    public BlurEffectProcessorDecorator(ImageProcessor wrappedProcessor) {
        this(wrappedProcessor, DEFAULT_RADIUS);
    }

    public BlurEffectProcessorDecorator(ImageProcessor wrappedProcessor, int radius) {
        this.wrapped = wrappedProcessor;
        this.radius = radius;
    }

    @Override
    public Drawable process(Drawable src) {
        Bitmap source = BitmapUtils.drawableToBitmap(src);
        if (source == null || source.isRecycled()) {
            return src;
        }
        Bitmap blurred;
        try {
            blurred = new StackBlurManager(source).blur(radius);
        } catch (OutOfMemoryError e) {
            QZLog.error("QZLog", "Bitmap Blur Effect: OutofMemory!!!");
            return src;
        }
        Drawable result = new SpecifiedBitmapDrawable(blurred);
        if (wrapped == null) {
            return result;
        }
        Drawable wrappedResult = wrapped.process(result);
        return wrappedResult != null ? wrappedResult : result;
    }

    @Override
    public int getType() {
        return wrapped != null ? wrapped.getType() : super.getType();
    }
}

/*
 * An image view that gains async image loading by forwarding every AsyncImageable setter to a
 * single delegate. It also picks a layer type from the size of each drawable it is given. On API
 * 11+ with hardware acceleration, a drawable wider or taller than GL_MAX_TEXTURE_SIZE switches the
 * view to a software layer. A drawable within the limit switches the view back from software to no
 * layer.
 */
package com.syteria.preview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageableImpl;

public class AsyncMultiTransformImageView extends MultiTransformImageView implements AsyncImageable {
    /**
     * This is static and not final, so changing it affects every instance. setImageDrawable reads
     * it on each call.
     */
    public static int GL_MAX_TEXTURE_SIZE = 2048;
    /**
     * One delegate per view holds all the async-load settings. The setters below only pass their
     * arguments through to it.
     */
    private final AsyncImageableImpl asyncImageableDelegate = new AsyncImageableImpl(this, this);

    public AsyncMultiTransformImageView(Context paramContext) {
        this(paramContext, null);
    }

    public AsyncMultiTransformImageView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    /**
     * Both shorter constructors chain here, so the delegate field is initialised once whichever
     * constructor is used.
     */
    public AsyncMultiTransformImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void setDefaultImage(int paramInt) {
        this.asyncImageableDelegate.setDefaultImage(paramInt);
    }

    @Override
    public void setFailImage(int paramInt) {
        this.asyncImageableDelegate.setFailImage(paramInt);
    }

    @Override
    public void setAsyncImage(String paramString) {
        this.asyncImageableDelegate.setAsyncImage(paramString);
    }

    @Override
    public void setAsyncImage(String paramString, String... paramArrayOfString) {
        // The extra strings are passed on unchanged, as the same array.
        this.asyncImageableDelegate.setAsyncImage(paramString, paramArrayOfString);
    }

    @Override
    public void setAsyncClipSize(int paramInt1, int paramInt2) {
        this.asyncImageableDelegate.setAsyncClipSize(paramInt1, paramInt2);
    }

    @Override
    public void setAsyncPriority(boolean paramBoolean) {
        this.asyncImageableDelegate.setAsyncPriority(paramBoolean);
    }

    @Override
    public void setAsyncImageProcessor(ImageProcessor paramImageProcessor) {
        this.asyncImageableDelegate.setAsyncImageProcessor(paramImageProcessor);
    }

    @Override
    public void setAsyncPreferQuality(boolean paramBoolean) {
        this.asyncImageableDelegate.setAsyncPreferQuality(paramBoolean);
    }

    @Override
    public void setAsyncJustCover(boolean paramBoolean) {
        this.asyncImageableDelegate.setAsyncJustCover(paramBoolean);
    }

    @Override
    public void setAsyncImageListener(AsyncImageable.AsyncImageListener paramAsyncImageListener) {
        this.asyncImageableDelegate.setAsyncImageListener(paramAsyncImageListener);
    }

    @Override
    public void setInternalAsyncImageListener(AsyncImageable.AsyncImageListener paramAsyncImageListener) {
        this.asyncImageableDelegate.setInternalAsyncImageListener(paramAsyncImageListener);
    }

    @Override
    public void setAsyncAlwaysLoad(boolean paramBoolean) {
        this.asyncImageableDelegate.setAsyncAlwaysLoad(paramBoolean);
    }

    @Override
    public void setUseBlobCache(boolean paramBoolean) {
        this.asyncImageableDelegate.setUseBlobCache(paramBoolean);
    }

    @Override
    public void setNeedGifStream(boolean paramBoolean) {
        this.asyncImageableDelegate.setNeedGifStream(paramBoolean);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Images larger than the GL texture limit are drawn with a software layer
        if ((android.os.Build.VERSION.SDK_INT >= 11) && (drawable != null) && (isHardwareAccelerated())) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            int layerType = getLayerType();
            // A size of exactly 2048 counts as within the limit. For example, a 4000x1000 drawable
            // sets the layer to software (1). A later 1000x1000 drawable finds layer 1 and resets
            // it to none (0).
            if ((intrinsicWidth > GL_MAX_TEXTURE_SIZE) || (intrinsicHeight > GL_MAX_TEXTURE_SIZE)) {
                // The layer is only changed when it differs, so repeated images of the same kind
                // make no setLayerType calls.
                if (layerType != 1)
                    setLayerType(1, null);
            } else if (layerType == 1)
                setLayerType(0, null);
        }
        // This runs in every case, including a null drawable or an older API. It comes after the
        // layer adjustment, so the new image is drawn with the chosen layer type.
        super.setImageDrawable(drawable);
    }
}

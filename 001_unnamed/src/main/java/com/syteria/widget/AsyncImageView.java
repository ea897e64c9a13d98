package com.syteria.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.syteria.component.cache.image.ImageProcessor;
import com.tencent.component.media.image.ImageLoader;

/**
 * Image view that loads its picture from a url through the image loader; all the loading work is
 * done by an {@link AsyncImageable.AsyncImageableImpl}.
 */
public class AsyncImageView extends ExtendImageView implements AsyncImageable {

    private final AsyncImageableImpl asyncImpl = new AsyncImageableImpl(this, this);

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setDefaultImage(int resId) {
        asyncImpl.setDefaultImage(resId);
        // Show the default at once when nothing is loaded yet.
        if (resId != 0 && getDrawable() == null && asyncImpl.getLoadedUrl() == null) {
            setImageResource(resId);
        }
    }

    public void setAsyncDefaultImage(int resId) {
        setDefaultImage(resId);
    }

    /** A drawable shown while loading (and at once when nothing is loaded yet). */
    public void setAsyncDefaultImage(android.graphics.drawable.Drawable drawable) {
        asyncImpl.setDefaultImage(drawable);
        if (drawable != null && getDrawable() == null && asyncImpl.getLoadedUrl() == null) {
            setImageDrawable(drawable);
        }
    }

    @Override
    public void setFailImage(int resId) {
        asyncImpl.setFailImage(resId);
    }

    /** Whether a picture of the network may be downloaded for this view (true unless set). */
    private boolean needDownload = true;

    /**
     * Without download, only local pictures and pictures already in the loader's cache are shown:
     * a network url that is not cached leaves the default image.
     */
    public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
    }

    @Override
    public void setAsyncImage(String url) {
        if (!needDownload && url != null && (url.startsWith("http://") || url.startsWith("https://"))
                && ImageLoader.getInstance().getCachedFile(url) == null) {
            asyncImpl.clearAsyncImage();
            return;
        }
        asyncImpl.setAsyncImage(url);
    }

    @Override
    public void setAsyncImage(String managerType, String... urls) {
        asyncImpl.setAsyncImage(managerType, urls);
    }

    public String getAsyncImage() {
        return asyncImpl.getAsyncImage();
    }

    public String getLoadedUrl() {
        return asyncImpl.getLoadedUrl();
    }

    public String getFailedUrl() {
        return asyncImpl.getFailedUrl();
    }

    @Override
    public void setAsyncClipSize(int width, int height) {
        asyncImpl.setAsyncClipSize(width, height);
    }

    @Override
    public void setAsyncPriority(boolean priority) {
        asyncImpl.setAsyncPriority(priority);
    }

    @Override
    public void setAsyncImageProcessor(ImageProcessor processor) {
        asyncImpl.setAsyncImageProcessor(processor);
    }

    @Override
    public void setAsyncPreferQuality(boolean quality) {
        asyncImpl.setAsyncPreferQuality(quality);
    }

    @Override
    public void setAsyncJustCover(boolean justCover) {
        asyncImpl.setAsyncJustCover(justCover);
    }

    @Override
    public void setAsyncImageListener(AsyncImageListener listener) {
        asyncImpl.setAsyncImageListener(listener);
    }

    @Override
    public void setInternalAsyncImageListener(AsyncImageListener listener) {
        asyncImpl.setInternalAsyncImageListener(listener);
    }

    @Override
    public void setAsyncAlwaysLoad(boolean always) {
        asyncImpl.setAsyncAlwaysLoad(always);
    }

    @Override
    public void setUseBlobCache(boolean useBlobCache) {
        asyncImpl.setUseBlobCache(useBlobCache);
    }

    @Override
    public void setNeedGifStream(boolean needStream) {
        asyncImpl.setNeedGifStream(needStream);
    }

    @Override
    public void setNeedProcessExif(boolean needProcessExif) {
        asyncImpl.setNeedProcessExif(needProcessExif);
    }

    @Override
    public void setDefaultDensity(boolean defaultDensity) {
        asyncImpl.setDefaultDensity(defaultDensity);
    }

    /** Bitmap config the picture is decoded with, e.g. ARGB_8888 for quality. */
    public void setDecodeConfig(Bitmap.Config config) {
        asyncImpl.setDecodeConfig(config);
    }

    /** The options this view asks the loader with (clip size, decode config). */
    public ImageLoader.Options getLoadOptions() {
        return asyncImpl.getLoadOptions();
    }

    public boolean isLoading() {
        return asyncImpl.isLoading();
    }

    public void cancelAsyncLoad() {
        asyncImpl.cancelAsyncLoad();
    }

    public void clearAsyncImage() {
        asyncImpl.clearAsyncImage();
    }

    /**
     * Lets go of the picture when the view goes to the scrap heap: the load in flight stops and
     * the url is forgotten, so the next bind loads again.
     */
    public void recycle() {
        asyncImpl.clearAsyncImage();
    }

    /** Forgets the url and empties the view. */
    public void clearImage() {
        asyncImpl.cancelAsyncLoad();
        asyncImpl.setAsyncImage(null);
        setImageDrawable(null);
    }

    private boolean applyDefaultImage = true;

    /** Whether the default image is shown while a picture loads (otherwise the old one stays). */
    public void setApplyDefaultImage(boolean apply) {
        this.applyDefaultImage = apply;
        asyncImpl.setAsyncJustCover(!apply);
    }

    public boolean isApplyDefaultImage() {
        return applyDefaultImage;
    }
}

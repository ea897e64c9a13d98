/*
 * An image view that loads its picture asynchronously by forwarding every AsyncImageable setter to
 * one AsyncImageableImpl, which is given this view as both of its arguments. When a drawable
 * arrives under hardware acceleration, setImageDrawable switches to a software layer for large
 * images and back off it for small ones. Only after that is the drawable handed to the superclass.
 */
package com.syteria.widget.util.crop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.syteria.widget.AsyncImageable.AsyncImageableImpl;
import com.syteria.widget.util.ReflectedMethods;

/**
 * 支持异步加载图片的裁剪Image
 */
public class AsyncTransformImageView extends TransformImageView implements AsyncImageable{

	public AsyncTransformImageView(Context context) {
		this(context, null);
	}

	public AsyncTransformImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AsyncTransformImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Field initializers run only after the superclass constructor returns, so the forwarding
	 * setters must not be reached during construction.
	 */
	private final AsyncImageableImpl asyncImpl = new AsyncImageableImpl(this, this);

	/**
	 * These setters only forward; all loading state lives in asyncImpl.
	 */
	@Override
	public void setDefaultImage(int resId) {
		asyncImpl.setDefaultImage(resId);
	}

	@Override
	public void setFailImage(int resId) {
		asyncImpl.setFailImage(resId);
	}

	@Override
	public void setAsyncImage(String asyncImageURL) {
		asyncImpl.setAsyncImage(asyncImageURL);
	}

	@Override
	public void setAsyncImage(String managerType, String... pictureUrls) {
		asyncImpl.setAsyncImage(managerType, pictureUrls);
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
	public void setAsyncImageProcessor(ImageProcessor imgProcessor) {
		asyncImpl.setAsyncImageProcessor(imgProcessor);
	}

	@Override
	public void setAsyncPreferQuality(boolean quality) {
		asyncImpl.setAsyncPreferQuality(quality);
	}

	@Override
	public void setAsyncJustCover(boolean isCover) {
		asyncImpl.setAsyncJustCover(isCover);
	}

	@Override
	public void setAsyncImageListener(AsyncImageListener imgListener) {
		asyncImpl.setAsyncImageListener(imgListener);
	}

	@Override
	public void setInternalAsyncImageListener(AsyncImageListener imgListener) {
		asyncImpl.setInternalAsyncImageListener(imgListener);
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
	public void setDefaultDensity(boolean defaultdensity) {
		asyncImpl.setDefaultDensity(defaultdensity);
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		// getLayerType, setLayerType and isHardwareAccelerated exist from API 11 on, and a null
		// drawable leaves the layer type as it is.
		if (Build.VERSION.SDK_INT >= 11 && drawable != null && isHardwareAccelerated()) {
			int w = drawable.getIntrinsicWidth();
		    int h = drawable.getIntrinsicHeight();
			int currentLayerType = getLayerType();
			// A 4000 by 1000 drawable forces a software layer; a later 1000 by 1000 one clears it
			// back to none, while a hardware layer on a small image is left alone.
			if ((w <= 2048) && (h <= 2048)) {
				if (currentLayerType == ReflectedMethods.LAYER_TYPE_SOFTWARE) {
					setLayerType(ReflectedMethods.LAYER_TYPE_NONE, null);
				}
			} else{
				if (currentLayerType != ReflectedMethods.LAYER_TYPE_SOFTWARE) {
					setLayerType(ReflectedMethods.LAYER_TYPE_SOFTWARE, null);
				}
			}
		}
		
		super.setImageDrawable(drawable);
	}
}

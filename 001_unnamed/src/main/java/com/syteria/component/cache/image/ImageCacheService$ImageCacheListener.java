package com.syteria.component.cache.image;

import android.graphics.drawable.Drawable;

/**
 * Each callback receives the entry's local path, which may be null.
 */
public interface ImageCacheService$ImageCacheListener
{
	void onSuccess(String url, Drawable drawable);
	void onFailure(String url, boolean isNetError, Throwable error);
	void onCancelled(String url);
}

package com.tencent.component.media.image.drawable;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageLoader$Options;

/**
 * Download hooks. AutoGifDrawable itself calls onDownloadSuccess only when the loader returns a
 * NewGifDrawable directly.
 */
public interface AutoGifDrawable$GifDownloadCallBackListener {
	public abstract void onDownloadFailed(String url, ImageLoader$Options options);

	public abstract void onDownloadProgress(String url, float progress, ImageLoader$Options options);

	public abstract void onDownloadStart(String url, ImageLoader$Options options);

	public abstract void onDownloadSuccess(String url, Drawable drawable, ImageLoader$Options options);
}

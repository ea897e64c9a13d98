package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageLoader;

import unnamed.CommentPicArgsPool;

public class CommentPicArea$PicListener implements ImageLoader.ImageLoadListener{
	@Override
	public void onImageProgress(String url, float progress, ImageLoader.Options options)
	{
	}

	/**
	 * Runs on the loader's callback thread; the drawable is passed to viewCacheHandler with
	 * message code 4, token and index, so it is applied through that handler rather than here.
	 */
	@Override
	public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
		if ((options != null) && (options.attachedObject != null) && (drawable != null)) {
			CommentPicArea picArea = (CommentPicArea) options.attachedObject;
			// ignore results of requests the area no longer waits for
			if ((picArea == null) || (picArea.requestToken != options.requestId)) {
				return;
			}
			
			CommentPicArgsPool args = CommentPicArgsPool.obtain();
			args.drawable = drawable;
			args.picArea = picArea;
			AreaManager.viewCacheHandler.obtainMessage(4, options.requestId, options.itemIndex, args).sendToTarget();
		}
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) {
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) {

	}
}

package com.syteria.feed.ui.component;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader$Options;

/**
 * Receives image loader callbacks for one LeftPicArea.
 */
public class LeftPicArea$PicListener implements ImageLoader$ImageLoadListener {
	
	final LeftPicArea owner;
	
	public LeftPicArea$PicListener(LeftPicArea area) {
		this.owner = area;
	}

	@Override
	public void onImageCanceled(String url, ImageLoader$Options options) {
	}

	@Override
	public void onImageFailed(String url, ImageLoader$Options options) {
	}

	@Override
	public void onImageLoaded(String url, Drawable d, ImageLoader$Options options) {
		if(d != null) {
			// ignore results of older requests
			if(owner.startTime == options.tag){
				owner.drawable = d;
				owner.invalidate();
			}
		}
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader$Options options) {
	}

}

package com.syteria.feed.ui.component;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;
import com.syteria.component.cache.image.ImageOptions;

/**
 * Receives async image results for one TopPicArea and swaps in the bitmap once loaded.
 */
public class TopPicArea$PicListener implements ImageLoader$ImageLoadListener {

	final TopPicArea area;

	public TopPicArea$PicListener(TopPicArea area) {
		this.area = area;
	}

	@Override
	public void onLoadStart(String requestId, ImageOptions options) {

	}

	@Override
	public void onLoadProgress(String requestId, float progress, ImageOptions options, long totalLen) {

	}

	@Override
	public void onLoadComplete(String requestId, Drawable result, ImageOptions options) {

		// A null result leaves the current picture (often the default placeholder) in place.
		if (result == null) {
			return;
		}

		// Drop results from an earlier request: loadPicture stamps each request with a new time,
		// so only the latest load may replace the picture.
		if (this.area.loadTimestamp != options.timestamp) {
			return;
		}

		this.area.picture = result;
		this.area.invalidate();

	}

	@Override
	public void onLoadCancelled(String requestId, ImageOptions options) {

	}

}

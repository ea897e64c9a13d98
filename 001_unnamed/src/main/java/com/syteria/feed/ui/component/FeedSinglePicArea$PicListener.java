package com.syteria.feed.ui.component;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader$Options;
import com.syteria.feed.ui.comment.AreaManager;

/**
 * Load callback that updates the FeedSinglePicArea it was created for.
 */
public class FeedSinglePicArea$PicListener implements ImageLoader$ImageLoadListener
{

	final FeedSinglePicArea owner;

	public FeedSinglePicArea$PicListener(FeedSinglePicArea area)
	{
		owner = area;
	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, ImageLoader$Options options)
	{
		// A result is applied only when it is non-null and its loadTime matches the area's latest
		// request. Stale and failed loads are dropped.
		if (options != null && options.loadTime != null
					&& options.loadTime instanceof Long)
		{
			Long tag = (Long) options.loadTime;
			if (drawable == null || owner.loadTime != tag.longValue())
			{
				return;
			}
			owner.picDrawable = drawable;
			owner.displayHeight = owner.picDrawable.getIntrinsicHeight();
			owner.displayWidth = owner.picDrawable.getIntrinsicWidth();
			owner.displayWidth = Math.min(owner.displayWidth,
						AreaManager.DEFAULT_WIDTH);
			owner.displayHeight = owner.displayHeight * owner.displayWidth
						/ (int) (owner.picDrawable.getIntrinsicWidth());
			// When the picture info gives no width, the area's size has just become known, so it
			// relayouts. Otherwise a redraw is enough.
			if (owner.pictureInfo.getUrl().width == 0)
			{
				owner.relayout();
			}
			else
			{
				owner.invalidate();
			}
		}
	}

	@Override
	public void onImageCanceled(String url, ImageLoader$Options options)
	{
	}

	@Override
	public void onImageFailed(String url, ImageLoader$Options options)
	{
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader$Options options)
	{
	}
}

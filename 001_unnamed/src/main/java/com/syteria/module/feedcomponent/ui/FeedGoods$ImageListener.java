package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.GradientDrawable;

import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable$AsyncImageListener;

class FeedGoods$ImageListener implements AsyncImageable$AsyncImageListener
{
	final FeedGoods feedGoods;

	FeedGoods$ImageListener(FeedGoods paramFeedGoods)
	{
		this.feedGoods = paramFeedGoods;
	}

	public void onImageStarted(AsyncImageable paramAsyncImageable)
	{
	}

	/**
	 * Once the real image is loaded the placeholder size is cleared so it no longer sets the view
	 * size.
	 */
	public void onImageLoaded(AsyncImageable paramAsyncImageable)
	{
		if (FeedGoods.getPictureView(this.feedGoods) != null)
		{
			GradientDrawable shapeBackground = (GradientDrawable) FeedGoods.getPictureView(this.feedGoods).getBackground().mutate();
			shapeBackground.setSize(0, 0);
		}
	}

	public void onImageFailed(AsyncImageable paramAsyncImageable)
	{
	}

	public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
	{
	}
}

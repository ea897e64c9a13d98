package com.syteria.module.feedcomponent.ui;

import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

class FeedGoods$ClickListener implements View.OnClickListener
{
	final FeedGoods feedGoods;

	FeedGoods$ClickListener(FeedGoods paramFeedGoods)
	{
		this.feedGoods = paramFeedGoods;
	}

	/**
	 * Advert clicks always report NOTHING with the position, whichever view was tapped.
	 */
	@Override
	public void onClick(View paramView)
	{
		if (this.feedGoods.onFeedElementClickListener != null)
		{
			if (FeedGoods.getActiveAdv(this.feedGoods) != null)
			{
				this.feedGoods.onFeedElementClickListener.onClick(paramView, FeedElement.NOTHING, this.feedGoods.feedPosition, new Integer(this.feedGoods.feedPosition));
			}
			else
			{
				if (paramView.getId() == FeedResources.getViewId(2231))
				{
					boolean bool = false;
					// A tap on the right part of the picture starts the app download
					if (this.feedGoods.isDirectAppDownloadFeed())
					{
						int i = FeedGoods.getPictureView(this.feedGoods).getWidth();
						// Right 22 percent of the picture width, e.g. width 500 means x from 390
						// to 500.
						if ((FeedGoods.getTouchX(this.feedGoods) >= i * 0.78D) && (FeedGoods.getTouchX(this.feedGoods) <= i)) {
							bool = true;
						}
					}

					if (bool)
						this.feedGoods.onFeedElementClickListener.onClick(paramView, FeedElement.DOWNLOAD_APP, this.feedGoods.feedPosition, new ClickedPicture(this.feedGoods.feedPosition, 0, false));
					else
						this.feedGoods.onFeedElementClickListener.onClick(paramView, FeedElement.PHOTO, this.feedGoods.feedPosition, new ClickedPicture(this.feedGoods.feedPosition, 0, false));
				}
				else if (paramView.getId() == FeedResources.getViewId(2238))
				{
					this.feedGoods.onFeedElementClickListener.onClick(paramView, FeedElement.BUY_ACTION, this.feedGoods.feedPosition, null);
				}

				// Clears the touch so a later click without a touch event does not reuse an old
				// position.
				FeedGoods.setTouchX(this.feedGoods, -1);
			}
		}
	}
}

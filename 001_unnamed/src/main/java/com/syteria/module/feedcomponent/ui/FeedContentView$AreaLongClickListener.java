package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

class FeedContentView$AreaLongClickListener
		implements
			SubAreaShell$OnAreaLongClickListener {
	final FeedContentView contentView;

	FeedContentView$AreaLongClickListener(FeedContentView view) {
		this.contentView = view;
	}

	public void onLongClicked(SubAreaShell area) {
		// The view's own long-click handling always runs before the feed listener is told.
		this.contentView.performLongClick();
		if (this.contentView.onFeedElementClickListener != null) {
			this.contentView.onFeedElementClickListener.onClick(
					this.contentView, FeedElement.ITEM_LONG_CLICKED,
					this.contentView.feedPosition, (Object) null);
		} else {
			// This branch runs only when onFeedElementClickListener is null, so every call to it
			// below needs that listener.
			switch (area.getType()) {
				case 6 :
					this.contentView.onFeedElementClickListener.onLongClick(
							FeedElement.SUMMARY, this.contentView.feedPosition,
							this.contentView, (Object) null);
					break;
				case 20 :
					this.contentView.onFeedElementClickListener.onLongClick(
							FeedElement.PHOTO, new ClickedPicture(
									this.contentView.feedPosition, 0,
									this.contentView.isShowFowardIcon),
							this.contentView, (Object) null);
					break;
				case 21 :
					this.contentView.onFeedElementClickListener.onLongClick(
							FeedElement.PHOTO, new ClickedPicture(
									this.contentView.feedPosition,
									(Integer) area.getData(),
									this.contentView.isShowFowardIcon),
							this.contentView, (Object) null);
				// Case 21 has no break, so after its PHOTO long click the ITEM_LONG_CLICKED click
				// is reported too.
				default :
					this.contentView.onFeedElementClickListener.onClick(
							this.contentView, FeedElement.ITEM_LONG_CLICKED,
							this.contentView.feedPosition, (Object) null);
			}
		}
	}
}

package com.syteria.module.feedcomponent.ui;

import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedElement;

final class FeedContentView$DefaultClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// A click is reported as NOTHING, with the feed position as its data. It is sent only when
		// a listener is set.
		if (view != null && view instanceof FeedContentView) {
			FeedContentView contentView = (FeedContentView) view;
			if (contentView.onFeedElementClickListener != null) {
				contentView.onFeedElementClickListener.onClick(contentView,
						FeedElement.NOTHING, contentView.feedPosition,
						Integer.valueOf(contentView.feedPosition));
			}
		}
	}
}

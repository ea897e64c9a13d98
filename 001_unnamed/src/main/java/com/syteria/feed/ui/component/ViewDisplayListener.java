package com.syteria.feed.ui.component;

import android.view.View;

import com.syteria.feed.business.model.BusinessFeedData;

/**
 * Callback fired when a feed item view is displayed at a position in a list of the given length.
 */
public interface ViewDisplayListener
{
	void onViewDisplayed(View v, int position, int length, BusinessFeedData feed);
}

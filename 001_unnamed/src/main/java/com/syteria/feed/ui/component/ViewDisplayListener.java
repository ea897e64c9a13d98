/*
 * Declares one callback that receives a shown view, its position, a length and its feed data.
 */
package com.syteria.feed.ui.component;

import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

public interface ViewDisplayListener
{
	void onItemShown(View v, int position, int length, BusinessFeedData feed);
}

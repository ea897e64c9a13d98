/*
 * Reports long presses on a FeedTitleView to its element listener as ITEM_LONG_CLICKED with its
 * feed index, unless a touch was already consumed.
 */
package com.syteria.module.feedcomponent.ui;

import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedElement;

final class FeedTitleLongClickListener implements View.OnLongClickListener {

	@Override
	public boolean onLongClick(View view) {
		if (view != null && view instanceof FeedTitleView) {
			FeedTitleView ft = (FeedTitleView) view;
			if(!ft.touchConsumed){
				if(ft.elementClickListener != null){
					ft.elementClickListener.onClick(ft, FeedElement.ITEM_LONG_CLICKED, ft.feedIndex, null);
				}
			}else{
				// Clears the flag so the next long press is reported.
				ft.touchConsumed = false;	
			}
	
		}
		// Returns true for every view, so Android treats each long press as handled.
		return true;
	}

}

/*
 * Builds each row of the shared album feed list: a recycled row view is reused, otherwise a new
 * feed view is made through the feed component proxy, then it is cleared and bound to the feed
 * data for that position.
 */
package com.syteria.album.share.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;

/**
 * 
 * 	 协作相册Adapter，继承QZoneBaseFeedAdapter
 */

public class QzoneShareAlbumFeedAdapter extends QZoneBaseFeedAdapter {

	public QzoneShareAlbumFeedAdapter(QzoneShareAlbumFeedActivity paramQZoneBaseFeedActivity) {
		super(paramQZoneBaseFeedActivity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsFeedView view = null;
		if (convertView == null) {
			// The click listener must exist before it is handed to the new feed view.
			feedActivity.ensureElementClickListener();
			view = FeedComponentProxy.INSTANCE.getUiInterface().createFeedViewWithOptions(feedActivity, feedActivity.elementClickListener, true, true);
			View layout = view.findViewById(2131300710);
			if (layout != null) {
				layout.setBackgroundDrawable(null);
			}
		} else {
			view = (AbsFeedView) convertView;
		}
			
		// Runs for new and reused views alike, so a reused row drops the previous feed's content
		// before rebinding.
		view.recycle();

		BusinessFeedData data = getFeedData(position);
		// Offsets by the list's header count; with one header, position 0 becomes 1.
		view.setFeedPosition(position + feedActivity.getPullToRefreshListView().getListView().getHeaderViewsCount());
		// Null data leaves the row recycled but unbound.
		if (data != null) {
			FeedComponentProxy.INSTANCE.getUiInterface().rebindFeedView(feedActivity, view, data, false);
		}
		
		return view;
	}
}

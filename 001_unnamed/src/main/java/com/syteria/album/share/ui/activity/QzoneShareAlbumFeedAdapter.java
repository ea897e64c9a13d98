package com.syteria.album.share.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.feed.business.model.BusinessFeedData;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.FriendFeedView;

/**
 * 
 * 	 协作相册Adapter，继承QZoneBaseFeedAdapter
 */

public class QzoneShareAlbumFeedAdapter extends QZoneBaseFeedAdapter {

	public QzoneShareAlbumFeedAdapter(QzoneShareAlbumFeedActivity paramQZoneBaseFeedActivity) {
		super(paramQZoneBaseFeedActivity);
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		FriendFeedView view = null;
		// A new view is built only when none is recycled; its background is cleared once at
		// creation.
		if (paramView == null) {
			feedActivity.prepareFeedView();
			view = FeedViewBuilder.createFeedView(AreaLayoutParams.getAlternateParams(), feedActivity, feedActivity.feedElementListener);
			View layout = view.findViewById(2131300710);
			if (layout != null) {
				layout.setBackgroundDrawable(null);
			}
		} else {
			view = (FriendFeedView) paramView;
		}
			
		// Recycled views are reset before rebinding so nothing from the previous row remains.
		view.reset();

		BusinessFeedData data = getFeedData(paramInt);
		// Header rows are added so the position matches the list's own indexing.
		view.setFeedPosition(paramInt + feedActivity.getRefreshListView().getListView().getHeaderCount());
		// Positions without data keep the reset, empty view.
		if (data != null) {
			FeedViewBuilder.bindFeedView(feedActivity, paramInt, view, data, feedActivity.getFeedActionListener(), false);
		}
		
		return view;
	}
}

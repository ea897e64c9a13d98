/*
 * Turns each feed entry into a FeedView for the preview list, creating a view when none is
 * recycled and reusing the given one otherwise.
 */
package com.syteria.personalize;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.module.feedcomponent.ui.FeedViewBuilder;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.R;

public class QZoneCardPreviewAdapter extends QZoneBaseFeedAdapter {

	private int horizontalPadding;
	private int verticalPadding;
	
	public QZoneCardPreviewAdapter(QZoneCardApplyPreviewActivity activity) {
		super(activity);
        // Both paddings are read once, in pixels, from dimension resources.
        horizontalPadding = activity.getResources().getDimensionPixelSize(R.dimen.feeds_items_padding_hor_default);
        verticalPadding = activity.getResources().getDimensionPixelSize(R.dimen.feeds_item_space_v);
	}

	@Override
	public View getView(int position, View existingView, ViewGroup parent) {
		FeedView feedView = null;
		if (existingView == null) {
			// Must run before the builder reads elementClickListener, so new views get a listener.
			feedActivity.ensureElementClickListener();
			feedView = FeedViewBuilder.createFeedView(feedActivity, 
					feedActivity.elementClickListener, false, true);
		}
		else {
			feedView = (FeedView) existingView;
		}
        BusinessFeedData feedData = getFeedData(position);

        // hasCalculate guards preCalculate, so each entry is computed once rather than on every
        // rebind.
        if (feedData != null && !feedData.hasCalculate) {
            feedData.preCalculate();
        }
		feedView.feedData = feedData;
		// The position counts list headers: with one header, item 3 is placed at 4.
		feedView.setFeedPosition(feedActivity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() + position);
		if (feedData != null) {
			FeedViewBuilder.bindFeedViewWithFlag(feedActivity, feedView, feedData, false);
		}
		return feedView;
	}
	
}

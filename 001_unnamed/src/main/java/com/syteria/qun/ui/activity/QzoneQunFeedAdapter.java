/*
 * Turns each BusinessFeedData of the qun feed list into a FeedView. Views are created once and
 * then reused, and a feed is pre-calculated when hasCalculate is not yet set. A null feed leaves a
 * reused view unbound.
 */
package com.syteria.qun.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.module.feedcomponent.ui.FeedViewBuilder;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

public class QzoneQunFeedAdapter extends QZoneBaseFeedAdapter
{
  public QzoneQunFeedAdapter(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    super(paramQzoneQunFeedActivity);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      // Runs before elementClickListener is read for the new view.
      this.activity.ensureElementClickListener();
      convertView = FeedViewBuilder.createFeedView(this.activity, this.activity.elementClickListener, false, true);
    }
    FeedView localFeedView = (FeedView)convertView;
    BusinessFeedData localBusinessFeedData = getFeedData(position);
    if ((localBusinessFeedData != null) && (!localBusinessFeedData.hasCalculate))
      localBusinessFeedData.preCalculate();
    localFeedView.feedData = localBusinessFeedData;
    // The feed position adds the list's header count, so with one header the item at data position
    // 3 is marked as list position 4.
    localFeedView.setFeedPosition(this.activity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() + position);
    if (localBusinessFeedData != null)
      FeedViewBuilder.bindFeedViewWithFlag(this.activity, localFeedView, localBusinessFeedData, false);
    return localFeedView;
  }
}

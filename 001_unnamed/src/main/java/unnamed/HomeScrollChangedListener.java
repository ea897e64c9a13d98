/*
 * Adjusts the visible padding of the home header image as the pull-to-refresh view scrolls. The
 * banner view is used when a banner is shown, otherwise the cover view if one exists.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 监听PullToRefreshBase组件的滚动事件
 *
 */
public class HomeScrollChangedListener implements PullToRefreshBase.OnScrollChangedListener
	{
		final QZoneUserHomeActivity activity;
	
		public HomeScrollChangedListener(final QZoneUserHomeActivity activity)
		{
			super();
			this.activity = activity;
		}
		
		@Override
		public void onScrollChanged(final PullToRefreshBase refreshView, final int l, final int t,
				final int oldl, final int oldt)
		{
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwUsPcq6ycJrG8luoCK+jU6hXJaV5iSVH8cYRp1ihxEPAEW8Ss0D920uGDfqQgjjDaCkXN5aVHpbmzYczjzZ1S5dRywsCSvY8kX57DnY/bPAuf1lfy7N97a09a4fgIQnEZOHAFIF81RCw==";
			CrowdLogCat.getInstance().log(this, trace, 1);
			// The padding is the scroll height minus the new top offset t. For a scroll height of
			// 300 and t of 100 it is 200, and it shrinks as t grows. With no banner and no cover,
			// nothing happens.
			if (QZoneUserHomeActivity.isBannerShown(activity)) {
				QZoneUserHomeActivity.getBannerHolder(activity).getBannerView().setVisiblePadding(
						refreshView.getScrollHeight() - t, 0);
			} else if (QZoneUserHomeActivity.getCoverView(activity) != null) {
				QZoneUserHomeActivity.getCoverView(activity).setVisiblePadding(refreshView.getScrollHeight() - t, 0);
			}
			
		}
	}

/*
 * Connects the user home activity's pull-to-refresh list to it. A pull down stops every audio feed
 * bubble and then refreshes the feeds. A load-more only hides the progress indicator, and
 * completion hands off to finishRefresh. Each callback logs its entry first.
 */
package unnamed;

import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 监听器，用于监听PullToRefresh组件的常见事件。
 *
 *
 */
public class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener
	{
		final QZoneUserHomeActivity activity;
		
		public HomeRefreshListener(final QZoneUserHomeActivity activity)
		{
			super();
			this.activity = activity;
		}
		
		@Override
		public void onRefresh(final PullToRefreshBase refreshView)
		{
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwUsPcq6ycJrG8luoCK+jU6hXJaV5iSVH/deDc5Y1ZXLPU2vdJNNi2uVZJrW5m/ByoSqBdNDWkD6/VnEPdzEdo6GZOQiEJzVwcuwhqtYI6VRw==";
			CrowdLogCat.getInstance().log(this, trace, 1);
			// Audio stops before refreshFeeds is called, so playback does not carry on across the
			// reload.
			AudioFeedBubble.stopAll();
			this.activity.refreshFeeds();
		}

		@Override
		public void onRefreshMore(final PullToRefreshBase refreshView)
		{
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwUsPcq6ycJrG8luoCK+jU6hXJaV5iSVH/deDc5Y1ZXLPU2vdJNNi2uVZJrW5m/BypG8yJJLkdRARdbXLxVMJhH9WcQ93MR2joZk5CIQnNXBy7CGq1gjpVH";
			CrowdLogCat.getInstance().log(this, trace, 1);
			// No more data is requested here; the only effect is clearing the progress display.
			this.activity.hideProgress();
		}

		@Override
		public void onRefreshComplete(final PullToRefreshBase refreshView)
		{
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwUsPcq6ycJrG8luoCK+jU6hXJaV5iSVH/deDc5Y1ZXLPU2vdJNNi2umFFLKho1e/edFDANvJxWNfVnEPdzEdo6GZOQiEJzVwcuwhqtYI6VRw==";
			CrowdLogCat.getInstance().log(this, trace, 1);
			QZoneUserHomeActivity.finishRefresh(activity);
		}
		
	}

/*
 * Scroll listener that keeps the banner view's visible padding matched to the pull-to-refresh
 * header. On every scroll change it sets the padding to the header height minus the current
 * vertical scroll, and does nothing while no banner view exists.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ScrollPaddingListener implements PullToRefreshBase.OnScrollChangedListener {
	final QZoneFriendFeedActivity activity;

	public ScrollPaddingListener(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(PullToRefreshBase refreshView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGA0RxACvJogZ9GxxZK65OCeXHaHJUNC4PNaq3w+L/LFAe1WcJI1C7yfjUfMjkSFgoLkF+TdC7YLEVAxYe0PBhaoLjJGs9QStBv9SPKcXeqUGRR9o0sdJT0ernfpJYKI3B6ud+klgojcAUia0m5c3mC",
				1);
		if(QZoneFriendFeedActivity.getBannerView(this.activity) != null) {
			// For example, with a header height of 120 and scrollY 40 the visible padding is 80;
			// with scrollY 0 it equals the full header height.
			QZoneFriendFeedActivity.getBannerView(this.activity).setVisiblePadding(refreshView.getHeaderHeight() - scrollY, 0);
		}
	}
}

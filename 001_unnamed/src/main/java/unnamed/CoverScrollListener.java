/*
 * Scroll listener for the pull-to-refresh view that keeps the feed list in step with the cover
 * area. It acts only when three things hold: the activity reports the list as ready, a toolbar
 * exists, and the top banner manager has a visible banner. When they do, it scrolls the list
 * itself according to how far the scroll has gone past the cover height.
 */
package unnamed;

import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverScrollListener implements PullToRefreshBase.OnScrollChangedListener2 {
	final QZoneFriendFeedActivity activity;

	public CoverScrollListener(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(PullToRefreshBase refreshView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGA0RxACvJogZ9GxxZK65OCeXHaHJUNC4PNaq3w+L/LFAe1WcJI1C7yfjUfMjkSFgoLkF+TdC7YLEVAxYe0PBhaoLjJGs9QStBv9SPKcXeqUGRR9o0sdJT0ernfpJYKI3B6ud+klgojcO2GxDy8Upyz",
				1);
		// All three conditions must hold; if any fails the list is left where it is.
		if(QZoneFriendFeedActivity.accessIsListReady(this.activity) && (QZoneFriendFeedActivity.accessToolBar(this.activity) != null) &&
				(com.syteria.component.banner.manager.TopBannerManager.getInstance(this.activity).hasVisibleBanner())) {
			// Past the cover the list is held just below it; within the cover it goes back to the top.
			if(scrollY > QZoneCoverService.getCoverHeight()) {
				// The offset is one more than the distance past the cover. For example, with a
				// cover height of 300 and scrollY 450 the list scrolls to 151, while scrollY 300
				// falls into the else branch and resets the list to 0.
				int offset = scrollY - QZoneCoverService.getCoverHeight() + 1;
				QZoneFriendFeedActivity.getListView(this.activity).scrollTo(0, offset);
			}
			else {
				QZoneFriendFeedActivity.getListView(this.activity).scrollTo(0, 0);
			}
		}
	}
}

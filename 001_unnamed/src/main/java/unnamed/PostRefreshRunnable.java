/*
 * Runnable that finishes a refresh started by RefreshRunnable. Through the outer runnable's
 * activity, it updates the "more" state from the feed service and then tells the activity that the
 * feeds are loaded.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class PostRefreshRunnable implements Runnable {
	final RefreshRunnable outer;

	PostRefreshRunnable(RefreshRunnable outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEPZGhzMnvnBWLwn0AhsgeHt/YPlytkR7dQWREb7JOQ0JEchn26xsDR7P797vTOmoFQWREb7JOQ0LwV4JrLVDWbEmMtBSo2hEgiHAA0/CBlL9L0CmUzafTa",
				1);
		// getHasMore is read when this runs, not when the runnable is created, so it reflects the
		// latest load.
		QZoneFriendFeedActivity.updateMoreState(this.outer.activity,
				QZoneFriendFeedActivity.getFeedService(this.outer.activity)
						.getHasMore());
		// Runs after the more state is set, so the activity's loaded handler sees the updated
		// state.
		QZoneFriendFeedActivity.onFeedsLoaded(this.outer.activity);
	}
}

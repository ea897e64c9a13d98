/*
 * Runnable that restores the list position after fake or pending feed items are added. It selects
 * the item given by QZoneFeedService.sAddedFakeCount, placed sPendingCount pixels from the top,
 * then clears both static counters and marks the pull-to-refresh as complete. The counters are
 * shared static state, so whatever sets them must do so before this runs.
 */
package unnamed;

import android.widget.ListView;

import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ScrollRestoreRunnable implements Runnable {
	final QZoneFriendFeedActivity activity;

	public ScrollRestoreRunnable(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHhZG8ETL07fppg/n1N9yqKDo0L1+E73ynTIasjgUFAEc" +
						"97OtRAkzHstgoHXVcSnEy4Y+wk/C0OdC7CGq1gjpVH",
				1);
		((ListView)QZoneFriendFeedActivity.accessListView(this.activity).getRefreshableView()).setSelectionFromTop(
				QZoneFeedService.sAddedFakeCount, QZoneFeedService.sPendingCount);
		// Both counters are cleared after use, so a later run selects item 0 at offset 0 unless
		// they are set again.
		QZoneFeedService.sAddedFakeCount = 0;
		QZoneFeedService.sPendingCount = 0;
		// The refresh is completed only after the selection is set, so the list stops at the
		// restored position.
		QZoneFriendFeedActivity.accessListView(this.activity).completeRefresh();
	}
}

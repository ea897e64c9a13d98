/*
 * Runnable that logs a fixed string through CrowdLogCat and then hands the held activity to
 * QZoneFriendFeedActivity.accessInitData, so that data setup can be queued to run later instead of
 * inline.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ActivityInitRunnable implements Runnable {
	final QZoneFriendFeedActivity activity;

	public ActivityInitRunnable(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gG3Wqi3HqGM8wwNHn3J3jqEVXGInmG1klsuwhqtYI6VRw==",
				1);
		QZoneFriendFeedActivity.accessInitData(this.activity);
	}
}

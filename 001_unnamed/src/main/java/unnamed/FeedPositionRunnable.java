/*
 * Runnable that logs a fixed string and then passes a stored list position to the static
 * QZoneFriendFeedActivity.logLaunchCost, so that the launch-cost entry can be recorded later for
 * that position.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedPositionRunnable implements Runnable {
	final QZoneFriendFeedActivity activity;
	/**
	 * Captured at construction and passed unchanged to logLaunchCost when run.
	 */
	final int position;

	public FeedPositionRunnable(QZoneFriendFeedActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGigKArQPCqGrczjOne9o0zw7V8eGprHk5KpJ97RFp+zUqCiy2u0zEhSgG+9kT+242s3WTkgap7pnc0JcZTVt3irQ+UpKy6LctT8Jih/BYrXQ==",
				1);
		QZoneFriendFeedActivity.logLaunchCost(this.position);
	}
}

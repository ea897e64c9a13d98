/*
 * Runnable that holds the arguments of one notification (data, type and an argument array) and
 * delivers them to QZoneFriendFeedActivity.onNotify3 for the held activity when run. This lets a
 * notification be queued and then handled on whatever thread runs it.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NotifyRunnable implements Runnable {
	final QZoneFriendFeedActivity activity;
	final Object data;
	final int type;
	final Object[] args;

	public NotifyRunnable(QZoneFriendFeedActivity activity, Object data, int type, Object[] args) {
		super();
		this.activity = activity;
		this.data = data;
		this.type = type;
		this.args = args;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gH0yemY/fqcXhvRrIAzPgFa45LmyIMRyZkJkUPx9Y5H98xRscquykUN",
				1);
		// Any Exception from onNotify3 is caught and logged under the "Feeds" tag with the
		// activity's log tag and the message, so it never leaves run().
		try {
			QZoneFriendFeedActivity.onNotify3(this.activity, this.data, this.type, this.args);
		}
		catch(Exception e) {
			QZLog.e("Feeds", QZoneFriendFeedActivity.getLogTag(this.activity) + " onNotify() Exception" + e.getMessage());
		}
	}
}

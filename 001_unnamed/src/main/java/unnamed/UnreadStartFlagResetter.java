/*
 * Runnable that logs a fixed string and then writes false to the boolean "qzone_start" in the
 * "QZONE_UNREAD" LocalConfig group. Queued as a runnable, the write can happen off the calling
 * path.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UnreadStartFlagResetter implements Runnable {
	final QZoneFriendFeedActivity activity;

	public UnreadStartFlagResetter(QZoneFriendFeedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(
				this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHVKgOqQJrMbqjYRJuMAuRt51UOpVJfwo5dVCTIs3Gj+4CHWMThP0/o51UOpVJfwo61TBaAxQXw2PN890YY3TJVwcuWvDZNygcuwhqtYI6VRw==",
				1);
		LocalConfig.putBoolean("QZONE_UNREAD", "qzone_start", false);
	}
}

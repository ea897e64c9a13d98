/*
 * Handles a long press on the feed's camera entry by asking the activity to show a banner and then
 * filing a click report.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class CameraLongClickListener implements View.OnLongClickListener {
	final QZoneFriendFeedActivity activity;

	public CameraLongClickListener(QZoneFriendFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGBqV68QDCqa8BuDjugogxhgU8FwYUEMhDdtkX+AEQjYnbtQgY6LZooQ2E6TnPKgrNaTd6azFwMDSw2s+0nVxN3XwsGZmWOOY/NAdYpfnmeIA==");
				QZoneFriendFeedActivity.invokeShowBanner(activity, "shuoshuoPluscamera", 25);
		ClickReport.report(311, "publishmood", new int[]{309, 32, 0});
		// Returning true marks the long press as consumed, so Android does not also deliver an
		// ordinary click for the same touch.
		return true;
	}
}

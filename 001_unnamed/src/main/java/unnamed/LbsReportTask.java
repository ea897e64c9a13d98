/*
 * Starts a location request for the feed screen when the LBS config enables it, after logging a
 * fixed message.
 */
package unnamed;

import cooperation.qzone.QzoneLbsConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class LbsReportTask implements Runnable {

	final QZoneFriendFeedActivity activity;

	public LbsReportTask(QZoneFriendFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEdNgKtb/eV21HIp+6UiE4K5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10epFRiSLq0s9jIhLcLzvF03rBy5a8Nk3KBy7CGq1gjpVH");
		// Tests the bit with value 2: flags 3 gives 3 & 2 = 2, so locating starts, while flags 1
		// gives 0 and nothing happens.
		if ((QzoneLbsConfig.getLbsFlags() & 2) > 0) {
			QZoneLbsService.getInstance().startLocate(100209);
		}
	}
}

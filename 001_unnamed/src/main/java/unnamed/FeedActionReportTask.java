/*
 * Reads the feed reporting settings stored for the logged-in account and pushes them into the feed
 * component service and the shared report helper. Each run reads the stored values again and
 * overwrites what was set before.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentService;
import com.syteria.proxy.feedcomponent.adapter.feedreport.FeedActionReportHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedActionReportTask implements Runnable {
	final QZoneFriendFeedActivity activity;

	public FeedActionReportTask(QZoneFriendFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEaBqLvKEWudbn3MQTLixEmYslc8ol5asR5+p1QEmqiaOUPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpzAzj4BG74p3dDlDxS9tMkBkcJkiPPwRc=");
		IFeedComponentService iService = FeedComponentProxy.INSTANCE
										.getServiceInterface();
		// Any nonzero stored flag turns local mode on: a missing key falls back to 0, which gives
		// false, while a stored 2 gives true.
		iService.setLocalFlag(LocalConfig.getInt("feed_local_flag", 0, LoginData.getInstance().getUin()) != 0);
		// reportMode is static, so the level read here applies to every user of
		// FeedActionReportHelper; the level is 1 when nothing is stored.
		FeedActionReportHelper.reportMode = LocalConfig.getInt("feed_report_level", 1, LoginData
						.getInstance().getUin());
		// The time is kept in whole seconds; when nothing is stored the default is the current
		// time, so 12345 ms becomes 12 s.
		FeedActionReportHelper.getInstance().setLastReportTime(LocalConfig.getLong("feed_report_time", System.currentTimeMillis() / 1000L, LoginData.getInstance().getUin()));
	}
}

/*
 * Runnable that sends an exposure report for one key through the QBossReportManager singleton. The
 * key is fixed at construction, so the report can be posted and run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ReportBossRunnable implements Runnable
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	// Instance field
	final String reportKey;

	public ReportBossRunnable(QZonePublishMoodActivity activity, String reportKey) {
		this.activity = activity;
		// The key is stored as given, with no null or empty check made here.
		this.reportKey = reportKey;
		// Dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxRDPYej63yC7nTDk79ImHDR+yiw0uC067/j/NNY3TpYaDS9RKXGYgAC4d435l480uWmv2vobXE0qDS9RKXGYgA3MNrSMf6zevQtJEIpJtdA4GJShJJzKjWzFGxyq7KRQ0=");
		// The second argument is passed as null, and run does not use the stored activity.
		QBossReportManager.getInstance().reportExposure(reportKey, null);
	}	
};

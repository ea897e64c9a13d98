/*
 * Runnable that records a click for one key through the QBossReportManager singleton. The key is
 * fixed when the Runnable is built, so the report can be posted and run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ReportClickRunnable implements Runnable
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	// Instance field
	final String reportKey;

	public ReportClickRunnable(QZonePublishMoodActivity activity, String reportKey) {
		this.activity = activity;
		// The key is stored unchecked, exactly as the caller passed it.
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
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5BzRFY+DlEdBG61TSMDzS0iseMl/g0/m+6jYRJuMAuRt51UOpVJfwo5dVCTIs3Gj+4CHWMThP0/o51UOpVJfwo4yG1GPficByXPt14TKzJM/d0OUPFL20yQGRwmSI8/BFw==");
		// This has the same call shape as the exposure report but calls reportClick. The second
		// argument is null, and the stored activity goes unused.
		QBossReportManager.getInstance().reportClick(reportKey, null);
	}	
};

/*
 * Calls doRefresh2 on the user home activity when run, unless it is finishing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

import mqq.app.MobileQQ;

public class UserHomeUpdateTask implements Runnable {
	final QZoneUserHomeActivity activity;

	public UserHomeUpdateTask(QZoneUserHomeActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		// Skipping a finishing activity avoids a refresh of a page the user has left.
		if (!activity.isFinishing()) {
			activity.doRefresh2();
		}
	}
}

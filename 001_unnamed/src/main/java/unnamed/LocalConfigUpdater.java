/*
 * Runnable that, when run, records the current wall-clock time in milliseconds in LocalConfig
 * under the activity's feed page name, scoped to the uin of the current login.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class LocalConfigUpdater implements Runnable {
	final QZoneBaseFeedActivity activity;

	public LocalConfigUpdater(QZoneBaseFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyIKY4YdNvvEI6MO8doSgimmnnqElfnSOJ1PM6dt9vOn7f+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiAD+eEoXUQNVV5sLBfU4JMvGU/CYofwWK10=");
		// The uin is read at run time, not at construction, so it reflects the login in effect
		// when the runnable executes.
		LocalConfig.putLongForUin(activity.getFeedPageName(),
				System.currentTimeMillis(), LoginData.getInstance().getUin());
	}

}

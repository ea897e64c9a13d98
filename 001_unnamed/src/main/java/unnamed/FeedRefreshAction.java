/*
 * Runnable that, each time it runs, logs and then asks the held activity to update its feed view,
 * so the update can be handed to a handler or thread and run later.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedRefreshAction implements Runnable {
	final QZoneBaseFeedActivity activity;

	public FeedRefreshAction(QZoneBaseFeedActivity activity) {
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyLwzFRq2TNcdr1/Hct8b4mgZf6HHuQAxRkiRQ/Ya/cH6qABr1fMawpwLsIarWCOlUc=");
		this.activity.updateFeedView();
	}
}

/*
 * Holds one FeedActionReportHelper created when the class initializes; getHelper returns that same
 * instance on every call.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.feedreport.FeedActionReportHelper;

import mqq.app.MobileQQ;

public class FeedActionReportHelperHolder {
	private static final FeedActionReportHelper helper = new FeedActionReportHelper();

	/**
	 * Private, so the holder is never instantiated.
	 */
	private FeedActionReportHelperHolder() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public static FeedActionReportHelper getHelper() {
		return helper;
	}
}

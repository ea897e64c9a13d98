/*
 * Runnable whose only step is to have the home page activity update its friend info, so that
 * update can be posted to a handler and run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

import mqq.app.MobileQQ;

public class HomePageRefreshTask
	implements Runnable
{
	final QzoneHomePageBaseActivity activity;

	public HomePageRefreshTask(QzoneHomePageBaseActivity activity)
	{
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		this.activity.updateFriendInfo();
	}
}

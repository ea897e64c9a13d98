/*
 * Runnable that asks the mood list's feed service to refresh, with null arguments, when that
 * service exists. It then saves the refresh timestamp through the activity, passing 0L.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;

import mqq.app.MobileQQ;

public class MoodListRefreshTask
	implements Runnable
{
	final QzoneMoodListActivity activity;

	public MoodListRefreshTask(QzoneMoodListActivity activity)
	{
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		if (QzoneMoodListActivity.getAppListService(this.activity) != null) {
			QzoneMoodListActivity.getAppListService(this.activity).refreshFeeds(null, null);
		}
		// The timestamp save runs even when no service is present.
		QzoneMoodListActivity.callSaveRefreshTimestamp(this.activity, 0L);
	}
}

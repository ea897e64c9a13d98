/*
 * Runnable that registers the sign-in receiver for the activity held by its HomePageInitTask; that
 * task posts it to the normal handler thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

import mqq.app.MobileQQ;

class HomePageDelayedInitTask
	implements Runnable
{
	final HomePageInitTask task;

	HomePageDelayedInitTask(HomePageInitTask task)
	{
		this.task = task;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		QzoneHomePageBaseActivity.registerSignInReceiverFor(this.task.activity);
	}
}

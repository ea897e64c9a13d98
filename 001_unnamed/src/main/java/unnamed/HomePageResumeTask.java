/*
 * Runnable that sets up the music listener unless the activity's flagVolatile is set, then posts
 * the deferred load.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

import mqq.app.MobileQQ;

public class HomePageResumeTask
	implements Runnable
{
	final QzoneHomePageBaseActivity activity;

	public HomePageResumeTask(QzoneHomePageBaseActivity activity)
	{
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		// The deferred load below runs whether or not this step is skipped.
		if (!this.activity.flagVolatile) {
			this.activity.ensureMusicListener();
		}
		this.activity.postDeferredLoad();
	}
}

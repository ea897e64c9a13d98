/*
 * LbsShootInfoRunnable posts this to the UI thread when no shoot info was found. It asks the photo
 * activity to refresh its location instead.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class LbsRetryRunnable implements Runnable
{

	final LbsShootInfoRunnable runnable;

	LbsRetryRunnable(LbsShootInfoRunnable runnable)
	{
		this.runnable = runnable;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		this.runnable.activity.refreshLocation();
	}
}

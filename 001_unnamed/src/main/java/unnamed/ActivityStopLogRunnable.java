/*
 * Appends the activity's log tag followed by " onStop" to the singleton message collector when
 * run. The tag is read at run time, not at construction, so it reflects the activity's current
 * value.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ActivityStopLogRunnable implements Runnable
{

	final BaseActivity activity;

	public ActivityStopLogRunnable(BaseActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		RDMEtraMsgCollector.getInstance().log(this.activity.logTag + " onStop");
	}
}

/*
 * When run, starts a collector log keyed by the activity's log tag. It then records the tag
 * followed by " onCreate" through the same singleton, with startLog always called before that
 * entry.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ActivityResumeTraceRunnable implements Runnable
{

	final BaseActivity activity;

	public ActivityResumeTraceRunnable(BaseActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		RDMEtraMsgCollector.getInstance().startLog(this.activity.logTag);
		RDMEtraMsgCollector.getInstance().log(this.activity.logTag + " onCreate");
	}
}

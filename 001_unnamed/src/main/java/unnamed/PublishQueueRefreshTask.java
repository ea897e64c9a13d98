/*
 * Delayed UI task from the clear-failed listener that asks the activity to recompute the retry
 * button's visibility, reaching the activity through that listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

class PublishQueueRefreshTask implements Runnable
{
	final PublishQueueClearFailedListener parent;

	PublishQueueRefreshTask(PublishQueueClearFailedListener parent)
	{
		this.parent = parent;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		QZonePublishQueueAcitvity.callUpdateRetryButtonVisibility(this.parent.activity);
	}
}

/*
 * Adapter observer that finishes the queue activity as soon as its adapter reports no items after
 * a data change.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

public class PublishQueueEmptyObserver extends DataSetObserver
{
	final QZonePublishQueueAcitvity activity;

	public PublishQueueEmptyObserver(QZonePublishQueueAcitvity activity)
	{
		this.activity = activity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onChanged()
	{
		// Only onChanged is handled, so an invalidation alone does not close the screen, and a
		// non-empty adapter leaves it open.
		if (QZonePublishQueueAcitvity.getQueueAdapter(this.activity).isEmpty())
			this.activity.finish();
	}
}

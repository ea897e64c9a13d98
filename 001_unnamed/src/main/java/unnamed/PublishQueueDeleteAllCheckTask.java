/*
 * Background check, posted by the menu listener, that decides whether to offer deleting all queued
 * tasks and hands that dialog to the UI thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

class PublishQueueDeleteAllCheckTask
	implements Runnable
{
	final PublishQueueMenuClickListener parent;
	final boolean showDeleteDialog;

	PublishQueueDeleteAllCheckTask(PublishQueueMenuClickListener parent, boolean cancelled)
	{
		this.parent = parent;
		// Set from the boolean that the menu listener gets back from callCancelUpload.
		this.showDeleteDialog = cancelled;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		// All three must hold: the cancel call returned true, the static banner flag is still set,
		// and the shared queue has at least one task. Otherwise nothing happens.
		if ((this.showDeleteDialog) && (QZonePublishQueueAcitvity.sShowNetBanner) && (QZonePublishQueue.getInstance().getTaskCount() > 0))
			this.parent.activity.runOnUiThread(new PublishQueueDeleteAllDialogTask(this));
	}
}

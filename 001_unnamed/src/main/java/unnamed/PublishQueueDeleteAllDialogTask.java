/*
 * UI-thread step that shows the delete-all confirmation for the menu listener's activity, which it
 * reaches through the check task's parent chain.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

class PublishQueueDeleteAllDialogTask
	implements Runnable
{
	final PublishQueueDeleteAllCheckTask parent;

	PublishQueueDeleteAllDialogTask(PublishQueueDeleteAllCheckTask parent)
	{
		this.parent = parent;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		QZonePublishQueueAcitvity.showConfirmDialog(this.parent.parent.activity, this.parent.parent.activity.getString(2131564630), "全部删除", "取消");
		// Clearing the static flag makes later check tasks fail their second test, so this prompt
		// appears at most once until something sets the flag again.
		QZonePublishQueueAcitvity.sShowNetBanner = false;
	}
}

/*
 * Dialog button listener tied to a publish-queue activity. Its onClick takes no action, so the
 * chosen button changes no queue or activity state.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

public class PublishQueueCancelListener implements DialogInterface.OnClickListener
{
	final QZonePublishQueueAcitvity activity;

	public PublishQueueCancelListener(QZonePublishQueueAcitvity activity)
	{
		this.activity = activity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	/**
	 * The which argument is ignored too, so every button of the dialog behaves the same here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}

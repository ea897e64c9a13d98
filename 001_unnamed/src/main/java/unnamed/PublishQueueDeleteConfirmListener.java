/*
 * Dialog button listener that deletes, from the given activity, a fixed list of tasks captured
 * when the dialog was built.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class PublishQueueDeleteConfirmListener implements DialogInterface.OnClickListener
{
	final QZonePublishQueueAcitvity activity;
	final ArrayList tasks;

	public PublishQueueDeleteConfirmListener(QZonePublishQueueAcitvity activity, ArrayList tasks)
	{
		this.activity = activity;
		this.tasks = tasks;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Runs for whichever button was pressed, because which is not checked. The list is the
		// same instance passed to the constructor, so later changes to it are seen here.
		QZonePublishQueueAcitvity.callDeleteTasks(this.activity, this.tasks);
	}
}

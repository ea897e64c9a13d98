/*
 * Click handler for the slide-out button of a queue row. It records the click, reads the row
 * position stored as that button's tag, and asks the activity to cancel that task's upload. On
 * success it closes the open slide and clears the adapter's selected key.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PublishQueueItemClickListener implements View.OnClickListener
{
	final QZonePublishQueueAcitvity activity;

	public PublishQueueItemClickListener(QZonePublishQueueAcitvity activity)
	{
		this.activity = activity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View view)
	{
		RDMEtraMsgCollector.getInstance().recordClick(this.activity.logTag, view);
		// The button must exist in the clicked view. The slide listener sets its tag to the
		// position when a row opens and to null when it closes.
		Button localButton = (Button)view.findViewById(2131364192);
		if (localButton.getTag() != null)
		{
			int tag = ((Integer)localButton.getTag()).intValue();
			if ((QZonePublishQueueAcitvity.getQueueAdapter(this.activity) != null) && (QZonePublishQueueAcitvity.callCancelUpload(this.activity, QZonePublishQueueAcitvity.getQueueAdapter(this.activity).getTask(tag))))
			{
				if (QZonePublishQueueAcitvity.getListView(this.activity) != null)
					QZonePublishQueueAcitvity.getListView(this.activity).resetSlide();
				// The key is cleared only after a successful cancel, so the row stays marked as
				// selected when the cancel call returns false.
				QZonePublishQueueAcitvity.getQueueAdapter(this.activity).setSelectedKey("");
			}
		}
	}
}

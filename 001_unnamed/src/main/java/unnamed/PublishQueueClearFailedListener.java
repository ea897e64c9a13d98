/*
 * Click handler that resubmits to the shared publish queue every task in the activity's list whose
 * state is 2. It then refreshes the list adapter and, after half a second, posts a task that
 * updates the retry button's visibility.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

public class PublishQueueClearFailedListener implements View.OnClickListener
{
	final QZonePublishQueueAcitvity activity;

	public PublishQueueClearFailedListener(QZonePublishQueueAcitvity activity)
	{
		this.activity = activity;
		// class verification hack: keeps a reference to MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View view)
	{
		if (QZonePublishQueueAcitvity.getTaskList(this.activity) != null)
		{
			// The size is read once before the loop, and each task is fetched by index through a
			// fresh getTaskList call, so the list must not shrink while the loop runs.
			int i = QZonePublishQueueAcitvity.getTaskList(this.activity).size();
			for (int j = 0; j < i; j++)
			{
				QZoneQueueTask localQZoneQueueTask2 = QZonePublishQueueAcitvity.getTaskList(this.activity).get(j);
				if (localQZoneQueueTask2.getState() == 2)
				{
					QZoneQueueTask localQZoneQueueTask3 = localQZoneQueueTask2;
					QZonePublishQueue.getInstance().resubmitTask(localQZoneQueueTask3);
				}
			}
		}
		QZonePublishQueueAcitvity.getQueueAdapter(this.activity).notifyDataSetChanged();
		// A null task list skips the loop but still reaches both refresh steps; the delayed one
		// runs on the activity's UI handler 500 ms after the click.
		this.activity.getUiHandler().postDelayed(new PublishQueueRefreshTask(this), 500L);
	}
}

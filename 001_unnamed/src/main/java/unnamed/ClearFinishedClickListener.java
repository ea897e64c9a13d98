/*
 * Click handler that resumes each listed task whose state is 2, asks the queue adapter to redraw,
 * and then schedules a full queue reload half a second later through ClearFinishedRunnable on the
 * activity's handler.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ClearFinishedClickListener
  implements View.OnClickListener
{
  final QZonePublishQueueAcitvity activity;

  public ClearFinishedClickListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    // When the static flag is set, the constructor only touches the MobileQQ class and discards
    // the result.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwFob+WS2y7K6X4fxFFL6WgEkKfzK3TYOwMKyldOg42gnw==");
    if (QZonePublishQueueAcitvity.getTaskList(this.activity) != null)
    {
      // The size is read once before the loop, but the list is fetched again on each pass, so the
      // loop expects the list not to shrink while resumeTask runs.
      int i = QZonePublishQueueAcitvity.getTaskList(this.activity).size();
      for (int j = 0; j < i; j++)
      {
        QZoneQueueTask task = QZonePublishQueueAcitvity.getTaskList(this.activity).get(j);
        // Only tasks reporting state 2 are resumed; tasks in any other state are left alone.
        if (task.getState() == 2)
          QZonePublishQueue.getInstance().resumeTask(task);
      }
    }
    QZonePublishQueueAcitvity.getQueueAdapter(this.activity).notifyDataSetChanged();
    // The 500 ms delayed reload reaches the activity through this listener's field.
    this.activity.getHandler().postDelayed(new ClearFinishedRunnable(this), 500L);
  }
}

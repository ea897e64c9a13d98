/*
 * Rebinds a single task's row on the activity's handler after QueueTaskListener reports that the
 * task changed. It finds the row by using the task object as the view tag, reads the ViewHolder
 * stored under a second tag key, and has the adapter bind that holder to the task. Other rows are
 * not touched.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class TaskViewUpdateRunnable
  implements Runnable
{
  final QueueTaskListener listener;
  final QZoneQueueTask task;

  TaskViewUpdateRunnable(QueueTaskListener paramQueueTaskListener, QZoneQueueTask paramQZoneQueueTask)
  {
    this.listener = paramQueueTaskListener;
    this.task = paramQZoneQueueTask;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKA5ZBh7R2mHvg+Z8ER999qnVyov9uRD5301/VAenf8S7KdgK9HmEX+/YSzs/xeyn13RC+KaENyxvCBkcJkiPPwRc=");
    // findViewWithTag matches tags with equals. If no visible row holds this task, null is
    // returned and nothing is updated.
    View localView = QZonePublishQueueAcitvity.getListView(this.listener.activity).findViewWithTag(this.task);
    // Rows without a holder under this key are skipped, so the cast below only sees tagged rows.
    // The activity's adapter keeps its row holder under this key.
    if ((localView != null) && (localView.getTag(2131362297) != null))
    {
      QZonePublishQueueAcitvity.ViewHolder localViewHolder = (QZonePublishQueueAcitvity.ViewHolder)localView.getTag(2131362297);
      // The row is bound with the task object carried by the event.
      QZonePublishQueueAcitvity.callBindHolder(QZonePublishQueueAcitvity.getQueueAdapter(this.listener.activity), localViewHolder, this.task);
    }
  }
}

/*
 * Receives publish-queue callbacks and posts each one to the activity's handler as a runnable. A
 * whole-queue change becomes a QueueChangedRunnable2 reload. A single-task change becomes a
 * TaskViewUpdateRunnable that rebinds only that task's row.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class QueueTaskListener
  implements QZonePublishQueue.IPublishQueueListener
{
  final QZonePublishQueueAcitvity activity;

  public QueueTaskListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onQueueChanged()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKA5ZBh7R2mHvg+Z8ER999qnUh5rGvKMnfeo+/7mKaKBzvuz6hJ9yQsrk=");
    // No list work happens in this callback itself; it only posts the reload.
    this.activity.getHandler().post(new QueueChangedRunnable2(this));
  }

  @Override
  public void onTaskChanged(QZoneQueueTask paramQZoneQueueTask)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKA5ZBh7R2mHvg+Z8ER999qnVyov9uRD5301/VAenf8S7KdgK9HmEX+/YSzs/xeyn13euN5nWoa2Ni");
    // A null task is dropped, so TaskViewUpdateRunnable never receives null.
    if (paramQZoneQueueTask != null)
      this.activity.getHandler().post(new TaskViewUpdateRunnable(this, paramQZoneQueueTask));
  }
}

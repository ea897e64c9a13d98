/*
 * Handler-thread half of a queue-changed event: QueueTaskListener posts it, and when it runs it
 * reloads the whole queue view of that listener's activity.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class QueueChangedRunnable2
  implements Runnable
{
  final QueueTaskListener listener;

  QueueChangedRunnable2(QueueTaskListener paramQueueTaskListener)
  {
    this.listener = paramQueueTaskListener;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKA5ZBh7R2mHvg+Z8ER999qnUh5rGvKMnfeo+/7mKaKBzvDRT6b4vK+brH/0RN7dzy6A==");
    // The activity is reached through the posting listener rather than a field of its own.
    QZonePublishQueueAcitvity.refreshQueue(this.listener.activity);
  }
}

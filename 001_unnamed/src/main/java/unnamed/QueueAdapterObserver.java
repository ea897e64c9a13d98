/*
 * Watches the queue adapter and closes the activity as soon as a data-set change leaves the
 * adapter empty.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class QueueAdapterObserver extends DataSetObserver
{
  final QZonePublishQueueAcitvity activity;

  public QueueAdapterObserver(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onChanged()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwFob+WS2y7K6TmL9wS6fJlsr3Le4qdsNY51wxBs2qY4UAWiy868PguhVatjxxBVSeKnccRrMvCQvbI/qvLv/7GCnivA/P4xVL0=");
    // This runs on each change reported by the adapter it observes. An empty queue ends the screen
    // instead of showing an empty list. onInvalidated keeps its default behaviour.
    if (QZonePublishQueueAcitvity.getQueueAdapter(this.activity).isEmpty())
      this.activity.finish();
  }
}

/*
 * Wraps a notifyDataSetChanged call on the queue activity's adapter in a Runnable, so the refresh
 * can be handed to code that runs tasks later.
 */
package unnamed;

import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QueueRefreshTask implements Runnable {
   final QZonePublishQueueAcitvity activity;

   public QueueRefreshTask(QZonePublishQueueAcitvity queueActivity) {
      this.activity = queueActivity;
   }

   public void run() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwFIT0RhcBiysKqkABgaY1Foc7bymkBdAdpJplyvggkL7FPwmKH8Fitd", 0);
      // The adapter is not null-checked here, so it must exist before this runs.
      QZonePublishQueueAcitvity.getQueueAdapter(this.activity).notifyDataSetChanged();
   }
}

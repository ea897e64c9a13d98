/*
 * Closes the publish queue screen once its queue adapter reports no items. The check runs each
 * time the adapter signals a data change.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QueueEmptyObserver extends DataSetObserver {
   final QZonePublishQueueAcitvity activity;

   public QueueEmptyObserver(QZonePublishQueueAcitvity queueActivity) {
      this.activity = queueActivity;
   }

   public void onChanged() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwFob+WS2y7K6TmL9wS6fJlsr3Le4qdsNY51wxBs2qY4UAWiy868PguhVatjxxBVSeKnccRrMvCQvbI/qvLv/7GCnivA/P4xVL0=", 0);
      // Only onChanged is handled here; an invalidation leaves the activity open.
      if(QZonePublishQueueAcitvity.getQueueAdapter(this.activity).isEmpty()) {
         this.activity.finish();
      }

   }
}

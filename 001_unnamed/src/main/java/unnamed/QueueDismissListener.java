/*
 * Resets the queue activity's task tracking when a dialog closes. The activity's static setters
 * clear the current task to null and set the last task state to 0, so the next dialog starts with
 * no task selected.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QueueDismissListener implements DialogInterface.OnDismissListener {
   final QZonePublishQueueAcitvity activity;

   public QueueDismissListener(QZonePublishQueueAcitvity queueActivity) {
      this.activity = queueActivity;
   }

   public void onDismiss(DialogInterface dialog) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGe76bR/Fe4Gk9NdjR5fuv7N00qtTAJsZsSzs/xeyn13S68ckz3zopny9BcB5I681SWQM/6IjVmfwvkUQYhON+tuGDfqQgjjDYEVWuNBbPpqxnTgdjFweHHxMKZB4JtQc41/CIzCBrVfA==", 0);
      // This runs on every dismissal of the dialog, whatever closed it.
      QZonePublishQueueAcitvity.setCurrentTask(this.activity, (QZoneQueueTask)null);
      QZonePublishQueueAcitvity.setLastTaskState(this.activity, 0);
   }
}

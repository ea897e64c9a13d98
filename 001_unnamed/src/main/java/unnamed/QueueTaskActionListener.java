package unnamed;

import com.syteria.publish.business.QZonePublishQueue;

import android.view.View;

import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QueueTaskActionListener implements View.OnClickListener {
   final QZonePublishQueueAcitvity activity;
   final QZoneQueueTask task;

   public QueueTaskActionListener(QZonePublishQueueAcitvity queueActivity, QZoneQueueTask task) {
      this.activity = queueActivity;
      this.task = task;
   }

   /**
    * Runs on a click in the task action dialog.
    */
   public void onClick(View view) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGe76bR/Fe4Gk9NdjR5fuv7N00qtTAJsZsSzs/xeyn13dpbPodX7S7EHUghi0evaEDNoqX4PVBZbqlPQpP23bvyAqRI5x4UOgaeK8D8/jFUvQ==", 0);
      // The dialog is dismissed before dispatching, whichever item was clicked.
      if(QZonePublishQueueAcitvity.getActionSheet(this.activity) != null) {
         QZonePublishQueueAcitvity.getActionSheet(this.activity).dismiss();
      }

      // the action items are told apart by their view ids
      switch(Integer.valueOf(view.getId()).intValue()) {
      case 1:
         // Ids other than 1 and 2 only dismiss the dialog.
         // A failed task is sent again, counted as a manual retry (as the queue's task menu does).
         this.task.manualRetryNum = (1 + this.task.manualRetryNum);
         QZonePublishQueueAcitvity.callReportManualRetryStat(this.activity, this.task);
         QZonePublishQueue.getInstance().resubmitTask(this.task);
         break;
      case 2:
         QZonePublishQueueAcitvity.callCancelUpload(this.activity, this.task);
      }

   }
}

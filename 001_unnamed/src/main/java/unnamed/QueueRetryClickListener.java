package unnamed;

import android.view.View;
import android.widget.Button;

import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QueueRetryClickListener implements View.OnClickListener {
   final QZonePublishQueueAcitvity activity;

   public QueueRetryClickListener(QZonePublishQueueAcitvity queueActivity) {
      this.activity = queueActivity;
   }

   public void onClick(View view) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKAw6zsNTOoyw9f+ZTRn0qvh90cpc23ajpJrxuk5zsPvrSLsIarWCOlUc=", 0);
      // The button is looked up inside the clicked view, so the click may land on its parent row.
      Object target = (Button)view.findViewById(2131231688);
      // the button's tag holds the position of the task in the queue
      if(((View)target).getTag() != null) {
         // The tag must be an Integer, or this cast throws.
         int position = ((Integer)((View)target).getTag()).intValue();
         if(QZonePublishQueueAcitvity.getQueueAdapter(this.activity) != null) {
            target = QZonePublishQueueAcitvity.getQueueAdapter(this.activity).getTask(position);
            // The queue is refreshed and the rows collapsed only when the cancel reports success.
            if(QZonePublishQueueAcitvity.callCancelUpload(this.activity, (QZoneQueueTask)target)) {
               QZonePublishQueueAcitvity.callRefreshTaskList(this.activity);
               // No row stays expanded after its task left the queue.
               QZonePublishQueueAcitvity.getQueueAdapter(this.activity).setSelectedKey("");
               QZonePublishQueueAcitvity.getQueueAdapter(this.activity).notifyDataSetChanged();
            }
         }
      }

   }
}

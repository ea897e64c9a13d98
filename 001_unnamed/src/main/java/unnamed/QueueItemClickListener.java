/*
 * Handles a click that cancels an upload task on the publish queue screen. It records the click,
 * reads the task's position from the Integer tag of a button inside the clicked view, looks the
 * task up in the activity's queue adapter and asks the activity to cancel it. Only when the cancel
 * reports success does it reset the list's slide state, clear the selection and redraw the list.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class QueueItemClickListener
  implements View.OnClickListener
{
  final QZonePublishQueueAcitvity activity;

  public QueueItemClickListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
	public void onClick(final View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKAw6zsNTOoyw9f+ZTRn0qvh90cpc23ajpJrxuk5zsPvrSLsIarWCOlUc=");
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.logTag, view);
    Button localButton = (Button)view.findViewById(2131298271);
    // Without a tag the click does nothing; a tag that is not an Integer would throw
    // ClassCastException.
    if (localButton.getTag() != null)
    {
      int i = ((Integer)localButton.getTag()).intValue();
      if (QZonePublishQueueAcitvity.getQueueAdapter(this.activity) != null)
      {
        QZoneQueueTask localQZoneQueueTask = QZonePublishQueueAcitvity.getQueueAdapter(this.activity).getTask(i);
        if (QZonePublishQueueAcitvity.callCancelUpload(this.activity, localQZoneQueueTask))
        {
          // The list view is checked separately, because the adapter being present does not make
          // it non-null.
          if (QZonePublishQueueAcitvity.getListView(this.activity) != null)
            QZonePublishQueueAcitvity.getListView(this.activity).resetSlide();
          // No row stays expanded after its task left the queue.
          QZonePublishQueueAcitvity.getQueueAdapter(this.activity).setSelectedKey("");
          QZonePublishQueueAcitvity.getQueueAdapter(this.activity).notifyDataSetChanged();
        }
      }
    }
  }
}

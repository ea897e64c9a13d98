/*
 * Opens the task menu for a tapped queue row. The row view carries its QZoneQueueTask as its tag,
 * and showTaskMenu is called with that task unless the activity is finishing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class TaskViewClickListener
  implements View.OnClickListener
{
  final QZonePublishQueueAcitvity activity;

  public TaskViewClickListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGvmLJbidYKAx6NT9+EPY55F+sPttJ5RS/cLNVkWVbYvAEFvcnCXMFW");
    // The click is recorded before the tag is checked, so taps on rows without a task are still
    // logged.
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.logTag, view);
    Object tag = view.getTag();
    // A missing tag or a tag of another type ends the handler without opening a menu.
    if ((tag != null) && ((tag instanceof QZoneQueueTask)))
    {
      QZoneQueueTask task = (QZoneQueueTask)tag;
      // No menu is opened once the activity has started finishing.
      if (!this.activity.isFinishing())
        this.activity.showTaskMenu(task);
    }
  }
}

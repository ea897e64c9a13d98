/*
 * Row click handler that records the click, then opens the activity's task menu for the task
 * stored as the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PublishQueueTaskClickListener
  implements View.OnClickListener
{
  final QZonePublishQueueAcitvity activity;

  public PublishQueueTaskClickListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.getClass().getSimpleName(), view);
    Object tag = view.getTag();
    // Views whose tag is null or is not a queue task are ignored.
    if ((tag != null) && (tag instanceof QZoneQueueTask))
    {
      QZoneQueueTask task = (QZoneQueueTask)tag;
      // No menu is shown once the activity is finishing.
      if (!this.activity.isFinishing())
        this.activity.showTaskMenu(task);
    }
  }
}

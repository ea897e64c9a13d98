/*
 * Queue listener that moves both callbacks onto the activity's UI handler. A whole-queue change
 * posts a list refresh, and a single-task change posts a row rebind for that task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

public class PublishQueueStateListener
  implements QZonePublishQueue.IPublishQueueListener
{
  final QZonePublishQueueAcitvity activity;

  public PublishQueueStateListener(QZonePublishQueueAcitvity actity)
  {
    this.activity = actity;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onQueueChanged()
  {
    this.activity.getUiHandler().post(new PublishQueueUpdateTask(this));
  }

  @Override
  public void onTaskChanged(QZoneQueueTask task)
  {
    // A null task is dropped here, so the row updater never searches the list for a null tag.
    if (task != null)
      this.activity.getUiHandler().post(new PublishQueueTaskViewUpdater(this, task));
  }
}

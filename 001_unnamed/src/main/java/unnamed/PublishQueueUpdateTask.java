/*
 * UI-thread task, posted when the whole queue changes, that has the activity reload its task list,
 * reaching the activity through the state listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

class PublishQueueUpdateTask
  implements Runnable
{
  final PublishQueueStateListener parent;

  PublishQueueUpdateTask(PublishQueueStateListener parent)
  {
    this.parent = parent;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QZonePublishQueueAcitvity.callRefreshTaskList(this.parent.activity);
  }
}

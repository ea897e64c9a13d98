/*
 * UI-thread step that rebinds one visible row to a changed task instead of refreshing the whole
 * list.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

class PublishQueueTaskViewUpdater
  implements Runnable
{
  final PublishQueueStateListener parent;
  final QZoneQueueTask task;

  PublishQueueTaskViewUpdater(PublishQueueStateListener paramPublishQueueStateListener, QZoneQueueTask paramQZoneQueueTask)
  {
    this.parent = paramPublishQueueStateListener;
    this.task = paramQZoneQueueTask;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Rows are matched by tag equality with the task object, so only a row on screen and bound to
    // this task is found; otherwise nothing is redrawn.
    View localView = QZonePublishQueueAcitvity.getListView(this.parent.activity).findViewWithTag(this.task);
    // The holder is kept under a separate keyed tag, and a row without one is skipped rather than
    // cast.
    if ((localView != null) && (localView.getTag(2131362297) != null))
    {
      QZonePublishQueueAcitvity.ViewHolder localViewHolder = (QZonePublishQueueAcitvity.ViewHolder)localView.getTag(2131362297);
      QZonePublishQueueAcitvity.callBindHolder(QZonePublishQueueAcitvity.getQueueAdapter(this.parent.activity), localViewHolder, this.task);
    }
  }
}

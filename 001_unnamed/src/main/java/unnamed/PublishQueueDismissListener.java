/*
 * Clears the activity's task selection whenever a dialog closes, whatever the reason.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

public class PublishQueueDismissListener
  implements DialogInterface.OnDismissListener
{
  final QZonePublishQueueAcitvity activity;

  public PublishQueueDismissListener(QZonePublishQueueAcitvity activity)
  {
    this.activity = activity;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    QZonePublishQueueAcitvity.setSelectedTask(this.activity, null);
    // Both resets run on every dismissal, from a button, the back key or an outside touch, leaving
    // the selected task null and the last state 0.
    QZonePublishQueueAcitvity.setLastTaskState(this.activity, 0);
  }
}

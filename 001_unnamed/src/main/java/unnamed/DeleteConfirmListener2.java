/*
 * Dialog button handler that deletes the tasks it was built with, by passing them to the
 * activity's callDeleteTasks.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class DeleteConfirmListener2
  implements DialogInterface.OnClickListener
{
  /**
   * The list is kept by reference, so changes made to it before the click change what gets
   * deleted.
   */
  final ArrayList tasks;
  final QZonePublishQueueAcitvity activity;

  public DeleteConfirmListener2(QZonePublishQueueAcitvity activity, ArrayList tasks)
  {
    this.activity = activity;
    this.tasks = tasks;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvM//RGPoJxwGe76bR/Fe4GmZX0ugWoq6VpdVlvfeGg2yXaKWMCSssBqNJhdh+qOmi5EQv+dFHLlzZglWoXL0c41/m5myXI5r7A6cS8EvZrDMnML1W+bsm9PK0Xcxw9+dApFhivzIlN9yWvEgZDEyRVSbBqeuyKS0O");
    // The which argument is not checked, so every click routed to this listener deletes the whole
    // list.
    QZonePublishQueueAcitvity.callDeleteTasks(this.activity, this.tasks);
  }
}

/*
 * Runnable that sets canToggle on the held activity to true and then tells the activity's adapter
 * that its data changed.
 */
package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionListRefreshTask
  implements Runnable
{
  final QZoneBasePermissionListActivity activity;

  public PermissionListRefreshTask(QZoneBasePermissionListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+1dTgvJozDWka2FLBBrvu2Z+Eo2OWS/VnzhYFVm3GyTXvuKLRI45DA/BkcJkiPPwRc=", 1);

    // The flag is set before the notification, so any work the notification runs already sees
    // canToggle as true.
    activity.canToggle = true;
    QZoneBasePermissionListActivity.accessAdapter(activity).notifyDataSetChanged();
  }
}

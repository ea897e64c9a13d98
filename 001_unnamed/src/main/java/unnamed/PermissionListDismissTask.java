/*
 * Runnable that calls dismissDialog on the held permission list activity when it runs.
 */
package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionListDismissTask
  implements Runnable
{
  /**
   * Kept as the only target of run; the task has no other state.
   */
  final QZoneBasePermissionListActivity activity;

  public PermissionListDismissTask(QZoneBasePermissionListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+1ne/DXNa57Yw2piS9PM33i8h/WsJyH3sfS9AplM2n02g==", 1);

    QZoneBasePermissionListActivity.dismissDialog(activity);
  }
}

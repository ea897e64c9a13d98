/*
 * Click listener that hands each click on its view to onSelectClicked of the held permission list
 * activity.
 */
package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionListBatchClickListener
  implements View.OnClickListener
{
  final QZoneBasePermissionListActivity activity;

  public PermissionListBatchClickListener(QZoneBasePermissionListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+1Ud2ijwYo7ZT46vBcORxAz48uuYUSypywuwhqtYI6VRw==", 1);

    // The clicked view is dropped, so this click leads to the same call as the action, select-all
    // and select-none listeners.
    QZoneBasePermissionListActivity.onSelectClicked(activity);
  }
}

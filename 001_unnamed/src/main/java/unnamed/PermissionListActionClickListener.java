/*
 * Click listener that hands each click on its view to onSelectClicked of the held permission list
 * activity.
 */
package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionListActionClickListener
  implements View.OnClickListener
{
  final QZoneBasePermissionListActivity activity;

  public PermissionListActionClickListener(QZoneBasePermissionListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+1Ud2ijwYo7ZT46vBcORxAzjqNpkYo9h/4uwhqtYI6VRw==", 1);

    // The clicked view is not passed on, so this listener has the same effect as the batch,
    // select-all and select-none listeners.
    QZoneBasePermissionListActivity.onSelectClicked(activity);
  }
}

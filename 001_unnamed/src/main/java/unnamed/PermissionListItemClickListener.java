/*
 * Click listener that passes each click, with the clicked view, to onItemClicked of the held
 * permission list activity.
 */
package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionListItemClickListener
  implements View.OnClickListener
{
  final QZoneBasePermissionListActivity activity;

  public PermissionListItemClickListener(QZoneBasePermissionListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0OcyMNwZgkRmTnXCwf+9YTI9iXvm3mG4+Qp/MrdNg7AwrKV06DjaCf", 1);

    // Unlike the select listeners, this one forwards the view, so onItemClicked can tell which row
    // was tapped.
    QZoneBasePermissionListActivity.onItemClicked(activity, v);
  }
}

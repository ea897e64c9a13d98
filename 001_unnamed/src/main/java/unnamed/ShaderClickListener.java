/*
 * Click handler that PermissionUserAdapter attaches to the selected row's shader button. It reads
 * the row position from the button tag, looks the user up in the activity's adapter and, if the
 * activity reports that user as selectable, sets the adapter's selected uin to -1. The selection
 * is cleared when rows are next bound.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShaderClickListener
  implements View.OnClickListener
{
  final QZoneBasePermissionListActivity activity;

  public ShaderClickListener(QZoneBasePermissionListActivity paramQZoneBasePermissionListActivity)
  {
    this.activity = paramQZoneBasePermissionListActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+1SqdLaEjRV8T7mSP/22cSuSJb/x0pMZ0pfCwZmZY45j80B1il+eZ4g", 1);
    Button localButton = (Button)paramView.findViewById(2131230986);
    // A button without a position tag, a missing adapter, or a position past the list end (getUser
    // returns null) ends the click with no change.
    if (localButton.getTag() != null)
    {
      int i = ((Integer)localButton.getTag()).intValue();
      if (QZoneBasePermissionListActivity.accessAdapter(this.activity) != null)
      {
        BusinessSimpleUserData localUserData = QZoneBasePermissionListActivity.accessAdapter(this.activity).getUser(i);
        if ((localUserData != null) && (QZoneBasePermissionListActivity.checkUserSelectable(this.activity, localUserData))) {
          QZoneBasePermissionListActivity.accessAdapter(this.activity).setSelectedUin(-1L);
        }
      }
    }
  }
}

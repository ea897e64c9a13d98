/*
 * Switch listener for the single-permission settings screen. It routes a toggle to the matching
 * activity call by the switch's view id, or, when there is no network, asks the activity for a
 * delayed refresh instead.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.network.NetworkState;
import com.syteria.permissionsetting.ui.activities.QZoneSinglePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionSwitchListener2 implements CompoundButton.OnCheckedChangeListener{
  final QZoneSinglePermissionSettingActivity activity;
  
  public PermissionSwitchListener2(QZoneSinglePermissionSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35hGnI5ZI1m5zsSyfhMSgGJ+iyZEvV12ZjBHjCXQ5euHLD4aNO5SBMgmDKdZq2gRprB4zZ5xyhbVz0FzwVMixaImDKdZq2gRprjHnHGhyx2c1InzEVcqmq6wx5a5saR2dVuAHy3KysVHY=", 1);
    // Without a network, the new checked state is dropped and only callPostRefreshDelayed runs.
    if (!NetworkState.getInstance().isNetworkAvailable()) {
      QZoneSinglePermissionSettingActivity.callPostRefreshDelayed(this.activity);
    }
    else
    {
      switch (button.getId())
      {
      case 2131234019: 
        QZoneSinglePermissionSettingActivity.callSetExcluded(this.activity, isChecked);
        break;
      case 2131234020: 
        QZoneSinglePermissionSettingActivity.callSetBlocked(this.activity, isChecked);
        break;
      // Switches with any other id are ignored even when the network is available.
      default: 
        break;
      }
    }
  }
}

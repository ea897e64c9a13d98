package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZonePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Routes clicks on the permission setting rows to the activity.
 */
public class PermissionClickListener
  implements View.OnClickListener
{
  final QZonePermissionSettingActivity activity;

  public PermissionClickListener(QZonePermissionSettingActivity paramQZonePermissionSettingActivity)
  {
    this.activity = paramQZonePermissionSettingActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35tSg8CnwH5oVluQXuHCYvpexm+Uh/Kmu+MiaG29FYJhIQ/t5YM9DKZK+lzXq9F/v09Bc8FTIsWiLjpNwgIMyNnNt4hxw68cKu", 1);
    // Two ids have their own handlers. Every other id goes to onAccessClick with the id, which
    // decides what to do.
    switch (paramView.getId())
    {
    case 2131234019:
      QZonePermissionSettingActivity.onExcludeClick(this.activity);
      break;
    case 2131234020:
      QZonePermissionSettingActivity.onBlockClick(this.activity);
      break;
    default:
      QZonePermissionSettingActivity.onAccessClick(this.activity, paramView.getId());
      break;
    }
  }
}

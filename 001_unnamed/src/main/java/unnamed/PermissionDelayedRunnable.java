/*
 * Second stage of a delayed tip. When run, it shows a string resource as a tip on the permission
 * settings activity and then calls the activity's afterTipShown hook.
 */
package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneSinglePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class PermissionDelayedRunnable implements Runnable{
  final PermissionShowRunnable showRunnable;
  
  PermissionDelayedRunnable(PermissionShowRunnable showRunnable)
  {
    this.showRunnable = showRunnable;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35hGnI5ZI1m5zsSyfhMSgGJ+iyZEvV12ZjBHjCXQ5euHLrzjG+qiCH9vct7MRO/6vDthIttmnhGVxE3vb0X9Jie1PwmKH8Fitd", 1);
    // The activity is reached through the PermissionShowRunnable that created this runnable, so no
    // separate reference is kept.
    this.showRunnable.activity.showTip(2131561090);
    QZoneSinglePermissionSettingActivity.afterTipShown(this.showRunnable.activity);
  }
}

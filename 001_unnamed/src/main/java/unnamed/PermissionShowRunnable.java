/*
 * First stage of a delayed tip: each run schedules a PermissionDelayedRunnable on the activity's
 * handler, which shows the tip about three seconds later.
 */
package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneSinglePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionShowRunnable implements Runnable{
  final QZoneSinglePermissionSettingActivity activity;
  
  public PermissionShowRunnable(QZoneSinglePermissionSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35hGnI5ZI1m5zsSyfhMSgGJ+iyZEvV12ZjBHjCXQ5euHLrzjG+qiCH9vct7MRO/6vDthIttmnhGVxE3vb0X9Jiey7CGq1gjpVH", 1);
    // The delay is 3000 milliseconds, and running this twice schedules two separate tips.
    this.activity.getHandler().postDelayed(new PermissionDelayedRunnable(this), 3000L);
  }
}

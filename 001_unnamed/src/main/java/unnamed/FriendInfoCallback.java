/*
 * A Runnable that only forwards to QZoneSinglePermissionSettingActivity's static fetchFriendInfo
 * for the activity it was built with, so the friend-info fetch can be handed to a handler or
 * thread as a task.
 */
package unnamed;

import com.syteria.permissionsetting.ui.activities.QZoneSinglePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FriendInfoCallback
  implements Runnable
{
  final QZoneSinglePermissionSettingActivity activity;

  public FriendInfoCallback(QZoneSinglePermissionSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35hGnI5ZI1m5zsSyfhMSgGJ+iyZEvV12ZjBHjCXQ5euHKCvtuNY3YzCQCixHbZLay/wMiUS12/fbTlDwPm12iQ8KkgA9Tn7XR6cJUeTccxwFBWOLjblLWHlKkgA9Tn7XR6cwM4+ARu+Kd3Q5Q8UvbTJAZHCZIjz8EX", 1);
    QZoneSinglePermissionSettingActivity.fetchFriendInfo(this.activity);
  }
}

/*
 * Re-applies the home screen's businessUserInfo field through the load task's activity. The field
 * is read when the task runs, not when it is built, so it reflects any value set in between.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class UserHomeLoadUpdateTask
  implements Runnable
{
  final UserHomeLoadTask loadTask;

  UserHomeLoadUpdateTask(UserHomeLoadTask loadTask)
  {
    this.loadTask = loadTask;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NxgXUqWVol0lXOcXDX6PsoDStonbqrKVHrDtXx4amseTkqkn3tEWn7NSoKLLa7TMSFKAb72RP7bjbUGrO/b/ohon+QB9txwi3SBiUoSScyo1kTe9vRf0mJ7R2XulRXrwEE=", 1);
    this.loadTask.activity.setUserInfo(this.loadTask.activity.businessUserInfo);
  }
}

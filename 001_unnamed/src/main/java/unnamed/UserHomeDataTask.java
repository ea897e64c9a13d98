/*
 * A queueable task that applies user info, captured at construction, to the home screen through
 * setUserInfo. Unlike the retry task, it does not check whether the activity is finishing.
 */
package unnamed;

import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UserHomeDataTask
  implements Runnable
{
  final QZoneUserHomeActivity activity;
  final BusinessUserInfoData data;

  public UserHomeDataTask(QZoneUserHomeActivity activity, BusinessUserInfoData data)
  {
    this.activity = activity;
    this.data = data;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NxUVqMFSuIRZ0nLsi8oExPf8DWuZMRk5arbJn7g6I9CYSuFC8r1K8cH0vQKZTNp9No=", 1);
    this.activity.setUserInfo(this.data);
  }
}

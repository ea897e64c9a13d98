/*
 * Stores the captured user info in the friend service's cache when run. If the business service
 * has no friend service, nothing is cached.
 */
package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UserHomeSaveInfoTask
  implements Runnable
{
  final QZoneUserHomeActivity activity;
  final BusinessUserInfoData data;

  public UserHomeSaveInfoTask(QZoneUserHomeActivity activity, BusinessUserInfoData data)
  {
    this.activity = activity;
    this.data = data;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nxkg5cojLHDbJGqHp2P10zX0zWMCg5qQuxGhK6wC8B6fNNXOXX2AcYt5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10enMDOPgEbvind0OUPFL20yQGRwmSI8/BFw==", 1);
    QzoneFriendService localQzoneFriendService = QZoneBusinessService.getInstance().getFriendService();
    if (localQzoneFriendService != null)
      localQzoneFriendService.cacheUserInfo(this.data);
  }
}

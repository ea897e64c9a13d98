/*
 * Runnable that hands one captured user-info record to the friend service's cache when executed.
 * The record is fixed at construction, so a later run caches that same object reference rather
 * than looking anything up again.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FriendInfoRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;
  final BusinessUserInfoData userInfo;

  public FriendInfoRunnable(QzoneDetailActivity activity, BusinessUserInfoData userInfo)
  {
    this.activity = activity;
    this.userInfo = userInfo;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwCgiuPfCPoLLWwP/tbyqwH0kf7Q8h/mb0VBBt4Nw3Jq5KjYRJuMAuRt51UOpVJfwo5dVCTIs3Gj+4CHWMThP0/o51UOpVJfwo61TBaAxQXw2PN890YY3TJVwcuWvDZNygcuwhqtYI6VRw==");
    // The service singleton is checked for null; when it is absent, the record is dropped without
    // any error or retry.
    QzoneFriendService service = QzoneFriendService.getInstance();
    if (service != null)
      service.cacheUserInfo(this.userInfo);
  }
}

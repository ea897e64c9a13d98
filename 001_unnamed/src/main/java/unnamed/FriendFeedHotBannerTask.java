/*
 * A Runnable that hands a banner, fixed at construction, to the hot banner manager of the stored
 * activity when it runs.
 */
package unnamed;

import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FriendFeedHotBannerTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  final BannerStruct bannerStruct;

  public FriendFeedHotBannerTask(QZoneFriendFeedActivity activity, BannerStruct bannerStruct)
  {
    this.activity = activity;
    this.bannerStruct = bannerStruct;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gG/gsz2zMifrZy7CB4rpHgNY14xo1VtM4xTsgWmXY8M7AZHCZIjz8EX");
    // The same BannerStruct instance given to the constructor is dispatched. Any change made to it
    // before the task runs is therefore what the manager receives.
    HotBannerManager.getInstance(this.activity).dispatchBanner(this.bannerStruct);
  }
}

/*
 * A Runnable that finishes launch bookkeeping for the friend feed activity. It registers sign-in,
 * shows the VIP reminder, and logs and reports the launch cost. It then clears the launch time and
 * records the current time under the photo-guide entry key.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.PerformanceReportUtils;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class FriendFeedLaunchReporter
  implements Runnable
{
  final QZoneFriendFeedActivity activity;

  public FriendFeedLaunchReporter(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEFPe27RY1aBDybxdOFPIDTqNhEm4wC5G3nVQ6lUl/Cjl1UJMizcaP7gIdYxOE/T+jnVQ6lUl/CjrVMFoDFBfDY83z3RhjdMlXBy5a8Nk3KBy7CGq1gjpVH");
    QZoneFriendFeedActivity.invokeRegisterSignIn(this.activity);
    QZoneFriendFeedActivity.invokeShowVipReminder(this.activity);
    QZLog.log("qzone_launch", 1, "uiSwitch launchCost:" + QZoneFriendFeedActivity.getLaunchTime(this.activity));
    // The stored launch time is read for both the log and this startup report before it is reset.
    // Both calls must stay ahead of setLaunchTime.
    PerformanceReportUtils.reportStartup(BaseApplicationImpl.getContext(), LoginData.getInstance().getAccount(), 3, QZoneFriendFeedActivity.getLaunchTime(this.activity));
    // After this reset to 0, a later run reports a cost of 0 unless the activity sets the launch
    // time again.
    QZoneFriendFeedActivity.setLaunchTime(this.activity, 0L);
    // Each run overwrites this key with the current wall-clock time in milliseconds.
    LocalMultiProcConfig.putLong("key_photo_guide_enter_qzone_date", System.currentTimeMillis());
  }
}

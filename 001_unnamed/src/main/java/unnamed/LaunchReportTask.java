/*
 * Post-launch work: registers sign-in and shows the VIP reminder. It then logs and reports the
 * recorded launch time for the current account, clears that time, and stores the current time
 * under "key_photo_guide_enter_qzone_date".
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.PerformanceReportUtils;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class LaunchReportTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public LaunchReportTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    QZoneFriendFeedActivity.invokeRegisterSignIn(this.activity);
    QZoneFriendFeedActivity.invokeShowVipReminder(this.activity);
    QZLog.log("qzone_launch", 1, "uiSwitch launchCost:" + QZoneFriendFeedActivity.getLaunchTime(this.activity));
    // The same launch time that was just logged is reported with type 3 for the account.
    PerformanceReportUtils.report(BaseApplicationImpl.getContext(), LoginData.getInstance().getAccount(), 3, QZoneFriendFeedActivity.getLaunchTime(this.activity));
    // The time is reset after reporting, so a second run would log and report 0 rather than the
    // same cost again.
    QZoneFriendFeedActivity.setLaunchTime(this.activity, 0L);
    LocalMultiProcConfig.putLong("key_photo_guide_enter_qzone_date", System.currentTimeMillis());
  }
}

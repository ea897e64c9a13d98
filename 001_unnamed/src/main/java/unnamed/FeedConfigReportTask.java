/*
 * Reads three per-account feed settings from LocalConfig and pushes them into the feed component:
 * a local flag, a report level and a report time. Each read is keyed by the logged-in uin and
 * falls back to a default when nothing is stored.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.feedreport.FeedActionReportHelper;

import mqq.app.MobileQQ;

public class FeedConfigReportTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public FeedConfigReportTask(QZoneFriendFeedActivity activity)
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
    // Any non-zero stored value turns the flag on; with nothing stored, the default 0 leaves it
    // off.
    FeedComponentProxy.INSTANCE.getServiceInterface().setLocalFlag(LocalConfig.getInt("feed_local_flag", 0, LoginData.getInstance().getUin()) != 0);
    // The default level is 1. reportLevel is a static field, so the value applies to every user of
    // FeedActionReportHelper.
    FeedActionReportHelper.reportLevel = LocalConfig.getInt("feed_report_level", 1, LoginData.getInstance().getUin());
    // The default is the current time in whole seconds, for example 123456 ms gives 123, so a
    // missing value means "now".
    FeedActionReportHelper.getInstance().setReportTime(LocalConfig.getLong("feed_report_time", System.currentTimeMillis() / 1000L, LoginData.getInstance().getUin()));
  }
}

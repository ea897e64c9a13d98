/*
 * Runnable that sends a click report when the detail activity's current feed asks for a follow
 * button, then preloads configuration. The report depends on feed data being present, but the
 * config preload does not.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedReportRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;

  public FeedReportRunnable(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglxAnqh6Nh8g5qjYRJuMAuRt51UOpVJfwo5dVCTIs3Gj+4CHWMThP0/o51UOpVJfwo61TBaAxQXw2PN890YY3TJVwcuWvDZNygcuwhqtYI6VRw==");
    // Because && short-circuits, the calls after getFeedData() run only when feed data exists;
    // with no feed loaded yet, no report is sent.
    if ((QzoneDetailActivity.getFeedManager(this.activity).getFeedData() != null) && (QzoneDetailActivity.getFeedManager(this.activity).getFeedData().getOriginalInfoSafe().getFeedCommInfo().isNeedFollowBtn()))
      ClickReport.report("462", "1", "1", true);
    // This sits outside the if, so config preloading runs on every execution whatever the feed
    // state.
    QZoneConfigHelper.preloadConfig();
  }
}

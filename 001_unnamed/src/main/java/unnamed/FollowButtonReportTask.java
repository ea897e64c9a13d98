/*
 * When run, reports a click event if the current feed's original info asks for a follow button,
 * and then refreshes the config. The report is skipped when there is no feed data, but the config
 * is refreshed either way.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

public class FollowButtonReportTask
  implements Runnable
{
  final QzoneDetailActivity activity;

  public FollowButtonReportTask(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The null check comes first, so getOriginalInfoSafe is only called on a feed that exists.
    if ((QzoneDetailActivity.getFeedManager(this.activity).getFeedData() != null) && (QzoneDetailActivity.getFeedManager(this.activity).getFeedData().getOriginalInfoSafe().getFeedCommInfo().isNeedFollowBtn()))
      ClickReport.report("462", "1", "1", true);
    QZoneConfigHelper.refreshConfig();
  }
}

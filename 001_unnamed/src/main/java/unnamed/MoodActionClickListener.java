/*
 * Handles a click on the mood screen's action view. It records the click under the activity's tag,
 * reports the action with the activity's refer bag, opens the location selector and sends a fixed
 * click report. No condition guards these steps, so every click runs all four.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MoodActionClickListener
  implements View.OnClickListener
{
  final QZonePublishMoodActivity activity;

  public MoodActionClickListener(QZonePublishMoodActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36A90QWKtLAaxFf7XFDcfKsos3MMsDgQwgq+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL");
    // The tapped view is passed along so the recorded click can be tied to it.
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.activityTag, view);
    MoodStaticsReport.reportAction(QZonePublishMoodActivity.getReferBag(this.activity));
    QZonePublishMoodActivity.showLocationSelectorFor(this.activity);
    ClickReport.report("437", "1", "2");
  }
}

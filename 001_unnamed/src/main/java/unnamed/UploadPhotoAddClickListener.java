/*
 * Handles a click on a control of the upload screen. It records the click for the collector under
 * the activity's log tag, opens the activity's location picker, and then sends three click
 * reports.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UploadPhotoAddClickListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoAddClickListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36A90QWKtLAaxFf7XFDcfKsos3MMsDgQwgq+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL");
    RDMEtraMsgCollector.getInstance().collectClick(this.activity.logTag, view);
    this.activity.openLocationPicker();
    // The three reports carry fixed codes and need no state from the click; only the 602 report
    // reads the activity.
    ClickReport.report("437", "1", "1");
    // The screen's refer is the report's source, as in the screen's other 602 reports.
    ClickReport.reportAction("602", "5", "", this.activity.reportRefer, true);
    ClickReport.report("604", "5", "");
  }
}

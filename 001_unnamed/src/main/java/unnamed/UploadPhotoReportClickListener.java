/*
 * Handles a click that refreshes the upload activity's state. It records the click, clears focus
 * from the photo grid, asks the activity to refresh, and then sends two reports.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UploadPhotoReportClickListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoReportClickListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Fwx97UMfzmF46TcICDMjZzbeIccOvHCrg==");
    RDMEtraMsgCollector.getInstance().collectClick(this.activity.logTag, view);
    this.activity.photoGridView.clearFocus();
    this.activity.notifyStateRefresh();
    // The 602 report carries the activity's reportRefer as its source; the 604 report uses fixed
    // values only.
    ClickReport.reportAction("602", "3", "", this.activity.reportRefer, true);
    ClickReport.report("604", "3", "");
  }
}

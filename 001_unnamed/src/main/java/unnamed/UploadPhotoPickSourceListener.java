/*
 * Handles a click that leads to adding photos. The click is recorded under the activity's log tag,
 * the activity's add-photo path runs, and one report carrying the activity's refer is sent.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UploadPhotoPickSourceListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoPickSourceListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36HxE/53tVKCcZXmaErYFBt7+Yyl6siXSLCbj01xRxhBuF+sPttJ5RS+ogMXKI4rdFAKkSOceFDoGnivA/P4xVL0=");
    RDMEtraMsgCollector.getInstance().collectClick(this.activity.logTag, view);
    // This is the same activity entry that the grid's add button uses, so both paths add photos
    // the same way.
    QZoneUploadPhotoActivity.accessOnAddPhotoClick(this.activity);
    ClickReport.reportAction("602", "4", "", this.activity.reportRefer, true);
  }
}

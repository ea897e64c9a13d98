/*
 * Turns the end of a drag in the dynamic grid into a click report, chosen by the second argument
 * of the end callback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UploadPhotoDragListener
  implements DynamicGridView.OnDragListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoDragListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onDragEnd(int paramInt1, int paramInt2)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgv4EMpNHXdRzC5Bfk3Qu2CwIEMzhntx4UXOxTDjRdQ1bH4hwDiE3OpE=");
    // Example: a second argument of 0 sends the report whose last code is "1", and 1 sends "3".
    // Any other value sends nothing, because the loop returns at once unless the value is 1.
    if (paramInt2 == 0)
      ClickReport.report("47", "5", "1");
    while (paramInt2 != 1)
      return;
    ClickReport.report("47", "5", "3");
  }

  @Override
  public void onDrag(int paramInt1, int paramInt2)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgv4EMpNHXdRzC5Bfk3Qu2CxaKoV7aoBbgqpSAb82OoPmxUjAaIWUdhhI9D+51Y+F4A==");
  }
}

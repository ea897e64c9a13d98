/*
 * Reveals the original-quality options when clicked. After the click is recorded under the
 * activity's simple class name, the show-original text is hidden and the option container and
 * quality layout are shown.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadQualityActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UploadQualityToggleListener
  implements View.OnClickListener
{
  final QZoneUploadQualityActivity activity;

  public UploadQualityToggleListener(QZoneUploadQualityActivity activity)
  {
    this.activity = activity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ivu/vH6yWGCXDdjSV3k5+hBMtRCn9gmHIGL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu");
    // The tag here is the class's simple name, unlike the upload photo listeners, which pass the
    // activity's logTag field.
    RDMEtraMsgCollector.getInstance().collectClick(this.activity.getClass().getSimpleName(), view);
    // The tip also gives up its layout space; the two views below it show.
    QZoneUploadQualityActivity.getShowOriginalText(this.activity).setVisibility(View.GONE);
    // The two views are shown with no state check, so a repeated click gives the same result.
    QZoneUploadQualityActivity.getOriginalOptionContainer(this.activity).setVisibility(View.VISIBLE);
    QZoneUploadQualityActivity.getOriginalQualityLayout(this.activity).setVisibility(View.VISIBLE);
  }
}

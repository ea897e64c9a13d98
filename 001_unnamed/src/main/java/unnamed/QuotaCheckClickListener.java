/*
 * Handles a click on the upload button: it checks the selection against the photo limit before
 * uploading.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QuotaCheckClickListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;

  public QuotaCheckClickListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6H4yH1YKryBfNuWv9XlBMTJFGtYCOe/M90cpc23ajpJrxuk5zsPvrSLsIarWCOlUc=", 1);
    // Only a count strictly greater than the limit is blocked. With a limit of 9, choosing 10
    // shows a toast, while exactly 9 goes on to onUploadClick.
    if (this.activity.getSelectedImages().size() > this.activity.getMaxPhotoCount())
      this.activity.showToastRes(2131560997);
    else
      this.activity.onUploadClick();
  }
}

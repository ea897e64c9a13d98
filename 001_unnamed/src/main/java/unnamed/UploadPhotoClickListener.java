/*
 * Click handler that passes every click to the activity's onKeyBackHandled, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UploadPhotoClickListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;
  
  public UploadPhotoClickListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CvtuNY3YzCQCixHbZLay/GFWzL3he+bfjpNwgIMyNnNt4hxw68cKu", 1);
    this.activity.onKeyBackHandled();
  }
}

/*
 * Click handler that passes every click to the activity's add-photo handling through
 * accessOnAddPhotoClick, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UploadPhotoSourceClickListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;
  
  public UploadPhotoSourceClickListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36HxE/53tVKCcZXmaErYFBt7+Yyl6siXSLCbj01xRxhBuF+sPttJ5RS+ogMXKI4rdFAKkSOceFDoGnivA/P4xVL0=", 1);
    QZoneUploadPhotoActivity.accessOnAddPhotoClick(this.activity);
  }
}

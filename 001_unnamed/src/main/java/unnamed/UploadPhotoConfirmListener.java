/*
 * Dialog button handler that resets the activity's at-state through resetAtState and then
 * dismisses the dialog. The button index is not checked, so every button it is set on acts the
 * same.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UploadPhotoConfirmListener
  implements DialogInterface.OnClickListener
{
  final QZoneUploadPhotoActivity activity;
  
  public UploadPhotoConfirmListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CcJjZzGKl5IJWCoRmCg54tcXwOIUGAlQrvQ9YbZUFZlx4g5PU7WqfLzod5+QN76YJcXrx3BQbvDZKaCfW4m5jMIbSzq+Y4iZ9sd19EA9u5ZVYXHuL4cV5fJw/vam0RjsqEuaHwsaKdeGo+DpiCwc3EZ0MjJT6hOM=", 1);
    QZoneUploadPhotoActivity.resetAtState(this.activity);
    dialog.dismiss();
  }
}

/*
 * Click handler that takes focus from the activity's content field and then asks the activity to
 * refresh its state.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UploadPhotoFocusClickListener
  implements View.OnClickListener
{
  final QZoneUploadPhotoActivity activity;
  
  public UploadPhotoFocusClickListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Fwx97UMfzmF46TcICDMjZzbeIccOvHCrg==", 1);
    this.activity.contentEditText.clearFocus();
    // The refresh runs after clearFocus, so it sees the field already unfocused.
    this.activity.notifyStateRefresh();
  }
}

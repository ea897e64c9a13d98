/*
 * Keeps the photo adapter's grid in edit mode once the grid reports entering it. When edit mode
 * turns on and the adapter does not yet consider itself in edit mode, edit mode is switched on for
 * the adapter's grid view. Leaving edit mode changes nothing here.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UploadPhotoEditModeListener
  implements DynamicGridView.OnEditModeChangeListener
{
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoEditModeListener(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onEditModeChanged(boolean isEditMode)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgiHf3xTCtlnGFAKBlVKedOJaTd6azFwMDQ4Bwj0oK4IFq39YN6pGh8DHhsqLn35HCsh2ytg3B+M7");
    // Both conditions must hold; a false argument or an adapter already in edit mode leaves the
    // grid untouched.
    if ((isEditMode) && (!DynamicPhotoAdapter.isEditMode(this.activity.photoAdapter)))
      DynamicPhotoAdapter.getGridView(this.activity.photoAdapter).setEditMode(true);
  }
}

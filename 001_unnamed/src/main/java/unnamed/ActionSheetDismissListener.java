package unnamed;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

/**
 * Dismiss listener for the action sheet that calls onDetachPhotos on the activity.
 */
public class ActionSheetDismissListener
  implements ActionSheet.OnDismissListener
{
  final PhotoActivity photoActivity;

  public ActionSheetDismissListener(PhotoActivity paramPhotoActivity)
  {
    this.photoActivity = paramPhotoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onDismiss()
  {
    this.photoActivity.onDetachPhotos();
  }
}

package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Dialog button handler that dismisses the dialog, then asks the parent's viewer to refresh after
 * a delete.
 */
class DismissAndRefreshListener
  implements DialogInterface.OnClickListener
{
  final PictureDeleteClickListener parent;
  
  DismissAndRefreshListener(PictureDeleteClickListener paramPictureDeleteClickListener)
  {
    this.parent = paramPictureDeleteClickListener;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int which)
  {
    // Dismiss comes first so the delete (with its loading dialog) starts with the prompt gone.
    paramDialogInterface.dismiss();
    this.parent.viewer.showLoadingDialog();
  }
}

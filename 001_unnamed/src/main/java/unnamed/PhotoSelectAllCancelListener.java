/*
 * Cancel button of the select-all dialog: it only dismisses the dialog, leaving photo times and
 * the controller unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class PhotoSelectAllCancelListener implements DialogInterface.OnClickListener {
  public PhotoSelectAllCancelListener(BasePhotoModelController.PhotoSelectAllClickListener paramPhotoSelectAllClickListener) {
    listener = paramPhotoSelectAllClickListener;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Whichever button id arrives, dismissing is the only effect.
    dialog.dismiss();
  }
  
  final BasePhotoModelController.PhotoSelectAllClickListener listener;
}

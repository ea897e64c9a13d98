/*
 * Cancel button of the save-time dialog: it only dismisses the dialog, so no time is written and
 * the held listener is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class SaveTimeCancelListener implements DialogInterface.OnClickListener {
  public SaveTimeCancelListener(BasePhotoModelController.SaveTimeClickListener paramSaveTimeClickListener) {
    listener = paramSaveTimeClickListener;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // No other state changes, whichever button id arrives.
    dialog.dismiss();
  }
  
  final BasePhotoModelController.SaveTimeClickListener listener;
}

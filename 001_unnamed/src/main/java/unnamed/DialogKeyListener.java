/*
 * Key listener for a dialog of SingleModelController: any key that arrives while the loading
 * dialog is showing dismisses that dialog and finishes the page.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;

import mqq.app.MobileQQ;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
  public DialogKeyListener(SingleModelController modelController) {
    controller = modelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // Keys are consumed only in that case; otherwise false is returned so the dialog handles the
    // key itself, and both down and up events reach this check.
    boolean consumed = false;
    if ((controller.loadingDialog != null) && (controller.loadingDialog.isShowing())) {
      controller.loadingDialog.dismiss();
      controller.finish();
      consumed = true;
    }
    return consumed;
  }
  
  final SingleModelController controller;
}

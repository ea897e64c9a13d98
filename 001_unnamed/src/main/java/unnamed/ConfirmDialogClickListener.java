/*
 * Handles a dialog button click: for whichever button is reported, it dismisses the dialog first
 * and then has the controller delete the selected items.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class ConfirmDialogClickListener
  implements DialogInterface.OnClickListener
{
  final ViewerModelController controller;

  public ConfirmDialogClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
    ViewerModelController.deleteSelected(this.controller);
  }
}

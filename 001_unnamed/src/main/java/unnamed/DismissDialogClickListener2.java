/*
 * Closes the dialog for whichever button is clicked and takes no other action; the which argument
 * is not looked at.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class DismissDialogClickListener2
  implements DialogInterface.OnClickListener
{
  final ViewerModelController controller;

  public DismissDialogClickListener2(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
  }
}

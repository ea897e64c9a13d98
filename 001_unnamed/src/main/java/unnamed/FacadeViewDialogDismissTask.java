/*
 * Runnable form of the clear-flag-and-dismiss step, so the FacadeViewDialog can be closed from a
 * posted or delayed task.
 */
package unnamed;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FacadeViewDialogDismissTask
  implements Runnable
{
  final FacadeViewDialog dialog;

  public FacadeViewDialogDismissTask(FacadeViewDialog dialog)
  {
    this.dialog = dialog;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    FacadeViewDialog.accessClearFlagAndDismiss(this.dialog);
  }
}

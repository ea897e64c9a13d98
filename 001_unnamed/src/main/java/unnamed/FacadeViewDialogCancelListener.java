/*
 * Treats cancelling the FacadeViewDialog the same as the button listener's finish id: the host
 * activity is finished and the dialog dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FacadeViewDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final FacadeViewDialog dialog;

  public FacadeViewDialogCancelListener(FacadeViewDialog dialog)
  {
    this.dialog = dialog;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    FacadeViewDialog.accessFinishActivityAndDismiss(this.dialog);
  }
}

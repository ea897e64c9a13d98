/*
 * Click listener that clears the FacadeViewDialog flag and dismisses the dialog, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FacadeViewDialogClickListener
  implements View.OnClickListener
{
  final FacadeViewDialog dialog;

  public FacadeViewDialogClickListener(FacadeViewDialog dialog)
  {
    this.dialog = dialog;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    FacadeViewDialog.accessClearFlagAndDismiss(this.dialog);
  }
}

/*
 * Routes button clicks in a FacadeViewDialog by view id. One id finishes the host activity and
 * dismisses the dialog, two ids clear a flag and dismiss it, and one id confirms. Any other id is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FacadeViewDialogButtonListener
  implements View.OnClickListener
{
  final FacadeViewDialog dialog;

  public FacadeViewDialogButtonListener(FacadeViewDialog paramFacadeViewDialog)
  {
    this.dialog = paramFacadeViewDialog;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    // The ids are compared as raw resource integers, so they must match the ids in the dialog's
    // layout.
    if (i == 2131370008)
    {
      FacadeViewDialog.accessFinishActivityAndDismiss(this.dialog);
    }
    else if ((i == 2131370009) || (i == 2131369999))
    {
      FacadeViewDialog.accessClearFlagAndDismiss(this.dialog);
    }
    else if (i == 2131370000)
    {
      FacadeViewDialog.handleConfirm(this.dialog);
    }
  }
}

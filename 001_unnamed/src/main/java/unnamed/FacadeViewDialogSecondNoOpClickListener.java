/*
 * Has the same empty click handler as the other no-op dialog listener, and never touches the
 * dialog it holds.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FacadeViewDialogSecondNoOpClickListener
  implements View.OnClickListener
{
  final FacadeViewDialog dialog;

  public FacadeViewDialogSecondNoOpClickListener(FacadeViewDialog dialog)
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
  }
}

/*
 * Click listener that keeps a reference to a FacadeViewDialog but does nothing on click.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FacadeViewDialogNoOpClickListener
  implements View.OnClickListener
{
  final FacadeViewDialog dialog;

  public FacadeViewDialogNoOpClickListener(FacadeViewDialog dialog)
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

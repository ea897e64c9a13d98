/*
 * Dialog button listener that dismisses the dialog on any click, whatever button index arrives in
 * which.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  public DismissClickListener()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}

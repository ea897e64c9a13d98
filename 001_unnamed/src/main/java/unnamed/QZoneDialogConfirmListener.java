/*
 * Wraps a dialog button listener so that it runs at most once. The first click sets the dialog
 * util's showing flag, calls the listener if present and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.component.QZoneDialogUtil;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneDialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final QZoneDialogUtil dialogUtil;
  final DialogInterface.OnClickListener listener;

  public QZoneDialogConfirmListener(QZoneDialogUtil dialogUtil, DialogInterface.OnClickListener listener)
  {
    this.dialogUtil = dialogUtil;
    this.listener = listener;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int which)
  {
    // Once the flag is true, later clicks do nothing until something else clears it. For example,
    // a fast double tap calls the listener once.
    if (!QZoneDialogUtil.isDialogShowing(this.dialogUtil))
    {
      // The flag is set before the listener runs, so a click arriving while the listener is still
      // running is also ignored.
      QZoneDialogUtil.setDialogShowing(this.dialogUtil, true);
      if (this.listener != null)
        this.listener.onClick(paramDialogInterface, which);
      paramDialogInterface.dismiss();
    }
  }
}

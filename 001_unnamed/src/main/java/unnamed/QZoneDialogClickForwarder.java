/*
 * Wraps a dialog button listener. It calls the wrapped listener, if there is one, with the same
 * dialog and button, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.component.QZoneDialogUtil;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneDialogClickForwarder
  implements DialogInterface.OnClickListener
{
  final QZoneDialogUtil dialogUtil;
  final DialogInterface.OnClickListener listener;

  public QZoneDialogClickForwarder(QZoneDialogUtil dialogUtil, DialogInterface.OnClickListener listener)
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
    if (this.listener != null)
      this.listener.onClick(paramDialogInterface, which);
    // The dialog is dismissed even when listener is null, and only after the listener returns, so
    // the listener still sees the dialog open.
    paramDialogInterface.dismiss();
  }
}

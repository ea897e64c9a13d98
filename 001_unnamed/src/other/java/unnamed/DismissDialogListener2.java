/*
 * Dismisses the dialog on any button press this listener is attached to, and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
  public DismissDialogListener2() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

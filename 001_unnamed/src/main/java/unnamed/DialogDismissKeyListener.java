/*
 * Key listener that closes the progress dialog's inner dialog on any key event while it is
 * showing, and reports the event as consumed only in that case.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.InProgressDialog;

import mqq.app.MobileQQ;

public class DialogDismissKeyListener
  implements DialogInterface.OnKeyListener
{
  final InProgressDialog dialog;

  public DialogDismissKeyListener(InProgressDialog dialog)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.dialog = dialog;
  }
  
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // Both key-down and key-up reach this check; returning false when nothing is showing leaves
    // the key unconsumed.
    if ((InProgressDialog.getDialog(this.dialog) != null) && (InProgressDialog.getDialog(this.dialog).isShowing()))
    {
      InProgressDialog.getDialog(this.dialog).dismiss();
      return true;
    }
    return false;
  }
}

/*
 * Passes a dialog cancel, such as a back press, on to the operater's onCancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

import mqq.app.MobileQQ;

public final class DeleteCancelListener
  implements DialogInterface.OnCancelListener
{
  final CellTextView.OnTextOperater operater;

  public DeleteCancelListener(CellTextView.OnTextOperater operater)
  {
    this.operater = operater;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    // The dialog argument is ignored; only the stored operater is notified.
    this.operater.onCancel();
  }
}

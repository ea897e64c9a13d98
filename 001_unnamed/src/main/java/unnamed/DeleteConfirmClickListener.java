/*
 * Routes a click on the dialog. Index 0 asks the operater to copy. Any other value runs the
 * optional delete confirmation and then the operater's onCancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.widget.util.DialogUtils;

import mqq.app.MobileQQ;

public final class DeleteConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils.OnDelComfirm confirm;
  final CellTextView.OnTextOperater operater;

  public DeleteConfirmClickListener(CellTextView.OnTextOperater operater, DialogUtils.OnDelComfirm confirm)
  {
    this.operater = operater;
    this.confirm = confirm;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // For list dialogs, which is the item index; button constants such as BUTTON_POSITIVE (-1)
    // take the else branch.
    if (which == 0)
      this.operater.onCopy();
    else
    {
      // When confirm is null, only onCancel runs.
      if (this.confirm != null)
        this.confirm.onConfirm();
      this.operater.onCancel();
    }
  }
}

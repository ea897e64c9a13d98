/*
 * Dialog button listener with an empty onClick, so a click on the button it is attached to runs no
 * code of its own, whichever index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  final QzoneDetailActivity activity;

  public DialogDismissListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}

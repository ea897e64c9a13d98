/*
 * Dialog button listener that forwards every click to the activity's confirm handler, whichever
 * button index arrives in which; the dialog argument is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final QzoneDetailActivity activity;

  public DialogConfirmListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    QzoneDetailActivity.handleDialogConfirm(this.activity);
  }
}

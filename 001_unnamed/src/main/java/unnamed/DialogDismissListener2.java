/*
 * Dialog button listener that only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {
  final QzoneDetailActivity activity;

  public DialogDismissListener2(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The `which` value is ignored, so every button wired to this listener dismisses the dialog
    // the same way.
    dialog.dismiss();
  }
}

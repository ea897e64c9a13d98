/*
 * Dialog button handler that only dismisses the dialog it was pressed in. The stored activity is
 * kept but never read by onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;

import mqq.app.MobileQQ;

public class DialogDismissListener3
  implements DialogInterface.OnClickListener
{
  final QZoneAppIntroActivity activity;
  
  public DialogDismissListener3(QZoneAppIntroActivity activity)
  {
    this.activity = activity;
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

/*
 * Dialog button handler that closes the dialog it was clicked in, whatever button index is passed.
 * No other state is read or changed on click.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QusicService;

import mqq.app.MobileQQ;

public class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  final QusicService service;
  
  public DismissDialogClickListener(QusicService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}

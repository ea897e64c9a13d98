/*
 * Dialog button handler that only closes its dialog and leaves the parent delete listener's viewer
 * untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DismissListener
  implements DialogInterface.OnClickListener
{
  final PictureDeleteClickListener parent;
  
  DismissListener(PictureDeleteClickListener parent)
  {
    this.parent = parent;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // With no other work, this acts as the cancel choice, unlike the handler that also shows the
    // loading dialog.
    dialog.dismiss();
  }
}

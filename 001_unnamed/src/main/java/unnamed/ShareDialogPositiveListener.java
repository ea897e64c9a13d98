/*
 * Adapts a view click on the result dialog into a DialogInterface click. It forwards the value -2,
 * which DialogInterface defines as BUTTON_NEGATIVE, to the optional listener and then dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.ShareQzoneFeedResultDialog;

import mqq.app.MobileQQ;

public class ShareDialogPositiveListener
  implements View.OnClickListener
{
  final ShareQzoneFeedResultDialog dialog;
  final DialogInterface.OnClickListener listener;

  public ShareDialogPositiveListener(ShareQzoneFeedResultDialog dialog, DialogInterface.OnClickListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View view)
  {
    if (this.listener != null)
      this.listener.onClick(this.dialog, -2);
    // Dismissal happens even when no listener is set, so the button always closes the dialog.
    this.dialog.dismiss();
  }
}

/*
 * Handles the cancel button of a ShareQzoneFeedResultDialog. It reports the click to an optional
 * DialogInterface listener as the negative button, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.syteria.share.ShareQzoneFeedResultDialog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareResultCancelListener
  implements View.OnClickListener
{
  final ShareQzoneFeedResultDialog dialog;
  final DialogInterface.OnClickListener listener;

  public ShareResultCancelListener(ShareQzoneFeedResultDialog dialog, DialogInterface.OnClickListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmQ/HrdrCR83K9e+n2ZxM2xG50SSuJtqfQkJhshFBGQxaYyGZPR0mZo9j0XrWpS6WPwOCND99vVW+PmME6vnTAoYX6w+20nlFL2vpA7aJJg6AFVyNTKSvyu90yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j80B1il+eZ4g", 0);
    // The value -2 is DialogInterface.BUTTON_NEGATIVE. The listener runs before dismiss; a null
    // listener only skips the report, and the dialog is dismissed regardless.
    if (this.listener != null)
      this.listener.onClick(this.dialog, -2);
    this.dialog.dismiss();
  }
}

/*
 * Handles the cancel button of a QzoneSharePreviewDialog. It reports the click to an optional
 * DialogInterface listener as the negative button, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.syteria.share.QzoneSharePreviewDialog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SharePreviewCancelListener implements View.OnClickListener
{
  final QzoneSharePreviewDialog dialog;
  final DialogInterface.OnClickListener listener;

  public SharePreviewCancelListener(QzoneSharePreviewDialog dialog, DialogInterface.OnClickListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS74SR3DrCp69s9JVMj66M/nFIFXUytK33Ny5SOXtdQMRsLyaMhiAHsbATAzhGBxssdAVU8MMWe2X8m49NcUcYQbhfrD7bSeUUvqIDFyiOK3RQCpEjnHhQ6Bp4rwPz+MVS9", 0);
    // The value -2 is DialogInterface.BUTTON_NEGATIVE. The listener runs before dismiss; a null
    // listener only skips the report, and the dialog is still dismissed.
    if (this.listener != null)
      this.listener.onClick(this.dialog, -2);
    this.dialog.dismiss();
  }
}

/*
 * Dialog button listener that reports the click and deletes the photo at a fixed position from the
 * upload screen's adapter. It passes along a follow-up task that syncs the screen's state
 * afterwards.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;

public class UploadPhotoDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final QZoneUploadPhotoActivity activity;
  final int position;

  public UploadPhotoDeleteConfirmListener(QZoneUploadPhotoActivity actity, int position)
  {
    this.activity = actity;
    this.position = position;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ClickReport.report("47", "5", "2");
    // The position is captured when the dialog is built, and the refresh task reads it back
    // through this listener.
    this.activity.photoAdapter.deleteItem(this.position, new UploadPhotoStateRefreshTask(this));
  }
}

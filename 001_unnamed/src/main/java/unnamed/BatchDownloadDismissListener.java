/*
 * Runs when a dialog is dismissed: if the controller still marks a batch download as in progress,
 * the stored photo list is handed to the album environment's batch download and the flag is
 * cleared.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class BatchDownloadDismissListener
  implements DialogInterface.OnDismissListener
{
  final ViewerModelController controller;
  final ArrayList photos;

  public BatchDownloadDismissListener(ViewerModelController controller, ArrayList photos)
  {
    this.controller = controller;
    this.photos = photos;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface)
  {
    // The flag is read and cleared through static accessors on ViewerModelController, so a second
    // dismiss after the flag is cleared does nothing.
    if (ViewerModelController.isBatchDownloading(this.controller))
    {
      AlbumEnv.getInstance().batchDownloadPhotos(this.photos);
      ViewerModelController.setBatchDownloading(this.controller, false);
    }
  }
}

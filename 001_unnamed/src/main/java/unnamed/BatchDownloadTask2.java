/*
 * Starts a batch download of the given photos: it marks the controller as batch downloading, then
 * calls the album environment with a batch id made from the current time in milliseconds and a
 * BatchDownloadCallback2 that clears the flag and reports the outcome.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class BatchDownloadTask2
  implements Runnable
{
  final ViewerModelController controller;
  final ArrayList photos;

  public BatchDownloadTask2(ViewerModelController controller, ArrayList photos)
  {
    this.controller = controller;
    this.photos = photos;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The flag is set before the request starts, so a BatchDownloadDismissListener firing
    // meanwhile sees the download as running.
    ViewerModelController.setBatchDownloading(this.controller, true);
    AlbumEnv.getInstance().batchDownload(System.currentTimeMillis() + "", this.photos, new BatchDownloadCallback2(this));
  }
}

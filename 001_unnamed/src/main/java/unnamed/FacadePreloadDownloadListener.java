/*
 * Download callback for the preload service. Only success does any work: it removes the finished
 * URL from the service's pending URLs while holding the service lock. Cancel, failure and progress
 * are ignored, so those URLs stay pending.
 */
package unnamed;

import com.syteria.Facade.FacadePreloadService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import mqq.app.MobileQQ;

public class FacadePreloadDownloadListener
  implements Downloader.DownloadListener
{
  final FacadePreloadService service;

  public FacadePreloadDownloadListener(FacadePreloadService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  public void onDownloadCanceled(String paramString)
  {
  }

  public void onDownloadFailed(String paramString, DownloadResult paramDownloadResult)
  {
  }

  public void onDownloadProgress(String paramString, long paramLong, float paramFloat)
  {
  }

  public void onDownloadSucceed(String paramString, DownloadResult paramDownloadResult)
  {
    // Locks the object the service exposes for its pending URLs, so this removal is serialized
    // with other code guarded by that lock.
    synchronized (FacadePreloadService.getLock(this.service))
    {
      FacadePreloadService.getPendingUrls(this.service).remove(paramString);
      return;
    }
  }
}

/*
 * Handles download events for rapid comment tabs. Only success is acted on; cancel, failure and
 * progress callbacks do nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;
import com.syteria.widget.RapidCommentTabInfo;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import mqq.app.MobileQQ;

public class RapidCommentDownloadListener
  implements Downloader.DownloadListener
{
  final QZoneRapidCommentService service;

  public RapidCommentDownloadListener(QZoneRapidCommentService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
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
    // The URL is the key into the pending tab map. A URL with no pending tab skips onTabDownloaded
    // but is still removed from the downloading collection below.
    RapidCommentTabInfo localRapidCommentTabInfo = QZoneRapidCommentService.getPendingTabs(this.service).get(paramString);
    if (localRapidCommentTabInfo != null)
      QZoneRapidCommentService.onTabDownloaded(this.service, localRapidCommentTabInfo);
    // The downloading collection may be null, so removal is guarded. URLs that fail or are
    // canceled are never removed, because those callbacks are empty.
    if (QZoneRapidCommentService.getDownloadingUrls(this.service) != null)
      QZoneRapidCommentService.getDownloadingUrls(this.service).remove(paramString);
  }
}

/*
 * Initializes the service's extra cache when run, passing the captured reload flag through
 * unchanged.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;

import mqq.app.MobileQQ;

public class RapidCommentRefreshTask
  implements Runnable
{
  final QZoneRapidCommentService service;
  final boolean reload;

  public RapidCommentRefreshTask(QZoneRapidCommentService service, boolean reload)
  {
    this.service = service;
    this.reload = reload;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // RapidCommentFetchTask always passes true for the main and secondary caches; here the caller
    // chooses reload for the extra cache.
    QZoneRapidCommentService.initCache(this.service, QZoneRapidCommentService.getExtraCache(this.service), this.reload);
  }
}

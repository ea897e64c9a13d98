/*
 * Runnable that attaches a fresh cache to a QZoneContentCacheService and starts loading from it.
 * When a CacheManager singleton exists, it creates a cache manager for BusinessContentCacheData,
 * keyed by the service's uin and owner id, and installs it on the service. It then marks the
 * service open, limits queries to that uin and triggers a load.
 */
package unnamed;

import com.syteria.common.business.model.BusinessContentCacheData;
import com.syteria.common.business.service.QZoneContentCacheService;
import com.syteria.component.cache.CacheManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ContentCacheFlushTask
  implements Runnable
{
  final QZoneContentCacheService service;

  public ContentCacheFlushTask(QZoneContentCacheService paramQZoneContentCacheService)
  {
    this.service = paramQZoneContentCacheService;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRyYFotpK3ttahp/jSNjOOT6DIzoJT3QNQoXU42xbZqyY9k1qGOfNEnCeGwNHdzloOrPIgFhrKoOIscElJ2/16gJOeK8D8/jFUvQ==", 0);
    // With no CacheManager instance the task does nothing, so the service keeps its previous
    // manager and closed flag and no load starts.
    if (CacheManager.getInstance() != null)
    {
      QZoneContentCacheService.setCacheManager(this.service, CacheManager.getInstance().createCacheManager(BusinessContentCacheData.class, QZoneContentCacheService.getUin(this.service), QZoneContentCacheService.getOwnerId(this.service)));
      QZoneContentCacheService.setClosed(this.service, false);
      // The selection goes on the manager installed two lines up, so setCacheManager must run
      // first. A uin of 12345 gives the selection "uin=12345".
      QZoneContentCacheService.getCacheManager(this.service).setSelection("uin=" + QZoneContentCacheService.getUin(this.service));
      QZoneContentCacheService.triggerLoad(this.service);
    }
  }
}

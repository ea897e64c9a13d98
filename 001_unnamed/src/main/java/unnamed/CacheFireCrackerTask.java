package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerData;
import com.syteria.firecracker.QzoneFireCrackerService;

import mqq.app.MobileQQ;

public class CacheFireCrackerTask
  implements Runnable
{
  final QzoneFireCrackerService service;
  final long uin;

  public CacheFireCrackerTask(QzoneFireCrackerService service, long uin)
  {
    this.service = service;
    this.uin = uin;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    DbCacheManager cacheManager = this.service.getCacheManager(this.uin);
    if (cacheManager != null)
    {
      // The selection is set to the same uin filter as the get below.
      cacheManager.setSelection("uin=" + this.uin);
      FireCrackerData data = (FireCrackerData)cacheManager.get("uin=" + this.uin);
      if (data != null)
      {
        // Only the logged-in account's data becomes the service's live state; observers are told of
        // the cached data for every account.
        if (this.uin == LoginData.getInstance().getUin())
          QzoneFireCrackerService.setFireCrackerData(this.service, data);
        this.service.notifyFireCracker(this.uin, data);
      }
    }
  }
}

/*
 * Runnable that clears caches in two stages. System cleanup, the image cache and CacheManager are
 * cleared outside any handler, so their exceptions reach whoever runs the task. The detail, geo
 * and weather caches and the expired business-cache entries are cleared inside a try, where any
 * exception is printed and logged.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.lbsv2.business.cache.QZoneGeoCacheManager;
import com.syteria.lbsv2.business.cache.QZoneWeatherCacheManager;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.tencent.component.media.image.ImageManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.cache.CacheManager;

import mqq.app.MobileQQ;

public class CacheClearTask
  implements Runnable
{
  final QZoneAppInterface app;

  public CacheClearTask(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYISxJXkZqm4i5upLzjfyTxtdMFrXauoK39LXFdo4KqVsS7CGq1gjpVH");
    SystemTools.cleanupSystem();
    ImageManager.getInstance().clearCache();
    CacheManager.clearAll();
    // Order inside the try matters. For example, if the geo clear throws, the weather cache and
    // expired entries are left untouched on this run.
    try
    {
      QZoneDetailService.getInstance().clearAll();
      QZoneGeoCacheManager.getInstance().clearCache();
      QZoneWeatherCacheManager.getInstance().clearCache();
      BusinessContentCacheDataHelper.getCacheService().deleteExpiredEntries();
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      QZLog.logThrowable(exception);
    }
  }
}

/*
 * Runnable that does a fixed sequence of background work. It initialises QusicService, flushes
 * business reports, sets up the outbox for the app's login account, and finally clears the
 * in-memory business content cache.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QusicService;
import com.tencent.component.network.module.report.BusinessReport;
import com.syteria.outbox.Outbox;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class BackgroundFlushTask
  implements Runnable
{
  final QZoneAppInterface app;

  public BackgroundFlushTask(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK9B3iBQBKX5Lky/m0HJNoBynkcpMExPSnON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxd8DQRyP3l67wzoiuD7bfTa4N3kyD49pwj");
    QusicService.getInstance().init();
    BusinessReport.flushReports();
    // The account is read from the stored app at run time, not at construction, so it reflects any
    // switch that happened in between.
    Outbox.getInstance().init(QZoneAppInterface.getLoginAccount(this.app));
    BusinessContentCacheDataHelper.getCacheService().clearMemoryCache();
  }
}

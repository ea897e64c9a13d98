/*
 * Prepares the rapid comment caches and sends one rapid comment request through the business
 * looper, with replies routed to the captured handler. The request carries a timestamp: the stored
 * last request time when the main cache holds rows, otherwise 0.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.protocol.QZoneRapidCommentRequest;
import com.syteria.feed.business.service.QZoneRapidCommentService;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MobileQQ;

public class RapidCommentFetchTask
  implements Runnable
{
  final QZoneRapidCommentService service;
  final Handler handler;

  public RapidCommentFetchTask(QZoneRapidCommentService service, Handler handler)
  {
    this.service = service;
    this.handler = handler;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Both the main and secondary caches are initialized with reload true before the main cache is
    // checked, so getCount below runs after initialization.
    QZoneRapidCommentService.initCache(this.service, QZoneRapidCommentService.getMainCache(this.service), true);
    QZoneRapidCommentService.initCache(this.service, QZoneRapidCommentService.getSecondaryCache(this.service), true);
    long l1 = 0L;
    // only reuse the last request time while cached data exists
    if ((QZoneRapidCommentService.getMainCache(this.service) != null) && (QZoneRapidCommentService.getMainCache(this.service).cacheManager != null) && (QZoneRapidCommentService.getMainCache(this.service).cacheManager.getCount() != 0))
      l1 = LocalConfig.getLong("rc_last_request_timestamp", 0L);
    else
      LocalConfig.putDefaultLong("rc_last_request_timestamp", 0L);
    if (QLog.isColorLevel())
      QLog.d(QZoneRapidCommentService.getTag(), 2, "getRapidComment");
    // Example: with an empty or missing main cache, the else branch calls putDefaultLong with 0,
    // and the request is built with l1 equal to 0.
    QZoneRapidCommentRequest localQZoneRapidCommentRequest = new QZoneRapidCommentRequest(l1);
    // The request, handler, service and the value 1000 are bundled into one QZoneTask, which is
    // handed to the looper singleton to run.
    QZoneTask localQZoneTask = new QZoneTask(localQZoneRapidCommentRequest, this.handler, this.service, 1000);
    QZoneBusinessLooper.getInstance().runTask(localQZoneTask);
  }
}

package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;

import mqq.app.MobileQQ;

/**
 * Runnable that applies the update for the given timestamp to the plus-union service. If the
 * service then reports that it needs a refresh, it requests fresh data.
 */
public class PlusUnionUpdateTask2
  implements Runnable
{
  final QzonePlusUnionService service;
  final long timestamp;
  
  public PlusUnionUpdateTask2(QzonePlusUnionService service, long timestamp)
  {
    this.service = service;
    this.timestamp = timestamp;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    QzonePlusUnionService.processUpdate(this.service, this.timestamp);
    if (this.service.needsRefresh()) {
      // A null handler is passed, so this request supplies no handler for a reply.
      this.service.requestData((Handler) null);
    }
  }
}

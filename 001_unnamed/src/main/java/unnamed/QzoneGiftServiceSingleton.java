/*
 * Singleton subclass whose create hook builds a new QzoneGiftService, passing null to its
 * constructor, each time it runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.service.QzoneGiftService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneGiftServiceSingleton extends Singleton
{
  public QzoneGiftServiceSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected Object create(Object paramObject)
  {
    // The cast lets only null or a Void through; other arguments throw ClassCastException.
    return createService((Void) paramObject);
  }

  protected QzoneGiftService createService(Void paramVoid)
  {
    return new QzoneGiftService(null);
  }
}

/*
 * Singleton subclass whose create hook builds a new QzoneGiftDownloadService on each call,
 * ignoring its argument apart from the cast.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.service.QzoneGiftDownloadService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneGiftDownloadServiceSingleton extends Singleton
{
  public QzoneGiftDownloadServiceSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected Object create(Object paramObject)
  {
    // Only null or a Void passes this cast; any other argument throws ClassCastException.
    return createService((Void) paramObject);
  }

  protected QzoneGiftDownloadService createService(Void paramVoid)
  {
    return new QzoneGiftDownloadService();
  }
}

/*
 * Singleton holder for the gift download service. create returns a fresh QzoneGiftDownloadService
 * whenever the Singleton base calls it, and its Void argument carries nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.service.QzoneGiftDownloadService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneGiftDownloadSingleton extends Singleton<QzoneGiftDownloadService, Void>
{
  public QzoneGiftDownloadSingleton()
  {
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected QzoneGiftDownloadService create(Void paramVoid)
  {
    return new QzoneGiftDownloadService();
  }
}

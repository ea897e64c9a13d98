/*
 * Singleton subclass whose create hook returns a new QZoneQunAlbumService and ignores its
 * argument.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneQunAlbumSingleton extends Singleton {
  public QzoneQunAlbumSingleton() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected Object create(Object paramObject) {
    // Void has no instances, so this cast only succeeds for null; any non-null argument throws
    // ClassCastException.
    return createService((Void)paramObject);
  }

  protected QZoneQunAlbumService createService(Void paramVoid) {
    return new QZoneQunAlbumService();
  }
}

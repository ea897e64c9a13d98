/*
 * Singleton subclass whose create hook builds a new QzoneFriendService on each call, ignoring its
 * argument apart from the cast.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneFriendServiceSingleton extends Singleton
{
  public QzoneFriendServiceSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected Object create(Object paramObject)
  {
    // The cast accepts only null or a Void, so any other argument throws ClassCastException.
    return createService((Void) paramObject);
  }

  protected QzoneFriendService createService(Void paramVoid)
  {
    return new QzoneFriendService();
  }
}

/*
 * Lazy-singleton holder for the friend service. create builds a new QzoneFriendService when the
 * Singleton base asks for one and ignores its Void argument.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneFriendSingleton extends Singleton<QzoneFriendService, Void>
{
  public QzoneFriendSingleton()
  {
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected QzoneFriendService create(Void paramVoid)
  {
    return new QzoneFriendService();
  }
}

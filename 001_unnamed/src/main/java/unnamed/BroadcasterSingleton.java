/*
 * Singleton subclass whose create hook builds a Broadcaster for the Context it is given.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.common.Broadcaster;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class BroadcasterSingleton extends Singleton {
  public BroadcasterSingleton() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected Object create(Object paramObject) {
    // The argument is cast to Context, so any other type throws ClassCastException; a null passes
    // the cast unchanged.
    return createBroadcaster((Context)paramObject);
  }

  protected Broadcaster createBroadcaster(Context paramContext) {
    return new Broadcaster(paramContext);
  }
}

/*
 * Singleton subclass whose create hook builds a QzoneReactManager for the Context passed in.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.QzoneReactManager;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneReactManagerSingleton extends Singleton {
  public QzoneReactManagerSingleton() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected Object create(Object paramObject) {
    // The argument is cast to Context, so a non-Context argument throws ClassCastException before
    // any manager is built.
    return createReactManager((Context)paramObject);
  }

  protected QzoneReactManager createReactManager(Context paramContext) {
    return new QzoneReactManager(paramContext);
  }
}

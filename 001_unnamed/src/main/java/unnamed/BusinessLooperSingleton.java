/*
 * Singleton subclass whose create builds a new QZoneBusinessLooper through createLooper, casting
 * its argument to Void, which is never read.
 */
package unnamed;

import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.module.vipcomponent.common.Singleton;

public final class BusinessLooperSingleton extends Singleton
{
  protected QZoneBusinessLooper createLooper(Void paramVoid)
  {
    return new QZoneBusinessLooper();
  }

  protected Object create(Object paramObject)
  {
    return createLooper((Void)paramObject);
  }
}

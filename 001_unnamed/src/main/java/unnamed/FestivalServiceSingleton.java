/*
 * Supplies the festival service through the generic Singleton base, and create builds the instance
 * that the base hands out.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.festival.QZoneFestivalService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class FestivalServiceSingleton extends Singleton<QZoneFestivalService, Void>
{
  public FestivalServiceSingleton()
  {
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected QZoneFestivalService create(Void arg)
  {
    // The Void argument is ignored, and the service is built with a null constructor argument.
    return new QZoneFestivalService(null);
  }
}

/*
 * Singleton subclass for SosoLocationHelper; create builds a new helper from the Context it is
 * given.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class SosoLocationHelperSingleton
  extends Singleton<SosoLocationHelper, Context>
{
  public SosoLocationHelperSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  protected SosoLocationHelper create(Context paramContext)
  {
    return new SosoLocationHelper(paramContext);
  }
}

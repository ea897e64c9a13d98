/*
 * Lazily supplies a QZoneRapidCommentService through the Singleton base class. The create method
 * ignores its Void argument and calls the no-argument constructor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class RapidCommentServiceHolder extends Singleton<QZoneRapidCommentService, Void>
{
  public RapidCommentServiceHolder()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected QZoneRapidCommentService create(Void paramVoid)
  {
    return new QZoneRapidCommentService();
  }
}

/*
 * Lazily supplies a RapidCommentDataManager through the Singleton base class. The create method
 * ignores its Void argument and builds the manager with the no-argument constructor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class RapidCommentManagerHolder extends Singleton<RapidCommentDataManager, Void>
{
  public RapidCommentManagerHolder()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected RapidCommentDataManager create(Void paramVoid)
  {
    return new RapidCommentDataManager();
  }
}

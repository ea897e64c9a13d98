/*
 * Builds the manager's pages, then notifies its registered callbacks, so the callbacks run only
 * after initPages returns.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;

import mqq.app.MobileQQ;

public class RapidCommentInitTask
  implements Runnable
{
  final RapidCommentDataManager manager;

  public RapidCommentInitTask(RapidCommentDataManager manager)
  {
    this.manager = manager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.manager.initPages();
    RapidCommentDataManager.accessNotifyCallbacks(this.manager);
  }
}

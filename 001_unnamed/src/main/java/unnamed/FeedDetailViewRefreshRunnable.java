/*
 * When run, resumes the forward part of a FeedDetailView through getForward().onResume().
 * getForward must return non-null at that moment, since nothing checks it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailView;

import mqq.app.MobileQQ;

public final class FeedDetailViewRefreshRunnable implements Runnable
{
  final FeedDetailView view;

  public FeedDetailViewRefreshRunnable(FeedDetailView view)
  {
    this.view = view;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    this.view.getForward().onResume();
  }
}

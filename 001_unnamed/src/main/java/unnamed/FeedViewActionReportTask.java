/*
 * Captures a view, the feed element it represents, the feed data, a position, an arbitrary object
 * and a flag. On run it passes all six in the same order to
 * UserActionReportHelper.reportElementAction, so an element-action report can be posted to run
 * later.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public final class FeedViewActionReportTask implements Runnable {
  /**
   * Only a reference is kept, so the helper sees the view as it is when run executes, not as it
   * was when the task was built.
   */
  final View view;
  final FeedElement feedElement;
  final BusinessFeedData feedData;
  final int position;
  final Object opearation;
  final boolean flag;

  public FeedViewActionReportTask(View view, FeedElement feedElement, BusinessFeedData feedData, int position, Object opearation, boolean paramBoolean)
  {
    this.view = view;
    this.feedElement = feedElement;
    this.feedData = feedData;
    this.position = position;
    this.opearation = opearation;
    this.flag = paramBoolean;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportElementAction(this.view, this.feedElement, this.feedData, this.position, this.opearation, this.flag);
  }
}

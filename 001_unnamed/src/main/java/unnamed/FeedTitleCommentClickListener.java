/*
 * Sends a comment click on a feed title to its FeedTitleContainer and picks one of two events
 * based on the feed's common info.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;

import mqq.app.MobileQQ;

public class FeedTitleCommentClickListener
  implements View.OnClickListener
{
  final FeedTitleContainer container;

  public FeedTitleCommentClickListener(FeedTitleContainer container)
  {
    this.container = container;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Missing common info or an appId of 0 gives event 115, and any nonzero appId gives 103, so
    // exactly one event fires per click.
    if ((container.feedData.getFeedCommInfo() == null) || (container.feedData.getFeedCommInfo().appId == 0))
    {
      container.notifyEvent(container, 115);
      return;
    }
    container.notifyEvent(container, 103);
  }
}

/*
 * Turns a click on a title view into event 120 on its FeedTitleContainer and passes the
 * container's feed data along.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;

import mqq.app.MobileQQ;

public class FeedTitleActionClickListener
  implements View.OnClickListener
{
  final FeedTitleContainer container;

  public FeedTitleActionClickListener(FeedTitleContainer container)
  {
    this.container = container;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Reads feedData at click time, so the event carries whatever feed the container holds at that
    // moment.
    container.handleEvent(container, 120, container.feedData);
  }
}

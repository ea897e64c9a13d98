/*
 * Reports a click on a feed title view to its FeedTitleContainer as event 112.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;

import mqq.app.MobileQQ;

public class FeedTitleClickListener
  implements View.OnClickListener
{
  final FeedTitleContainer container;

  public FeedTitleClickListener(FeedTitleContainer container)
  {
    this.container = container;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Uses notifyEvent with no payload, unlike the listeners that pass feed data through
    // handleEvent.
    container.notifyEvent(container, 112);
  }
}

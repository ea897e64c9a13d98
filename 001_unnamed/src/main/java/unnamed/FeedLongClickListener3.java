/*
 * Turns a long press on a feed view into a Debug element event for that feed's position, but only
 * when a listener is attached.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedLongClickListener3
  implements View.OnLongClickListener
{
  final FeedView feedView;

  public FeedLongClickListener3(FeedView feedView)
  {
    this.feedView = feedView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (this.feedView.elementClickListener != null)
      this.feedView.elementClickListener.onClick(this.feedView, FeedElement.Debug, this.feedView.feedPosition, null);
    // Returning false leaves the long press unconsumed, so other handling still runs.
    return false;
  }
}

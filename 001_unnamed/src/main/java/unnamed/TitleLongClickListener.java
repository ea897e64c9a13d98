/*
 * Reports a long press on a FeedTitleView as ITEM_LONG_CLICKED unless a sub area already consumed
 * the touch.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public final class TitleLongClickListener
  implements View.OnLongClickListener
{
  public TitleLongClickListener()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onLongClick(View view)
  {
    if ((view != null) && ((view instanceof FeedTitleView)))
    {
      FeedTitleView localFeedTitleView = (FeedTitleView)view;
      // a long click already handled by a sub area only clears the flag
      if ((!localFeedTitleView.touchConsumed) && (localFeedTitleView.elementClickListener != null))
        localFeedTitleView.elementClickListener.onElementClick(localFeedTitleView, FeedElement.ITEM_LONG_CLICKED, localFeedTitleView.feedIndex, null);
      else
        localFeedTitleView.touchConsumed = false;
    }
    // Returning true for every view, even a skipped one, consumes the long press, so the view does
    // not also perform a click on release.
    return true;
  }
}

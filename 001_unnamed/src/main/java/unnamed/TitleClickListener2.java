/*
 * Maps a tap on a FeedTitleView to one feed element and reports it to the view's element listener,
 * passing the feed index as both position and extra.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public final class TitleClickListener2
  implements View.OnClickListener
{
  public TitleClickListener2()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Taps on other views, or taps with no listener set, are ignored.
    if ((view == null) || (!(view instanceof FeedTitleView)))
      return;
    FeedTitleView localFeedTitleView = (FeedTitleView)view;
    if (localFeedTitleView.elementClickListener == null)
      return;
    // Outside compact mode every tap reports NOTHING.
    if (FeedEnv.isCompactMode())
    {
      FeedElement localFeedElement = null;
      // The bitwise or does not short-circuit, so both mode flags are read. When reply or
      // interactive mode holds and any button is enabled, comment wins, then reply, then gift. For
      // example, interactive mode with reply mode off, comment off and gift on gives GIFT_BUTTON,
      // while comment on in reply mode gives REPLY_BUTTON.
      if ((FeedTitleView.isReplyMode(localFeedTitleView) | FeedTitleView.isInteractive(localFeedTitleView)) && ((FeedTitleView.isCommentEnabled(localFeedTitleView)) || (FeedTitleView.isReplyEnabled(localFeedTitleView)) || (FeedTitleView.isGiftEnabled(localFeedTitleView))))
      {
        if (FeedTitleView.isCommentEnabled(localFeedTitleView))
        {
          if (FeedTitleView.isReplyMode(localFeedTitleView))
            localFeedElement = FeedElement.REPLY_BUTTON;
          else
            localFeedElement = FeedElement.COMMENT_BUTTON;
        }
        else if (FeedTitleView.isReplyEnabled(localFeedTitleView))
          localFeedElement = FeedElement.REPLY_BUTTON;
        else if (FeedTitleView.isGiftEnabled(localFeedTitleView))
          localFeedElement = FeedElement.GIFT_BUTTON;
      }
      else
      {
        localFeedElement = FeedElement.NOTHING;
      }
      if (localFeedElement != null)
        localFeedTitleView.elementClickListener.onElementClick(localFeedTitleView, localFeedElement, localFeedTitleView.feedIndex, Integer.valueOf(localFeedTitleView.feedIndex));
    }
    else
    {
      localFeedTitleView.elementClickListener.onElementClick(localFeedTitleView, FeedElement.NOTHING, localFeedTitleView.feedIndex, Integer.valueOf(localFeedTitleView.feedIndex));
    }
  }
}

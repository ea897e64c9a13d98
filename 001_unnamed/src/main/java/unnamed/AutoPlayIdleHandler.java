/*
 * Runs when the message queue goes idle. Unless the feed of the runnable's element is a video
 * advertisement, it tells the feed component UI that the element's video view is idle.
 */
package unnamed;

import android.os.MessageQueue;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedVideoAutoPlayElement;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;

import mqq.app.MobileQQ;

class AutoPlayIdleHandler
  implements MessageQueue.IdleHandler
{
  final FeedVideoAutoPlayRunnable runnable;
  
  AutoPlayIdleHandler(FeedVideoAutoPlayRunnable paramFeedVideoAutoPlayRunnable)
  {
    this.runnable = paramFeedVideoAutoPlayRunnable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean queueIdle()
  {
    if (!this.runnable.element.feedData.getFeedCommInfo().isVideoAdv()) {
      FeedComponentProxy.INSTANCE.getUiInterface().notifyVideoIdle(FeedVideoAutoPlayElement.getVideoView(this.runnable.element));
    }
    // Returning false removes this handler from the queue, so it runs at most once per
    // registration.
    return false;
  }
}

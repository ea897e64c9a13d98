/*
 * Preloads an auto-play element's video once the thread's message queue goes idle, skipping feeds
 * whose common info marks them as video adverts.
 */
package unnamed;

import android.os.MessageQueue;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedVideoAutoPlayElement;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;

import mqq.app.MobileQQ;

class FeedVideoAutoPlayIdleHandler
  implements MessageQueue.IdleHandler
{
  final FeedVideoAutoPlayRunnable runnable;

  FeedVideoAutoPlayIdleHandler(FeedVideoAutoPlayRunnable runnable)
  {
    this.runnable = runnable;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean queueIdle()
  {
    // Reads element state through the runnable that created this handler.
    if (!runnable.element.feedData.getFeedCommInfo().isVideoAdv())
      FeedComponentProxy.INSTANCE.getUiInterface().preloadVideo(FeedVideoAutoPlayElement.getVideoPlayInfo(runnable.element));
    // Returning false removes this handler from the queue after it runs once.
    return false;
  }
}

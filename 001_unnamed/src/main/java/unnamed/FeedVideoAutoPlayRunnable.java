/*
 * When run, schedules a video preload for its element by adding the element's idle handler to the
 * current thread's message queue. The handler is created and stored on the element the first time.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedVideoAutoPlayElement;

import mqq.app.MobileQQ;

public class FeedVideoAutoPlayRunnable
  implements Runnable
{
  final FeedVideoAutoPlayElement element;

  public FeedVideoAutoPlayRunnable(FeedVideoAutoPlayElement element)
  {
    this.element = element;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    if (FeedVideoAutoPlayElement.getPlayIdleHandler(element) == null)
      FeedVideoAutoPlayElement.setPlayIdleHandler(element, new FeedVideoAutoPlayIdleHandler(this));
    // Looper.myQueue needs a Looper on the calling thread, so this runnable must run on a thread
    // that has one.
    Looper.myQueue().addIdleHandler(FeedVideoAutoPlayElement.getPlayIdleHandler(element));
  }
}

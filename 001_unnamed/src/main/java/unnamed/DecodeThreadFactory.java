/*
 * Creates threads for an image decode pool, naming each one with a fixed prefix followed by the
 * next value of ImageManager's shared request counter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;

import java.util.concurrent.ThreadFactory;

import mqq.app.MobileQQ;

public final class DecodeThreadFactory
  implements ThreadFactory
{
  public DecodeThreadFactory()
  {
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public Thread newThread(Runnable paramRunnable)
  {
    // Example: with the counter at 5, this thread gets the suffix 5 and the counter is left at 6
    // for the next thread.
    return new Thread(paramRunnable, "Qzone_ImageManager_decode_ThreadPool_" + ImageManager.getRequestCounter().getAndIncrement());
  }
}

/*
 * Base class for GIF drawable background tasks. run skips the work once the drawable is recycled,
 * and it passes any Throwable from the work to the default uncaught-exception handler instead of
 * letting it escape.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import mqq.app.MobileQQ;

abstract class GifTaskRunnable
  implements Runnable
{
  final NewGifDrawable drawable;

  GifTaskRunnable(NewGifDrawable paramNewGifDrawable)
  {
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.drawable = paramNewGifDrawable;
  }

  abstract void doWork();

  @Override
  public final void run()
  {
    try
    {
      // The check is made on every run, so a task queued before recycling does nothing when it
      // finally runs.
      if (!this.drawable.isRecycled())
        doWork();
      return;
    }
    catch (Throwable localThrowable)
    {
      // An executor records a task's Throwable in its future without reporting it, so it is handed
      // on here; if no default handler is set, it is dropped.
      Thread.UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
      if (localUncaughtExceptionHandler != null)
        localUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}

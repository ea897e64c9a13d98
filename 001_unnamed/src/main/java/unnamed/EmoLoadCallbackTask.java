/*
 * Delivers a drawable loaded by an EmoLoadRunnable to that runnable's listener, with the
 * runnable's own options. It is posted to the pool's handler, so the callback runs on that
 * handler's thread instead of the loading thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class EmoLoadCallbackTask
  implements Runnable
{
  final EmoLoadRunnable runnable;
  final Drawable drawable;

  /**
   * Holds the runnable only to reach its listener and options when run.
   */
  EmoLoadCallbackTask(EmoLoadRunnable runnable, Drawable drawable)
  {
    this.runnable = runnable;
    this.drawable = drawable;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.runnable.listener.onImageLoaded(null, this.drawable, this.runnable.options);
  }
}

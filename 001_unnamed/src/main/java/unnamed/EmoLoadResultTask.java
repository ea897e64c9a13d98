/*
 * Runnable posted by EmoLoadJob to the pool's handler, so that the job's listener receives the
 * loaded drawable, with the job's options, on that handler's thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class EmoLoadResultTask
  implements Runnable
{
  final EmoLoadJob job;
  final Drawable drawable;

  EmoLoadResultTask(EmoLoadJob job, Drawable drawable)
  {
    this.job = job;
    this.drawable = drawable;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // job.listener is non-null here, because EmoLoadJob posts this task only after checking it.
    this.job.listener.onImageLoaded(null, this.drawable, this.job.options);
  }
}

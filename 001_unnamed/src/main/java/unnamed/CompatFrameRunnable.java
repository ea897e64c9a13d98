/*
 * Runs a ChoreographerCompat.FrameCallback as a plain Runnable, so it can be executed or posted
 * wherever a Runnable is accepted.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.ChoreographerCompat;

import mqq.app.MobileQQ;

public class CompatFrameRunnable
  implements Runnable
{
  final ChoreographerCompat.FrameCallback callback;

  public CompatFrameRunnable(ChoreographerCompat.FrameCallback callback)
  {
    this.callback = callback;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // No frame time is supplied here, so the current System.nanoTime reading is passed, in the
    // same nanosecond unit as a Choreographer frame time.
    this.callback.doFrame(System.nanoTime());
  }
}

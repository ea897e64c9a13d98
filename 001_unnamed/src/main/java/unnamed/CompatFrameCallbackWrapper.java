/*
 * Lets a ChoreographerCompat.FrameCallback be posted to the platform Choreographer by forwarding
 * each platform frame time to it unchanged.
 */
package unnamed;

import android.view.Choreographer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.ChoreographerCompat;

import mqq.app.MobileQQ;

public class CompatFrameCallbackWrapper
  implements Choreographer.FrameCallback
{
  final ChoreographerCompat.FrameCallback callback;

  public CompatFrameCallbackWrapper(ChoreographerCompat.FrameCallback callback)
  {
    this.callback = callback;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void doFrame(long paramLong)
  {
    // The value is the platform Choreographer's frame time, in nanoseconds.
    this.callback.doFrame(paramLong);
  }
}

/*
 * Adapts the compat frame-callback type so that each frame tick passes its timestamp, together
 * with the queue given at construction, to AnimationQueue.handleFrame.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.AnimationQueue;
import com.tencent.component.animation.rebound.ChoreographerCompat;

import mqq.app.MobileQQ;

public class AnimationQueueFrameCallback
  extends ChoreographerCompat.FrameCallback
{
  final AnimationQueue queue;

  public AnimationQueueFrameCallback(AnimationQueue queue)
  {
    this.queue = queue;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void doFrame(long paramLong)
  {
    // handleFrame is static, so the queue is passed in explicitly; the frame time is forwarded
    // unchanged.
    AnimationQueue.handleFrame(this.queue, paramLong);
  }
}

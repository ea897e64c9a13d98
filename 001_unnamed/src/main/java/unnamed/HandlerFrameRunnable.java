package unnamed;

import android.os.SystemClock;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Handler-driven frame loop for when frames come from a handler post instead of a choreographer.
 */
class HandlerFrameRunnable
  implements Runnable
{
  final AnimationFrameHost.HandlerState state;

  HandlerFrameRunnable(AnimationFrameHost.HandlerState state)
  {
    this.state = state;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    if ((this.state.scheduled) && (this.state.springSystem != null))
    {
      // Each delta is measured from the previous tick; the tick re-posts only while still
      // scheduled, after removing any tick a restart inside loop may have posted.
      long l = SystemClock.uptimeMillis();
      this.state.springSystem.loop(l - this.state.lastFrameTime);
      this.state.lastFrameTime = l;
      if (this.state.scheduled) {
        this.state.handler.removeCallbacks(this.state.tickRunnable);
        this.state.handler.post(this.state.tickRunnable);
      }
    }
  }
}

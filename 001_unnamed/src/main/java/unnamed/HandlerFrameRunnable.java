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

  HandlerFrameRunnable(AnimationFrameHost.HandlerState paramHandlerState)
  {
    this.state = paramHandlerState;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    if ((this.state.running) && (this.state.host != null))
    {
      // lastFrameTime is never updated here, so each delta is measured from the last value stored
      // elsewhere and grows every frame.
      long l = SystemClock.uptimeMillis();
      this.state.host.onFrame(l - this.state.lastFrameTime);
      this.state.handler.post(this.state.runnable);
    }
  }
}

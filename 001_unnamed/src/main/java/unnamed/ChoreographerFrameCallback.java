package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Frame callback that reports the time since the previous frame to the host and re-posts itself
 * while the shared state stays running with a host set.
 */
class ChoreographerFrameCallback implements Choreographer.FrameCallback
{
  final AnimationFrameHost.ChoreographerState state;

  ChoreographerFrameCallback(AnimationFrameHost.ChoreographerState paramChoreographerState)
  {
    this.state = paramChoreographerState;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void doFrame(long paramLong)
  {
    if ((this.state.scheduled) && (this.state.springSystem != null))
    {
      long l = SystemClock.uptimeMillis();
      this.state.springSystem.loop(l - this.state.lastFrameTime);
      // Stored before re-posting so the next frame's delta is measured from this frame, not from
      // the start.
      this.state.lastFrameTime = l;
      if (this.state.scheduled) {
        this.state.choreographer.removeFrameCallback(this.state.frameCallback);
        this.state.choreographer.postFrameCallback(this.state.frameCallback);
      }
    }
  }
}

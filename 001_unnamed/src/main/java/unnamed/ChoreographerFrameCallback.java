/*
 * Runs one step of a spring system per Choreographer frame, reading and updating whichever holder
 * the constructor set: a ChoreographerSpringLooper or an AnimationFrameHost.ChoreographerState,
 * with the other left null. Each tick advances the spring system by the milliseconds since the
 * last tick and records the new time. It then re-posts the holder's own frame callback while that
 * holder's running or scheduled flag is still set, so ticks keep coming until the flag is cleared.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class ChoreographerFrameCallback implements Choreographer.FrameCallback
{
  final AnimationFrameHost.ChoreographerState state;
  /** The spring looper of SpringLooperFactory, which keeps the same running state of its own. */
  final ChoreographerSpringLooper looper;

  ChoreographerFrameCallback(ChoreographerSpringLooper looper)
  {
    this.state = null;
    this.looper = looper;
  }

  ChoreographerFrameCallback(AnimationFrameHost.ChoreographerState paramChoreographerState)
  {
    this.state = paramChoreographerState;
    this.looper = null;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void doFrame(long paramLong)
  {
    // A non-null looper selects the looper path, which returns early so the state fields are never
    // read on it.
    if (this.looper != null)
    {
      if ((this.looper.running) && (this.looper.springSystem != null))
      {
        long now = SystemClock.uptimeMillis();
        // Example: with the last tick at 1000 ms and now at 1016 ms, loop receives 16.
        this.looper.springSystem.loop(now - this.looper.lastFrameTime);
        this.looper.lastFrameTime = now;
        // The flag is checked again because loop may clear it; removing before posting leaves at
        // most one pending copy of the holder's callback.
        if (this.looper.running) {
          this.looper.choreographer.removeFrameCallback(this.looper.frameCallback);
          this.looper.choreographer.postFrameCallback(this.looper.frameCallback);
        }
      }
      return;
    }
    if ((this.state.scheduled) && (this.state.springSystem != null))
    {
      long l = SystemClock.uptimeMillis();
      this.state.springSystem.loop(l - this.state.lastFrameTime);
      this.state.lastFrameTime = l;
      if (this.state.scheduled) {
        this.state.choreographer.removeFrameCallback(this.state.frameCallback);
        this.state.choreographer.postFrameCallback(this.state.frameCallback);
      }
    }
  }
}

/*
 * Chooses how spring animations get a tick each frame and supplies the two SpringLooper variants
 * that can be returned. createLooper returns a Choreographer-based looper on API 16 and later, and
 * a Handler-based one below that. Each looper keeps a scheduled flag, the uptime recorded when
 * start ran, and one callback object that is built in the constructor and points back to the
 * looper. start does nothing while already scheduled. stop always clears the flag and removes the
 * callback, so calling start after stop schedules again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SpringLooper;

import mqq.app.MobileQQ;

public abstract class AnimationFrameHost
{
  AnimationFrameHost()
  {
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // Choreographer is only available from API 16 on
  public static SpringLooper createLooper()
  {
    // The SDK check runs on every call and each call builds a new looper; API 15 and below get
    // HandlerState.
    return Build.VERSION.SDK_INT >= 16 ? ChoreographerState.create() : HandlerState.create();
  }

  @TargetApi(16)
  static class ChoreographerState extends SpringLooper
  {
    final Choreographer choreographer;
    final Choreographer.FrameCallback frameCallback;
    long lastFrameTime;
    boolean scheduled;

    public ChoreographerState(Choreographer choreographer)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.choreographer = choreographer;
      // The callback is created once and reused, so removeFrameCallback in start and stop matches
      // the same object that was posted.
      this.frameCallback = new ChoreographerFrameCallback(this);
    }

    public static ChoreographerState create()
    {
      return new ChoreographerState(Choreographer.getInstance());
    }

    @Override
    public void start()
    {
      if (!this.scheduled)
      {
        this.scheduled = true;
        this.lastFrameTime = SystemClock.uptimeMillis();
        // Removing before posting leaves at most one copy of this callback pending from start.
        this.choreographer.removeFrameCallback(this.frameCallback);
        this.choreographer.postFrameCallback(this.frameCallback);
      }
    }

    @Override
    public void stop()
    {
      this.scheduled = false;
      this.choreographer.removeFrameCallback(this.frameCallback);
    }
  }

  static class HandlerState extends SpringLooper
  {
    final Handler handler;
    long lastFrameTime;
    boolean scheduled;
    final Runnable tickRunnable;

    public HandlerState(Handler handler)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.handler = handler;
      this.tickRunnable = new HandlerFrameRunnable(this);
    }

    public static SpringLooper create()
    {
      // new Handler() binds to the calling thread's Looper, so create must be called on a thread
      // that has one, such as the main thread.
      return new HandlerState(new Handler());
    }

    @Override
    public void start()
    {
      if (!this.scheduled)
      {
        this.scheduled = true;
        this.lastFrameTime = SystemClock.uptimeMillis();
        this.handler.removeCallbacks(this.tickRunnable);
        this.handler.post(this.tickRunnable);
      }
    }

    @Override
    public void stop()
    {
      this.scheduled = false;
      this.handler.removeCallbacks(this.tickRunnable);
    }
  }
}

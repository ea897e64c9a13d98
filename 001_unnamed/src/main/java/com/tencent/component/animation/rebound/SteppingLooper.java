/*
 * Looper that advances time only when step is called. start resets the clock to zero, and each
 * step adds its delta to a running total that is passed to the system's loop, so loop receives
 * accumulated time rather than the per-step delta.
 */
package com.tencent.component.animation.rebound;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SteppingLooper
  extends SpringLooper
{
  private long lastTime;
  private boolean running;
  
  public SteppingLooper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void start()
  {
    this.running = true;
    this.lastTime = 0L;
  }
  
  /**
   * Example: after start, step(16) and then step(16) call loop(16) and then loop(32). Before
   * start, after stop, or with no system set, it returns false without looping.
   */
  public boolean step(long deltaTime)
  {
    boolean idle;
    if ((this.springSystem != null) && (this.running))
    {
      long time = this.lastTime + deltaTime;
      this.springSystem.loop(time);
      this.lastTime = time;
      idle = this.springSystem.isIdle();
    }
    else
    {
      idle = false;
    }
    return idle;
  }
  
  @Override
  public void stop()
  {
    this.running = false;
  }
}

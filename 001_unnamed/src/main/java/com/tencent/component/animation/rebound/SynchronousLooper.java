/*
 * Looper that runs a whole animation inside start, calling loop with a fixed frame time until the
 * system is idle or stop is called.
 */
package com.tencent.component.animation.rebound;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SynchronousLooper
  extends SpringLooper
{
  /**
   * Roughly one sixtieth of a second, expressed in milliseconds.
   */
  public static double defaultFrameTime = 16.6667D;
  private double frameTime = defaultFrameTime;
  private boolean running;
  
  public SynchronousLooper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public double getFrameTime()
  {
    return this.frameTime;
  }
  
  public void setFrameTime(double frameTime)
  {
    this.frameTime = frameTime;
  }
  
  @Override
  public void start()
  {
    this.running = true;
    // Blocks the calling thread; springSystem must be set or this line throws, and stop ends the
    // loop only when it is reached from inside a loop call.
    while ((!this.springSystem.isIdle()) && (this.running)) {
      this.springSystem.loop(this.frameTime);
    }
  }
  
  @Override
  public void stop()
  {
    this.running = false;
  }
}

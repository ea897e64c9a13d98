/*
 * Base for drivers that advance a BaseSpringSystem. Subclasses implement start and stop, and both
 * subclasses shown read springSystem, so setSpringSystem has to be called before start.
 */
package com.tencent.component.animation.rebound;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class SpringLooper
{
  public BaseSpringSystem springSystem;
  
  public SpringLooper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public abstract void start();
  
  public abstract void stop();
  
  public void setSpringSystem(BaseSpringSystem springSystem)
  {
    this.springSystem = springSystem;
  }
}

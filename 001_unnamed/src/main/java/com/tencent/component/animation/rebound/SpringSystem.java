/*
 * Spring system whose frames are driven by the looper from AnimationFrameHost.createLooper. The
 * constructor is private, so create is the only way to build one, and each call yields a new
 * system.
 */
package com.tencent.component.animation.rebound;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AnimationFrameHost;

public class SpringSystem
  extends BaseSpringSystem
{
  private SpringSystem(SpringLooper looper)
  {
    super(looper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public static SpringSystem create()
  {
    return new SpringSystem(AnimationFrameHost.createLooper());
  }
}

/*
 * Holds the tension and friction that drive a spring, in the converted units the simulation uses.
 * createFromOrigami converts designer-scale values through OrigamiValueConverter, and
 * createFromBouncy first maps bounciness and speed to those values with BouncyConversion.
 */
package com.tencent.component.animation.rebound;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SpringConfig
{
  /**
   * Public and not final, and its fields are mutable, so changing them affects every user of this
   * shared instance.
   */
  public static SpringConfig DEFAULT_CONFIG = createFromOrigami(40.0D, 7.0D);
  public double friction;
  public double tension;
  
  public SpringConfig(double tension, double friction)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.tension = tension;
    this.friction = friction;
  }
  
  public static SpringConfig createFromBouncy(double bounciness, double speed)
  {
    BouncyConversion conversion = new BouncyConversion(speed, bounciness);
    return createFromOrigami(conversion.getTension(), conversion.getFriction());
  }
  
  public static SpringConfig createFromOrigami(double tension, double friction)
  {
    return new SpringConfig(OrigamiValueConverter.tensionFromOrigamiValue(tension), OrigamiValueConverter.frictionFromOrigamiValue(friction));
  }
}

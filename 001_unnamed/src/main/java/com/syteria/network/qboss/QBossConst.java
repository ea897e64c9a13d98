/*
 * Integer codes published as public constants. The constructor only references the MobileQQ class
 * when the force-load flag is set.
 */
package com.syteria.network.qboss;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QBossConst
{
  public static final int CODE_100 = 100;
  public static final int CODE_101 = 101;
  public static final int CODE_2344 = 2344;
  public static final int CODE_2346 = 2346;
  public static final int CODE_2351 = 2351;
  public static final int CODE_2393 = 2393;
  public static final int CODE_2454 = 2454;
  
  public QBossConst()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}

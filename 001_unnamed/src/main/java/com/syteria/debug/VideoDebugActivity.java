package com.syteria.debug;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import mqq.app.MobileQQ;

/**
 * Constructor runs no setup apart from the verification guard; the activity adds nothing to
 * BasePluginActivity.
 */
public class VideoDebugActivity
  extends BasePluginActivity
{ 
  /**
   * The MobileQQ reference only runs when NotDoVerifyClasses.sForceLoadMobileQQ is set and its result is
   * discarded.
   */
  public VideoDebugActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
    	MobileQQ.class.getName();
    }
  }
}

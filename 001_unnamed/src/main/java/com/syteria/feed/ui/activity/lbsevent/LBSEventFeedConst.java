/*
 * Holds constant key strings for a header's description, icon URL, picture URL and title;
 * instances carry no state, and the constructor only runs the class-verification check.
 */
package com.syteria.feed.ui.activity.lbsevent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LBSEventFeedConst
{
  public static final String headerDescKey = "headerDesc";
  public static final String headerIconUrlKey = "headerIconUrl";
  public static final String headerPicUrlKey = "headerPicUrl";
  public static final String headerTitleKey = "headerTitle";

  public LBSEventFeedConst()
  {
    // Class-verification hook
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}

/*
 * Holds one feeds sid in a static field, so every caller in the process sees the last value set.
 */
package com.syteria.module.feedcomponent.manage;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedsSidManager {
	
	  /**
	   * Public as well as behind the accessors, so it can also be written directly.
	   */
	  public static String feedsSid;
	  private static String TAG = "FeedsSidManager";

	  public FeedsSidManager()
	  {
	    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
	      MobileQQ.class.getName();
	    }
	  }

	  public static String getFeedsSid()
	  {
	    return feedsSid;
	  }

	  public static void setFeedsSid(String sid)
	  {
	    feedsSid = sid;
	  }

}

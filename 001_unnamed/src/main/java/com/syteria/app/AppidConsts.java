/*
 * Maps integer app ids to labels, URL path segments and tip resource ids, and also exposes the ids
 * and names as constants. Each lookup is a static switch on the id, so callers need no instance.
 * Only getPathName first checks a config flag. Ids missing from a switch get an empty string or a
 * default resource id.
 */
package com.syteria.app;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AppidConsts
{
  public static final int BLOG_ID = 2;
  public static final String BLOG_NAME = "Blog";
  public static final int DEFAULT_ID = 1;
  public static final int FAVOR_ID = 7035;
  public static final int GIFT_ID = 7056;
  public static final String GIFT_NAME = "Gift";
  public static final int KEY_217_ID = 217;
  public static final int KEY_2020014_ID = 2020014;
  public static final int KEY_352_ID = 352;
  public static final int KEY_51_ID = 51;
  public static final int KEY_52_ID = 52;
  public static final int KEY_6100_ID = 6100;
  public static final int KEY_7062_ID = 7062;
  public static final int MAINPAGE_ID = 1;
  public static final String MAINPAGE_NAME = "Mainpage";
  public static final int MSG_ID = 333;
  public static final String MSG_NAME = "Msg";
  public static final int PHOTO_ID = 4;
  public static final String PHOTO_NAME = "Photo";
  public static final int QUN_PHOTO_ID = 422;
  public static final int QUN_PHOTO_NAME_ID = 423;
  public static final String QUN_PHOTO_NAME = "QunPhoto";
  public static final int SHARE_ID = 202;
  public static final String SHARE_NAME = "Share";
  public static final int SHARE_PHOTO_ID = 334;
  public static final String SHARE_PHOTO_NAME = "SharePhoto";
  public static final int SHUO_ID = 311;
  public static final String SHUO_NAME = "Shuo";
  public static final String UNSUPPORTED_DETAIL_TIP = "暂不支持该详情的获取";
  public static boolean enabled = true;

  public AppidConsts()
  {
    // Keeps a reference to MobileQQ for the dalvik verification hack.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  /**
   * Returns the label for a listed id and an empty string for any other id; for example 7035
   * yields "Favor", a name with no matching constant here.
   */
  public static String getAppName(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return "";
    case 1:
      return "Mainpage";
    case 2:
      return "Blog";
    case 202:
      return "Share";
    case 311:
      return "Shuo";
    case 4:
      return "Photo";
    case 333:
      return "Gift";
    case 7035:
      return "Favor";
    // Case 334 has no return of its own, so control leaves the switch and reaches the "Msg" return
    // below.
    case 334:
    }
    return "Msg";
  }

  public static String getPathName(int paramInt)
  {
    // While the config helper reports path names as disabled, every id gets an empty string and
    // the switch is never reached.
    if (!QZoneConfigHelper.isPathNameEnabled())
      return "";
    switch (paramInt)
    {
    // Ids 1 and 333 have no path case, so they also fall to this empty result.
    default:
      return "";
    case 2:
      return "blog";
    case 202:
      return "share";
    case 311:
      return "shuoshuo";
    case 4:
      return "photo";
    case 7035:
      return "fav";
    case 334:
    }
    return "message";
  }

  public static int getTipResId(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return 2131366783;
    case 1:
      return 2131366776;
    case 2:
      return 2131366777;
    case 202:
      return 2131366778;
    case 311:
      return 2131366779;
    case 4:
      return 2131366780;
    case 333:
      return 2131366781;
    case 334:
      return 2131366782;
    // Case 7035 leaves the switch and reaches the final return, so it gets its own resource id
    // instead of the default one.
    case 7035:
    }
    return 2131366784;
  }
}

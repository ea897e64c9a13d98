/*
 * Holds the names of a settings group and its keys, and offers two static lookups that forward to
 * the shared QzoneConfig instance.
 */
package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class FeedConfig
{
  public static final String KEY_FEED_NICK_NAME_SPLASH_COUNT = "FeedNickNameSplashCount";
  public static final String KEY_FEED_SUMMARY_EXPAND_DIRECT = "FeedSummaryExpandDirect";
  public static final String KEY_FEED_SUMMARY_MAX_MAX_LINE = "FeedSummaryMaxMaxLine";
  public static final String KEY_FEED_SUMMARY_MIN_MAX_LINE = "FeedSummaryMinMaxLine";
  public static final String KEY_FEED_SUMMARY_SHOW_NUM_UNEXPAND = "FeedSummaryShowNumUnExpand";
  public static final String KEY_FEED_TEXT_MAX_LINE = "FeedTextMaxLine";
  public static final String KEY_H5_URL = "H5Url";
  public static final String KEY_PHOTO_VIEW = "PhotoView";
  public static final String KEY_STAR_VIP_MAIN_PAGE_URL = "StarVipMainPageUrl";
  public static final String SETTING_NAME = "QZoneSetting";
  public static final int SETTING_VERSION = 2;

  public FeedConfig()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Arguments go through in order: the group name, such as SETTING_NAME, then a key, such as
   * KEY_FEED_TEXT_MAX_LINE, then the third argument as given. The string lookup below follows the
   * same order.
   */
  public static int getConfigInt(String paramString1, String paramString2, int paramInt)
  {
    return QzoneConfig.getInstance().getConfigInt(paramString1, paramString2, paramInt);
  }

  public static String getConfigString(String paramString1, String paramString2, String paramString3)
  {
    return QzoneConfig.getInstance().getConfigString(paramString1, paramString2, paramString3);
  }
}

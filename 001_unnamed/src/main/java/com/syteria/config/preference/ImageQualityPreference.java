/*
 * Works out the image quality level used for photo uploads. getConfiguredQuality reads a
 * PhotoUpload switch from QzoneConfig: when it is on, the level comes from a per-account
 * LocalConfig entry, and when it is off, it comes from the server value returned by
 * getUploadQuality, which is kept within 0..3. Callers share one instance that getInstance creates
 * on first use under a class lock.
 */
package com.syteria.config.preference;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.config.service.QzoneConfig;

public class ImageQualityPreference
{
  public static final String UP_FLOW_TYPE = "UPFlow";
  /**
   * getQuality passes this value to getQualityWithDefault as its default.
   */
  public static final int DEFAULT_QUALITY = -1;
  /**
   * Quality codes run from 0 to 3, the range getUploadQuality accepts; original (0) is also the
   * value used when the server value is out of range.
   */
  public static final int QUALITY_LOW = 1;
  public static final int QUALITY_MEDIUM = 2;
  public static final int QUALITY_ORIGINAL = 0;
  public static final int QUALITY_HIGH = 3;
  public static final String PHOTO_TYPE = "photo";
  public static final String SHUOSHUO_TYPE = "shuoshuo";
  public static final int MODE_LOCAL = 0;
  public static final int MODE_SERVER = 1;
  public static final int MODE_WIFI = 2;
  public static final int MODE_MOBILE = 3;
  /**
   * Null until the first getInstance call creates it.
   */
  private static ImageQualityPreference instance = null;
  private static final String PREFERENCE_SUFFIX = "_image_preference";
  public static final int SCOPE_USER = 0;
  public static final int SCOPE_GLOBAL = 1;
  private static final int NO_FLAGS = 0;

  private ImageQualityPreference()
  {
  }

  public int getQuality(long paramLong)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIt3xO4MX+HxM6Sg4rTyCuRQ/bTsJcVXjUpm/j5XcqO9W8rpQnpCH1VrrshwNxJHeLkiAr6jle1BInivA/P4xVL0=", 0);
    return getQualityWithDefault(paramLong, -1);
  }
  public int getQualityWithDefault(long paramLong, int paramInt) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIt3xO4MX+HxM6Sg4rTyCuRQ/bTsJcVXjUpm/j5XcqO9W8rpQnpCH1VrrshwNxJHeLkiAr6jle1BIH4hwDiE3OpE=", 0);
    // Returns 0 whatever account and default are passed, so getQuality also yields 0.
    return 0;
  }

  public static ImageQualityPreference getInstance()
  {
    // The unlocked check skips locking once the instance exists; the second check under the lock
    // stops two racing threads from each creating one.
    if (instance == null)
      synchronized (ImageQualityPreference.class)
      {
        if (instance == null)
          instance = new ImageQualityPreference();
      }
    return instance;
  }

  /**
   * paramString is the LocalConfig key, looked up for the currently logged-in uin with 0 as the
   * fallback.
   */
  public int getConfiguredQuality(String paramString) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIt3xO4MX+HxM6Sg4rTyCuRQ/bTsJcVXjUpm/j5XcqO9W8rpQnpCH1Vq5tfQdcLNXs1UpWNg2yarWJFfY2qSOhyieK8D8/jFUvQ==", 0);
    // Per-account local setting when enabled, otherwise the server-side upload quality
    return isLocalQualityEnabled() ? LocalConfig.getIntValue(paramString, 0, LoginData.getInstance().getUin()) : 
      getUploadQuality();
  }

  public boolean isLocalQualityEnabled() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIt3xO4MX+HxM6Sg4rTyCuRQ/bTsJcVXjUpm/j5XcqO9W8rpQnpCH1VququtiGignAv1zQzLDOiHPmtoBVwX3jEo=", 0);
    // Any nonzero UseLocalQuality turns on local mode; an absent key reads as 0 and keeps the
    // server value.
    return QzoneConfig.getInstance().getConfig("PhotoUpload", "UseLocalQuality", 0) != 0;
  }

  public int getUploadQuality() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIt3xO4MX+HxM6Sg4rTyCuRQ/bTsJcVXjUpm/j5XcqO9W8rpQnpCH1Vp4Ym3AtgOrJCOwqmYMUynTCQoS6CiYavvMUbHKrspFDQ==", 0);
    int i = QzoneConfig.getInstance().getConfig("PhotoUpload", "UploadQuality", 0);
    // Out-of-range values fall back to 0
    if ((i < 0) || (i > 3)) {
      // For example, a server value of 5 or -1 gives 0 here, while 2 is returned unchanged.
      i = 0;
    }
    return i;
  }
}

/*
 * Static helpers choose a VIP badge drawable for a level, annual flag and icon mode by delegating
 * to the singleton QzoneHuangzuanVipIconShow or QzoneStarVipIconShow.
 */
package com.syteria.vip;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneVipIconUtils
{
  public static final int TYPE_5 = 5;
  public static final int TYPE_4 = 4;
  public static final int TYPE_6 = 6;
  public static final int TYPE_7 = 7;

  public QzoneVipIconUtils()
  {
    // Printing MobileQQ.class makes that class load when sForceLoadMobileQQ is set; otherwise the
    // constructor does nothing.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public static Drawable getStarVipDrawable(int level, int vipType, boolean annual, int iconMode)
  {
    // Same as getStarVipDrawableScaled with the scale fixed at 1.0.
    return QzoneStarVipIconShow.getInstance().getScaledDrawable(level, vipType, annual, iconMode, 1.0F);
  }

  public static Drawable getStarVipDrawableScaled(int level, int vipType, boolean annual, int iconMode, float scale)
  {
    return QzoneStarVipIconShow.getInstance().getScaledDrawable(level, vipType, annual, iconMode, scale);
  }

  public static Drawable getVipDrawableByType(int level, int type, boolean annual, boolean unusedFlag, int iconMode)
  {
    Drawable drawable;
    // Types 1, 2 and 5 map to Huangzuan sub-types 1, 0 and 2; types 3 and 4 map to star vipType 2
    // and 1. For example, type 4 gives getStarVipDrawable(level, 1, annual, iconMode).
    switch (type)
    {
    case 1:
      drawable = QzoneHuangzuanVipIconShow.getInstance().getDrawable(level, 1, annual, iconMode);
      break;
    case 2:
      drawable = QzoneHuangzuanVipIconShow.getInstance().getDrawable(level, 0, annual, iconMode);
      break;
    case 3:
      drawable = getStarVipDrawable(level, 2, annual, iconMode);
      break;
    case 4:
      drawable = getStarVipDrawable(level, 1, annual, iconMode);
      break;
    case 5:
      drawable = QzoneHuangzuanVipIconShow.getInstance().getDrawable(level, 2, annual, iconMode);
      break;
    default:
      // Any unknown type, including 0, returns null, so callers must handle a missing icon.
      drawable = null;
      break;
    }
    return drawable;
  }
}

/*
 * Builds layered vip icons from a downloadable resource package and caches them in a static map.
 * The constructor requests package 0 under "qzone_ys_huangzuan" and sets resReady at once when
 * that request returns non-null; if it does not, getScaledDrawable checks isResReady(0) and
 * returns null until the package is ready. On a cache miss, getScaledDrawable copies its arguments
 * into the fields level, vipType, scale, annual and style and then calls buildLayerDrawable, which
 * reads only those fields and asks getLevelDrawable for the level layer. A direct call to
 * buildLayerDrawable therefore builds from whatever the last cache miss stored. getInstance lazily
 * creates one shared instance.
 */
package com.syteria.vip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.HuangzuanResListener;

public class QzoneHuangzuanVipIconShow
{
  public static final int STYLE_NONE = 0;
  public static QzoneHuangzuanVipIconShow instance;
  public static final int STYLE_HUANGZUAN = 1;
  public static final int STYLE_HAOHUA = 2;
  public static final int STYLE_NIANFEI = 3;
  public static final int LEVEL_4 = 4;
  public static final int LEVEL_5 = 5;
  public static final int LEVEL_6 = 6;
  public static final int KIND_NONE = 0;
  public static final int KIND_ANNUAL = 1;
  public static final int KIND_OTHER = 2;
  /**
   * Keyed by the string built in getScaledDrawable and never cleared here. A null result is stored
   * but reads back as a miss, so it is rebuilt on every request.
   */
  private static HashMap drawableCache = new HashMap();
  /**
   * scale, annual, level, vipType and style are written only by getScaledDrawable, just before
   * each build, and act as the hidden arguments of buildLayerDrawable.
   */
  private float scale;
  private boolean annual;
  /**
   * Reset to 0 on every getLevelDrawable call and then set to 1, 2 or 3 depending on which branch
   * picks the level icon.
   */
  private int badgeType = 0;
  private int level;
  private int vipType;
  private int style;
  private Context context;
  /**
   * Becomes true in the constructor when requestRes returns non-null, or in getScaledDrawable once
   * isResReady(0) reports true; nothing shown here sets it back to false.
   */
  public boolean resReady;

  public QzoneHuangzuanVipIconShow()
  {
    // touches MobileQQ only when the verify flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = BaseApplication.getContext();
    // The listener is built with a reference to this instance, so the resource manager can hold on
    // to it.
    if (ResDownloadManger.getInstance().requestRes(0, "qzone_ys_huangzuan", new HuangzuanResListener(this)) != null)
      this.resReady = true;
  }

  /**
   * The first call creates the instance, which also starts the resource request; every later call
   * returns that same object.
   */
  public static QzoneHuangzuanVipIconShow getInstance()
  {
    if (instance == null)
      instance = new QzoneHuangzuanVipIconShow();
    return instance;
  }

  /**
   * paramBoolean1 is the annual flag, paramInt the level and paramBoolean2 chooses the "gq" icon
   * set; the caller sets it when level or vipType is 0. In either set the "nianfei" name is used
   * only when annual is true and style is 4. Levels outside 1 to 8, including 0, match no case and
   * give null.
   */
  private Drawable getLevelDrawable(boolean paramBoolean1, int paramInt, boolean paramBoolean2)
  {
    Drawable localDrawable = null;
    this.badgeType = 0;
    // badgeType becomes 2 for an annual user outside the gq set. For example, annual true, level
    // 8, style 4 and no gq flag first set 2 here, then case 8 below overwrites it with 3.
    if ((!paramBoolean2) && (paramBoolean1))
      this.badgeType = 2;
    if (paramBoolean2)
    {
      switch (paramInt)
      {
      case 1:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level1", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level1", null);
        break;
      case 2:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level2", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level2", null);
        break;
      case 3:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level3", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level3", null);
        break;
      case 4:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level4", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level4", null);
        break;
      case 5:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level5", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level5", null);
        break;
      case 6:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level6", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level6", null);
        break;
      case 7:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level7", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level7", null);
        break;
      case 8:
        // The break inside this branch skips the badgeType = 1 assignment, so 1 is set only for
        // level 8 in the gq set when the nianfei name is not used.
        if ((paramBoolean1) && (this.style == 4))
        {
          localDrawable = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_nianfei_level8", null);
          break;
        }
        this.badgeType = 1;
        localDrawable = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq_level8", null);
        break;
      default:
        break;
      }
    }
    else
    {
      switch (paramInt)
      {
      case 1:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level1", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level1", null);
        break;
      case 2:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level2", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level2", null);
        break;
      case 3:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level3", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level3", null);
        break;
      case 4:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level4", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level4", null);
        break;
      case 5:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level5", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level5", null);
        break;
      case 6:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level6", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level6", null);
        break;
      case 7:
        localDrawable = (paramBoolean1) && (this.style == 4) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level7", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level7", null);
        break;
      case 8:
        if ((paramBoolean1) && (this.style == 4))
        {
          this.badgeType = 3;
          localDrawable = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_nianfei_level8", null);
          break;
        }
        localDrawable = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_level8", null);
        break;
      default:
        break;
      }
    }
    return localDrawable;
  }

  /**
   * Same result as getScaledDrawable at scale 1.0, so these calls share cache entries with
   * unscaled getScaledDrawable calls.
   */
  public Drawable getDrawable(int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    return getScaledDrawable(paramInt1, paramInt2, paramBoolean, paramInt3, 1.0F);
  }

  /**
   * Arguments in order are level, vip type, annual flag, style and scale. The result is null while
   * the resource package is not ready or when buildLayerDrawable yields no icon.
   */
  public Drawable getScaledDrawable(int paramInt1, int vipType, boolean paramBoolean, int paramInt3, float paramFloat)
  {
    if (!this.resReady)
    {
      if (!ResDownloadManger.getInstance().isResReady(0))
        return null;
      this.resReady = true;
    }
    // cache key: scale flag, level, vip type, style, annual flag, then the scale itself
    String k = ((1.0F - paramFloat < 0.001D ? 1 : 0) * 10000 + paramInt1 * 1000 + vipType * 100 + paramInt3 * 10 + (paramBoolean ? 1 : 0)) + ":" + paramFloat;
    Drawable localDrawable = (Drawable)drawableCache.get(k);
    if (localDrawable == null)
    {
      // These fields must be set before buildLayerDrawable runs because it takes no parameters.
      this.level = paramInt1;
      this.vipType = vipType;
      this.scale = paramFloat;
      this.annual = paramBoolean;
      this.style = paramInt3;
      localDrawable = buildLayerDrawable();
      drawableCache.put(k, localDrawable);
    }
    return localDrawable;
  }

  /**
   * The base layer is chosen by vipType. Type 1 uses the huangzuan icon and type 2 the haohua
   * icon, each with a "guan" variant at level 8. Any other type uses the gq icons, and gives null
   * for style 5 or for level 0.
   */
  public LayerDrawable buildLayerDrawable()
  {
    LayerDrawable localLayerDrawable = null;
    Drawable localDrawable1;
    switch (this.vipType)
    {
    case 1:
      if (8 == this.level)
      {
        localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_guan", null);
        break;
      }
      localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan", null);
      break;
    case 2:
      if (8 == this.level)
      {
        localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_haohua_guan", null);
        break;
      }
      localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_haohua", null);
      break;
    default:
      // Style 5 returns null here before any resource lookup. The level 0 branch below also always
      // ends in null: either it returns at once, or it leaves the base layer null, and no
      // LayerDrawable is built without a base layer.
      if (this.style == 5)
        return localLayerDrawable;
      if (8 == this.level)
      {
        localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_guan_gq", null);
        break;
      }
      if (this.level == 0)
      {
        if ((this.style != 4) && (this.style != 5))
        {
          localDrawable1 = null;
          break;
        }
        return localLayerDrawable;
      }
      localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_ys_huangzuan_gq", null);
      break;
    }
    // With vipType 1 or 2 and level 0, the flag is true but getLevelDrawable still returns null
    // for level 0, so the icon is the base layer alone.
    boolean bool = (this.level == 0) || (this.vipType == 0);
    Drawable localDrawable2 = getLevelDrawable(this.annual, this.level, bool);
    // Only style 5 with a non-zero vip type and the annual flag adds the background layer and the
    // insets. All other cases stack the layers without insets.
    if ((this.style == 5) && (this.vipType != 0) && (this.annual))
    {
      // background drawable from the app resources
      Drawable localDrawable3 = this.context.getResources().getDrawable(2130841556);
      if (localDrawable1 != null)
      {
        Drawable[] arrayOfDrawable;
        if (localDrawable2 == null)
        {
          if (localDrawable3 == null)
            arrayOfDrawable = new Drawable[] { localDrawable1 };
          else
            arrayOfDrawable = new Drawable[] { localDrawable3, localDrawable1 };
        }
        else if (localDrawable3 == null)
          arrayOfDrawable = new Drawable[] { localDrawable1, localDrawable2 };
        else
          arrayOfDrawable = new Drawable[] { localDrawable3, localDrawable1, localDrawable2 };
        localLayerDrawable = new LayerDrawable(arrayOfDrawable);
        // Insets are set by index and the int casts truncate. Index 0 gets a left inset of half
        // the icon width and a top inset, both times scale. Its bottom inset is (icon width - top
        // inset - gap) times scale, and it has no right inset.
        localLayerDrawable.setLayerInset(0, (int)(QZoneVIPUtils.vipIconWidth / 2 * this.scale), (int)(QZoneVIPUtils.vipIconTopInset * this.scale), 0, (int)((QZoneVIPUtils.vipIconWidth - QZoneVIPUtils.vipIconTopInset - QZoneVIPUtils.vipIconGap) * this.scale));
        if (arrayOfDrawable.length > 1)
          localLayerDrawable.setLayerInset(1, 0, 0, (int)((QZoneVIPUtils.vipBadgeWidth - QZoneVIPUtils.vipIconWidth / 2) * this.scale), 0);
        if (arrayOfDrawable.length > 2)
          localLayerDrawable.setLayerInset(2, 0, 0, (int)((QZoneVIPUtils.vipBadgeWidth - QZoneVIPUtils.vipIconWidth / 2) * this.scale), 0);
      }
    }
    else if (localDrawable1 != null)
    {
      // Outside that case the base layer sits under the level layer when there is one. A null base
      // layer leaves the result null.
      Drawable[] arrayOfDrawable = localDrawable2 == null ? new Drawable[] { localDrawable1 } : new Drawable[] { localDrawable1, localDrawable2 };
      localLayerDrawable = new LayerDrawable(arrayOfDrawable);
    }
    return localLayerDrawable;
  }
}

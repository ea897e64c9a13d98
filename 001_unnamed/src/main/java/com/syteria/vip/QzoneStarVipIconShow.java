/*
 * Builds layered star vip icons from resource package 0 and caches them in a static map keyed by
 * their arguments. The constructor requests the package with a StarVipResListener and sets
 * resReady when the request returns non-null. Otherwise getScaledDrawable checks isResReady(0) and
 * returns null until it is ready. Unlike the huangzuan class, buildLayerDrawable takes all its
 * inputs as parameters and keeps no per-call fields. getInstance creates the shared instance with
 * the application context.
 */
package com.syteria.vip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.StarVipResListener;

public class QzoneStarVipIconShow
{
  public static final int TYPE_NONE = 0;
  public static QzoneStarVipIconShow instance;
  public static final int TYPE_NORMAL = 1;
  public static final int TYPE_KING = 2;
  /**
   * These pixel sizes are computed once, when the class loads, from the display density. At
   * density 2.0 they are 48, 24, 44 and 18 px.
   */
  public static final int vipIconWidth = (int)(24.0F * ViewUtils.getDensity());
  public static final int vipIconGap = (int)(12.0F * ViewUtils.getDensity());
  public static final int vipBadgeWidth = (int)(22.0F * ViewUtils.getDensity());
  public static final int vipIconTopInset = (int)(9.0F * ViewUtils.getDensity());
  /**
   * Never cleared here. A stored null reads back as a miss, so requests that build no icon are
   * rebuilt every time.
   */
  private static HashMap drawableCache = new HashMap();
  private Context context;
  public boolean resReady;

  public QzoneStarVipIconShow(Context context)
  {
    // touches MobileQQ only when the verify flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
    if (ResDownloadManger.getInstance().requestRes(0, "qzone_ys_huangzuan", new StarVipResListener(this)) != null)
      this.resReady = true;
  }

  private Drawable getResourceDrawable(int paramInt)
  {
    // Resolves against the context passed to the constructor, so that context must be non-null
    // before any build that needs a background layer.
    return this.context.getResources().getDrawable(paramInt);
  }

  public static QzoneStarVipIconShow getInstance()
  {
    // The first call creates the instance, which also starts the resource request.
    if (instance == null)
      instance = new QzoneStarVipIconShow(BaseApplication.getContext());
    return instance;
  }

  /**
   * Arguments in order are level, vip type, annual flag, style and scale. The result is null while
   * the package is not ready or when no icon can be built.
   */
  public Drawable getScaledDrawable(int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3, float paramFloat)
  {
    if (!this.resReady)
    {
      if (!ResDownloadManger.getInstance().isResReady(0))
        return null;
      this.resReady = true;
    }
    // cache key: scale, level, vip type, style, annual flag
    String k = paramFloat + "_" + (paramInt1 * 1000 + paramInt2 * 100 + paramInt3 * 10 + (paramBoolean ? 1 : 0));
    Drawable localDrawable = (Drawable)drawableCache.get(k);
    if (localDrawable == null)
    {
      localDrawable = buildLayerDrawable(paramInt1, paramInt2, paramBoolean, paramInt3, paramFloat);
      drawableCache.put(k, localDrawable);
    }
    return localDrawable;
  }

  /**
   * Style 6 always gives a single-layer normal star icon, whatever the level, type or annual flag.
   * Otherwise type 0 returns null at once, type 1 uses the gray icon set and type 2 the normal
   * set. Any other type gets no base layer and so yields null.
   */
  public synchronized LayerDrawable buildLayerDrawable(int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3, float paramFloat)
  {
    LayerDrawable localLayerDrawable = null;
    if (paramInt3 == 6)
    {
      localLayerDrawable = new LayerDrawable(new Drawable[] { ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_normal", null) });
    }
    else
    {
      Drawable localDrawable1;
      switch (paramInt2)
      {
      case 0:
        return localLayerDrawable;
      case 1:
        if (8 == paramInt1)
        {
          localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_king_gray", null);
          break;
        }
        localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_gray", null);
        break;
      case 2:
        if (8 == paramInt1)
        {
          localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_king", null);
          break;
        }
        localDrawable1 = ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_normal", null);
        break;
      default:
        localDrawable1 = null;
        break;
      }
      Drawable localDrawable2 = null;
      // The level layer exists only for levels 1 to 8 of types 1 and 2. The "year" variant is
      // picked when annual is true and style is not 7. With annual and style 7, the plain level
      // icon is used and a background layer is added below.
      switch (paramInt2)
      {
      case 1:
        switch (paramInt1)
        {
        case 1:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv1_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv1_gray", null);
          break;
        case 2:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv2_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv2_gray", null);
          break;
        case 3:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv3_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv3_gray", null);
          break;
        case 4:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv4_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv4_gray", null);
          break;
        case 5:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv5_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv5_gray", null);
          break;
        case 6:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv6_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv6_gray", null);
          break;
        case 7:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv7_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv7_gray", null);
          break;
        case 8:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv8_year_gray", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv8_gray", null);
          break;
        default:
          break;
        }
        break;
      case 2:
        switch (paramInt1)
        {
        case 1:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv1_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv1_normal", null);
          break;
        case 2:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv2_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv2_normal", null);
          break;
        case 3:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv3_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv3_normal", null);
          break;
        case 4:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv4_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv4_normal", null);
          break;
        case 5:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv5_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv5_normal", null);
          break;
        case 6:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv6_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv6_normal", null);
          break;
        case 7:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv7_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv7_normal", null);
          break;
        case 8:
          localDrawable2 = (paramBoolean) && (7 != paramInt3) ? ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv8_year", null) : ResDownloadManger.getInstance().getDrawable(0, "qzone_icon_star_vip_lv8_normal", null);
          break;
        default:
          break;
        }
        break;
      default:
        break;
      }
      // The three-layer icon is built only when the background, base and level layers are all
      // non-null. If any is missing the result is null, with no two-layer fallback.
      if ((paramBoolean) && (7 == paramInt3))
      {
        // background drawable from the app resources, chosen by vip type
        Drawable localDrawable3;
        if (2 == paramInt2)
          localDrawable3 = getResourceDrawable(2130841556);
        else if (1 == paramInt2)
          localDrawable3 = getResourceDrawable(2130841555);
        else
          localDrawable3 = null;
        if ((localDrawable3 != null) && (localDrawable1 != null) && (localDrawable2 != null))
        {
          localLayerDrawable = new LayerDrawable(new Drawable[] { localDrawable3, localDrawable1, localDrawable2 });
          // At density 2.0 and scale 1.0, layer 0 gets left 24 (48 / 2 in integer division), top
          // 18 and bottom 48 - 18 - 24 = 6. Layers 1 and 2 each get a right inset of 44 - 24 = 20.
          // The int casts truncate after scaling.
          localLayerDrawable.setLayerInset(0, (int)(vipIconWidth / 2 * paramFloat), (int)(vipIconTopInset * paramFloat), 0, (int)((vipIconWidth - vipIconTopInset - vipIconGap) * paramFloat));
          localLayerDrawable.setLayerInset(1, 0, 0, (int)((vipBadgeWidth - vipIconWidth / 2) * paramFloat), 0);
          localLayerDrawable.setLayerInset(2, 0, 0, (int)((vipBadgeWidth - vipIconWidth / 2) * paramFloat), 0);
        }
      }
      else if ((localDrawable1 != null) && (localDrawable2 != null))
      {
        localLayerDrawable = new LayerDrawable(new Drawable[] { localDrawable1, localDrawable2 });
      }
    }
    return localLayerDrawable;
  }
}

/*
 * Builds and caches layered icons for a VIP level and kind. getIcon looks in a static cache keyed
 * on all five arguments, locking the map for each access. On a miss it calls createIcon, which
 * picks a background by kind and level, a level image by kind, level and annual flag, and, for
 * annual icons in mode 8, a decoration placed to the right. Sizes are density-based pixels scaled
 * by a percentage. Null results are never stored, so those inputs are rebuilt on every call.
 */
package com.syteria.module.vipcomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;
import com.syteria.proxy.vipcomponent.adapter.VipResources;

import java.util.HashMap;

import mqq.app.MobileQQ;

public class QzoneStarVipIconShow
{
  public static final int iconSize = (int)(24 * VipEnv.getDensity());
  public static final int annualIconWidth = (int)(22 * VipEnv.getDensity());
  public static final int annualIconHeight = (int)(12 * VipEnv.getDensity());
  public static final int annualIconTop = (int)(9 * VipEnv.getDensity());
  public static final int KIND_NONE = 0;
  public static final int KIND_FIRST = 1;
  public static final int KIND_SECOND = 2;
  public static QzoneStarVipIconShow instance = null;
  /**
   * Shared by all instances and guarded by synchronizing on the map itself; it holds ConstantState
   * so each hit yields a fresh Drawable.
   */
  private static HashMap<Integer, Drawable.ConstantState> drawableCache = new HashMap();
  private float cachedScale;
  private Context appContext;

  public QzoneStarVipIconShow(Context context) {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.cachedScale = -1;
    this.appContext = context;
  }

  /**
   * Created lazily with a null context; the inner null check stops two threads that both passed
   * the outer check from each building one.
   */
  public static QzoneStarVipIconShow getInstance() {
    if (instance == null) {
      synchronized (QzoneStarVipIconShow.class) {
        if (instance == null) {
          instance = new QzoneStarVipIconShow(null);
        }
      }
    }

    return instance;
  }

  public Drawable getIcon(int level, int kind, boolean isAnnual, int showMode, int scalePercent)
  {
    Drawable drawable = null;
    // For scale 100, level 5, kind 2, showMode 8 and annual the key is 1000000 + 5000 + 200 + 80 +
    // 1 = 1005281.
    int key = 10000 * scalePercent + 1000 * level + 100 * kind + 10 * showMode + (isAnnual ? 1 : 0);
    Drawable.ConstantState cache;
    synchronized (drawableCache) {
      cache = drawableCache.get(Integer.valueOf(key));
    }
    // A hit returns a new drawable from the stored state; a miss returns the freshly built
    // drawable itself and stores its state for later calls.
    if (cache != null) {
      drawable = cache.newDrawable();
    } else {
      DiamondIconDrawable tempDrawable = createIcon(level, kind, isAnnual, showMode, scalePercent);
      if (tempDrawable != null)
      {
        drawable = tempDrawable;

        synchronized (drawableCache) {
          drawableCache.put(Integer.valueOf(key), tempDrawable.getConstantState());
        }
      }
    }
    return drawable;
  }

  /**
   * Synchronized on the instance; returns null for kind 0, for kinds other than 1 and 2, and for
   * annual mode 8 icons missing any layer.
   */
  private synchronized DiamondIconDrawable createIcon(int level, int kind, boolean isAnnual, int showMode, int scalePercent) {
    DiamondIconDrawable drawable = null;
    Drawable background = null;
    Drawable levelbitmap = null;
    // Mode 7 uses one image for levels below 8 and another for 8 and above, and returns a drawable
    // even when the resource is missing.
    if (showMode == 7) {
      DiamondIconDrawable diamondIconDrawable = new DiamondIconDrawable();
      if (level < 8) {
        levelbitmap = getResourceDrawable(41);
        if (levelbitmap != null) {
          levelbitmap.setBounds(0, 0, scaleValue(iconSize, scalePercent), scaleValue(iconSize, scalePercent));

          diamondIconDrawable.setLayerA(levelbitmap);
        }
      }
      else {
        levelbitmap = getResourceDrawable(42);
        if (levelbitmap != null) {
          levelbitmap.setBounds(0, 0, scaleValue(iconSize, scalePercent), scaleValue(iconSize, scalePercent));

          diamondIconDrawable.setLayerA(levelbitmap);
        }
      }

      return diamondIconDrawable;
    }
    // Kind 0 returns null at once; other unlisted kinds leave background null, so the result turns
    // null further down.
    switch (kind)
    {
    case 2:
      if (8 == level)
        background = getResourceDrawable(42);
      else {
        background = getResourceDrawable(41);
      }

      break;
    case 1:
      if (8 == level)
        background = getResourceDrawable(43);
      else {
        background = getResourceDrawable(44);
      }

      break;
    case 0:
      return drawable;
    }

    // Annual icons outside mode 8 use the annual image set; levels outside 1 to 8 leave the level
    // image null, and the icon is then the background alone.
    switch (kind) {
    case 1:
      switch (level)
      {
      case 1:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(61) : 
          getResourceDrawable(69);
        break;
      case 2:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(62) : 
          getResourceDrawable(70);
        break;
      case 3:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(63) : 
          getResourceDrawable(71);
        break;
      case 4:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(64) : 
          getResourceDrawable(72);
        break;
      case 5:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(65) : 
          getResourceDrawable(73);
        break;
      case 6:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(66) : 
          getResourceDrawable(74);
        break;
      case 7:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(67) : 
          getResourceDrawable(75);
        break;
      case 8:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(68) : 
          getResourceDrawable(76);
      }

      break;
    case 2:
      switch (level)
      {
      case 1:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(45) : 
          getResourceDrawable(53);
        break;
      case 2:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(46) : 
          getResourceDrawable(54);
        break;
      case 3:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(47) : 
          getResourceDrawable(55);
        break;
      case 4:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(48) : 
          getResourceDrawable(56);
        break;
      case 5:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(49) : 
          getResourceDrawable(57);
        break;
      case 6:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(50) : 
          getResourceDrawable(58);
        break;
      case 7:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(51) : 
          getResourceDrawable(59);
        break;
      case 8:
        levelbitmap = (isAnnual) && (8 != showMode) ? getResourceDrawable(52) : 
          getResourceDrawable(60);
      }break;
    }

    // Only annual icons in mode 8 get a decoration, chosen by kind; if the decoration, background
    // or level image is missing, drawable stays null.
    if ((isAnnual) && (8 == showMode)) {
      Drawable decoration = null;
      if (2 == kind)
        decoration = getResourceDrawable(7);
      else if (1 == kind) {
        decoration = getResourceDrawable(8);
      }

      if (decoration != null) {
        if ((background != null) && (levelbitmap != null)) {
          drawable = new DiamondIconDrawable();
          int wr = iconSize;
          // With density 2 (iconSize 48, annualIconWidth 44, annualIconTop 18, annualIconHeight
          // 24) at 100 percent, the decoration bounds are (24, 18, 68, 42), past the icon's right
          // edge.
          decoration.setBounds(scaleValue(iconSize / 2, scalePercent), scaleValue(
            annualIconTop, scalePercent), 
            scaleValue(annualIconWidth + iconSize / 2, scalePercent), 
            scaleValue(annualIconTop + annualIconHeight, scalePercent));

          drawable.setLayerC(decoration);
          background.setBounds(0, 0, scaleValue(wr, scalePercent), scaleValue(
            wr, scalePercent));
          drawable.setLayerA(background);
          levelbitmap.setBounds(0, 0, scaleValue(wr, scalePercent), 
            scaleValue(wr, scalePercent));
          drawable.setLayerB(levelbitmap);
        }
      }
    }
    else
    {
      drawable = new DiamondIconDrawable();

      int wr = iconSize;
      // Without a background nothing is drawn and null is returned, even if a level image was
      // found.
      if (background != null) {
        background.setBounds(0, 0, scaleValue(wr, scalePercent), scaleValue(
          wr, scalePercent));
        drawable.setLayerA(background);
        if (levelbitmap != null) {
          levelbitmap.setBounds(0, 0, scaleValue(wr, scalePercent), scaleValue(
            wr, scalePercent));
          drawable.setLayerB(levelbitmap);
        }
      }
      else {
        drawable = null;
      }
    }
    return drawable;
  }

  /**
   * Truncates toward zero: value 48 at 75 percent gives 36, and value 25 at 50 percent gives 12.
   */
  private static int scaleValue(int value, int scale)
  {
    return (int)(scale / 100. * value);
  }

  private Drawable getResourceDrawable(int id)
  {
    return VipResources.getDrawable(id);
  }
}

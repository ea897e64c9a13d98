/*
 * Static helpers for Android views: conversion between dp, sp and pixels, screen and status-bar
 * sizes, recursive walks over a view tree, bitmap capture, and setters that skip null views and
 * older API levels. Density, density dpi and the short and long screen sides are read once and
 * kept in static fields, so the first call fixes them for the process. dpToPx is the conversion
 * behind dip2px, dipToPx and measureWidth, while dpToPxBase and dpToPxDensityDpi take their
 * density from BaseConfig instead.
 */
package com.syteria.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.account.LoginData;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.User;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class ViewUtils
{
  /**
   * These caches start at -1 and are filled on first read; baseDpi uses 0 as its unset value
   * instead.
   */
  private static float density = -1.0F;
  private static int densityDpi = -1;
  private static float baseDpi = 0.0F;
  private static int shortSide = -1;
  private static int longSide = -1;

  public ViewUtils()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Scales by BaseConfig's dpi against the 160-dpi baseline, unrounded: at 480 dpi, 10 dp gives
   * 480 * 10 / 160 = 30.0 px. A dpi of 0 is not cached, so it is fetched again on the next call.
   */
  public static float dpToPxBase(float dp)
  {
    if (baseDpi == 0.0F)
      baseDpi = BaseConfig.getDensityDpi();
    return baseDpi * dp / 160.0F;
  }

  /**
   * Adding 0.5 before the int cast rounds half up: density 3 and 1.5 dp give 4.5 + 0.5 = 5 px. The
   * cast truncates toward zero, so negative results do not round the same way.
   */
  public static int dpToPxDensityDpi(float dp)
  {
    return (int)(0.5F + BaseConfig.getDensity() * dp);
  }

  /**
   * True when parent is child itself or any view in child's subtree, searched depth-first; despite
   * the names, child is the root of the search.
   */
  public static boolean isDescendantOf(View parent, View child)
  {
    if (parent == child)
      return true;
    if ((child instanceof ViewGroup))
    {
      int childNum = ((ViewGroup)child).getChildCount();
      for (int i = 0; i < childNum; i++)
      {
        if (isDescendantOf(parent, ((ViewGroup)child).getChildAt(i)))
          return true;
      }
    }
    return false;
  }

  /**
   * Sums getLeft and getTop up the parent chain until it reaches the view whose direct parent is
   * parent. It writes that sum to location[0..1] and, with four slots, that view's measured size
   * to [2..3]. Example: a view at left 10 in a group at left 20 whose parent is parent gives x =
   * 30. Arrays shorter than two are ignored, and child must not be null.
   */
  public static void getLocationRelativeTo(View child, View parent, int[] location)
  {
    if ((location == null) || (location.length < 2))
    {
      return;
    }
    int x = 0;
    int y = 0;
    while (child.getParent() != null)
    {
      x += child.getLeft();
      y += child.getTop();
      if (child.getParent() == parent)
      {
        location[0] = x;
        location[1] = y;
        if (location.length >= 4)
        {
          location[2] = child.getMeasuredWidth();
          location[3] = child.getMeasuredHeight();
        }
        break;
      }
      // A ViewParent that is not a View ends the walk through the ClassCastException; along the
      // way, [2..3] hold each passed ancestor's size.
      try
      {
        View temp = (View)child.getParent();
        if (location.length >= 4)
        {
          location[2] = temp.getMeasuredWidth();
          location[3] = temp.getMeasuredHeight();
        }
        child = temp;
      }
      catch (ClassCastException e)
      {
        break;
      }
    }
    // A null parent matches no view, so the offsets summed to the top of the chain are written; a
    // non-null parent that is never met leaves [0..1] as they were.
    if (parent == null)
    {
      location[0] = x;
      location[1] = y;
    }
  }

  /**
   * The logged-in user's own avatar gets a fixed string resource, and anyone else gets the
   * nickname plus a fixed suffix; a null user or view does nothing.
   */
  public static void setAvatarContentDescription(User user, View avatarView)
  {
    if ((user != null) && (avatarView != null))
      if (user.uin == LoginData.getInstance().getUin())
        avatarView.setContentDescription(BaseApplication.getContext().getResources().getText(2131366951));
      else
        avatarView.setContentDescription(user.nickName + "的头像");
  }

  /** The same for a user of the feed list model. */
  public static void setAvatarContentDescription(com.syteria.common.business.model.User user, View avatarView)
  {
    if ((user != null) && (avatarView != null))
      if (user.uin == LoginData.getInstance().getUin())
        avatarView.setContentDescription(BaseApplication.getContext().getResources().getText(2131366951));
      else
        avatarView.setContentDescription(user.nickname + "的头像");
  }

  /** Shows or hides (GONE) a view; a null view is ignored. */
  public static void setVisible(View view, boolean visible)
  {
    if (view != null)
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** The height of the screen in pixels. */
  public static int getScreenHeight()
  {
    return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  /** Whether the app is shown upright (portrait). */
  public static boolean isPortrait()
  {
    return BaseApplication.getContext().getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * Clears focus and pressed state so neither is drawn, and lays the view out at its current size.
   * The drawing cache is copied with createBitmap, so the copy outlives destroyDrawingCache. A
   * null view, or any step throwing, yields null.
   */
  public static Bitmap captureView(View view)
  {
    if (view != null)
    {
      view.clearFocus();
      view.setPressed(false);
      Bitmap bitmap = null;
      try
      {
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return bitmap;
    }
    return null;
  }

  public static float getDensity()
  {
    if (density < 0.0F)
      density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
    return density;
  }

  public static float getDensityDpi()
  {
    if (densityDpi < 0)
      densityDpi = BaseApplication.getContext().getResources().getDisplayMetrics().densityDpi;
    return densityDpi;
  }

  /**
   * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the height is the shorter side; in
   * portrait the width is. The value is cached on first call, so a later rotation does not change
   * it.
   */
  public static int getShortSide()
  {
    if (shortSide < 0)
      if (BaseApplication.getContext().getResources().getConfiguration().orientation == 2)
        shortSide = BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
      else
        shortSide = BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    return shortSide;
  }

  public static int getLongSide()
  {
    if (longSide < 0)
      if (BaseApplication.getContext().getResources().getConfiguration().orientation == 2)
        longSide = BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
      else
        longSide = BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    return longSide;
  }

  public static int dip2px(float dp)
  {
    return dpToPx(dp);
  }

  public static int dipToPx(float dp)
  {
    return dpToPx(dp);
  }

  /** The width of the screen in pixels. */
  public static int getScreenWidth()
  {
    return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  /**
   * Rounds to the nearest pixel with the cached density: 10 dp at density 2.75 is 27.5, which
   * Math.round makes 28.
   */
  public static int dpToPx(float dp)
  {
    return Math.round(dp * getDensity());
  }

  /**
   * The width a view takes in a row of items: its width measured without bounds (so its current
   * text counts even before the next layout) plus extraDp dp for its icon and the gap after it.
   */
  public static int measureWidth(View view, int extraDp)
  {
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return view.getMeasuredWidth() + dpToPx(extraDp);
  }

  /**
   * Inverse of dpToPx with the same rounding: 45 px at density 2 is 22.5, giving 23.
   */
  public static int pxToDp(float px)
  {
    return Math.round(px / getDensity());
  }

  /**
   * scaledDensity includes the user's font scale and is read on every call; 14 sp at 3.3 is 46.2,
   * plus 0.5 and cast, giving 46.
   */
  public static int spToPx(float sp)
  {
    return (int)(0.5F + sp * BaseApplication.getContext().getResources().getDisplayMetrics().scaledDensity);
  }

  public static int pxToSp(float px)
  {
    return (int)(0.5F + px / BaseApplication.getContext().getResources().getDisplayMetrics().scaledDensity);
  }

  /**
   * Sets alpha (0 to 255, as Drawable.setAlpha takes it) on the backgrounds of view and all its
   * descendants. A view without a background is skipped, but its children are still visited. view
   * must not be null.
   */
  public static void setBackgroundAlphaRecursive(View view, int alpha)
  {
    if (view.getBackground() != null)
      view.getBackground().setAlpha(alpha);
    if ((view instanceof ViewGroup))
    {
      ViewGroup viewGroup = (ViewGroup)view;
      int totalCount = viewGroup.getChildCount();
      for (int i = 0; i < totalCount; i++)
      {
        View child = viewGroup.getChildAt(i);
        setBackgroundAlphaRecursive(child, alpha);
      }
    }
  }

  /**
   * From API 11 the whole view fades, with alpha from 0 to 1. Below that only the background
   * drawable changes, scaled to 0 to 255, so 0.5 gives (int) 127.5 = 127.
   */
  public static void setViewAlpha(View view, float alpha)
  {
    if (Build.VERSION.SDK_INT >= 11)
      view.setAlpha(alpha);
    else if (view.getBackground() != null)
      view.getBackground().setAlpha((int)(alpha * 255.0F));
  }

  public static void setBackgroundCompat(View view, Drawable background)
  {
    if (view != null)
      if (Build.VERSION.SDK_INT < 16)
        view.setBackgroundDrawable(background);
      else
        view.setBackground(background);
  }

  /**
   * Finds the framework's status_bar_height dimension by name; an id of 0 means it is absent, and
   * 0 is returned.
   */
  public static int getStatusBarHeight(Context context)
  {
    Resources resources = context.getResources();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
  }

  public static void setEnabledRecursive(View view, boolean enabled)
  {
    if (view != null)
    {
      view.setEnabled(enabled);
      if ((view instanceof ViewGroup))
      {
        ViewGroup group = (ViewGroup)view;
        int n = group.getChildCount();
        for (int i = 0; i < n; i++)
          setEnabledRecursive(group.getChildAt(i), enabled);
      }
    }
  }

  /**
   * These setters apply the value (degrees for rotation, pixels for translation and pivot, a
   * factor for scale) only from API 11, where these View properties exist; otherwise, or for a
   * null view, they do nothing.
   */
  public static void setRotationCompat(View view, float pivot)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setRotation(pivot);
  }

  public static void setTranslationXCompat(View view, float pivot)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setTranslationX(pivot);
  }

  public static void setTranslationYCompat(View view, float pivot)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setTranslationY(pivot);
  }

  public static void setPivotXCompat(View view, float pivot)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setPivotX(pivot);
  }

  public static void setPivotYCompat(View view, float pivot)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setPivotY(pivot);
  }

  public static void setScaleXCompat(View view, float pivot)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setScaleX(pivot);
  }

  public static void setScaleYCompat(View view, float pivot)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setScaleY(pivot);
  }
}

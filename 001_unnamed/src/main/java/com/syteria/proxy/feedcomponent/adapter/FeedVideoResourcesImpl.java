/*
 * Answers the player's resource requests by mapping the player's own keys to the app's drawable,
 * color, string and icon ids. Drawables, colors and strings are then loaded through the context
 * held by PlayerConfig. getDrawable looks up its id through getDrawableId. Each loader catches any
 * exception and falls back, so an unknown key gives a transparent drawable, color 0 or an empty
 * string instead of throwing. Text, integer and dimension lookups have no mapping and return null
 * or 0.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.video.FeedResources;

import mqq.app.MobileQQ;

public class FeedVideoResourcesImpl
  implements FeedResources
{
  public FeedVideoResourcesImpl()
  {
    // Keeps a class reference for the Dalvik verification hack.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public CharSequence getCharSequence(int paramInt)
  {
    return null;
  }

  public Drawable getDrawable(int paramInt)
  {
    // Unknown keys map to id 0, which the resources lookup rejects. That exception, like a missing
    // context, ends in a fully transparent ColorDrawable.
    int i = getDrawableId(paramInt);
    Drawable localDrawable;
    try
    {
      localDrawable = PlayerConfig.getInstance().getContext().getResources().getDrawable(i);
    }
    catch (Exception localException)
    {
      localDrawable = new ColorDrawable(0);
    }
    return localDrawable;
  }

  @Override
  public int getDrawableId(int paramInt)
  {
    switch (paramInt)
    {
    // Keys 1101 and 1107 share one drawable.
    case 1101:
    case 1107:
      return 2130843046;
    case 1102:
      return 2130843033;
    case 1103:
      return 2130842182;
    case 1104:
      return 2130842184;
    case 1108:
      return 2130843043;
    case 1109:
      return 2130843042;
    case 1110:
      return 2130842506;
    default:
      return 0;
    }
  }

  public int getColor(int paramInt)
  {
    int i;
    switch (paramInt)
    {
    case 1639:
      i = 2131297193;
      break;
    case 1640:
      i = 2131297195;
      break;
    case 1641:
      i = 2131297191;
      break;
    case 1642:
      i = 2131297187;
      break;
    default:
      i = 0;
      break;
    }
    // A failed lookup leaves 0, which as a color is fully transparent.
    int j = 0;
    try
    {
      j = PlayerConfig.getInstance().getContext().getResources().getColor(i);
    }
    catch (Exception localException)
    {
      // A missing resource leaves the color at 0.
    }
    return j;
  }

  @Override
  public String getString(int paramInt)
  {
    int i = 0;
    switch (paramInt)
    {
    case 1366:
      i = 2131564623;
      break;
    case 1367:
      i = 2131564625;
      break;
    case 1368:
      i = 2131564624;
      break;
    case 1369:
      i = 2131564626;
      break;
    default:
      break;
    }
    String str = "";
    try
    {
      str = PlayerConfig.getInstance().getContext().getResources().getString(i);
    }
    catch (Exception localException)
    {
      // A missing resource leaves the text empty.
    }
    return str;
  }

  public int getInteger(int paramInt)
  {
    return 0;
  }

  public int getDimension(int paramInt)
  {
    return 0;
  }

  public int getSmallIconId(int paramInt)
  {
    // Only key 5 has a small icon, and only keys 564, 566 and 567 have large ones. Every other key
    // gets 0.
    switch (paramInt)
    {
    case 5:
      return 2130905001;
    default:
      return 0;
    }
  }

  public int getLargeIconId(int paramInt)
  {
    switch (paramInt)
    {
    case 564:
      return 2131370602;
    case 566:
      return 2131370376;
    case 567:
      return 2131370375;
    default:
      return 0;
    }
  }
}

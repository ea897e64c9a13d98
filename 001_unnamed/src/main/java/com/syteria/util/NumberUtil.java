package com.syteria.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class NumberUtil
{
  private static final String TAG = NumberUtil.class.getSimpleName();

  public NumberUtil()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName(); 
  }

  public static long parseLong(String s, long defVal)
  {
    long l;
    try
    {
      l = Long.valueOf(s).longValue();
    }
    catch (NumberFormatException localNumberFormatException)
    {
      QZLog.w(TAG, "long string is ill-format, return 0");
      l = defVal;
    }
    return l;
  }

  public static float parseFloat(String s)
  {
    float f;
    try
    {
      f = Float.valueOf(s).floatValue();
    }
    catch (NumberFormatException localNumberFormatException)
    {
      QZLog.w(TAG, "float string is ill-format, return 0.0f");
      f = 0.0F;
    }
    return f;
  }
}

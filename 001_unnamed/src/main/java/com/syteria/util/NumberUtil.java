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
    if (s == null)
      return 0.0F;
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

  /** The number s writes in the given radix (16 for hex colours); 0 when s is null or ill-formed. */
  public static int parseInt(String s, int radix)
  {
    if (s == null)
      return 0;
    try
    {
      return Integer.parseInt(s.trim(), radix);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      QZLog.w(TAG, "int string is ill-format, return 0");
      return 0;
    }
  }

  /** The decimal number s writes; 0 when s is null or ill-formed. */
  public static int toInt(String s)
  {
    return parseInt(s, 10);
  }

  /** The decimal number s writes; 0 when s is null or ill-formed. */
  public static double parseDouble(String s)
  {
    if (s == null)
      return 0.0D;
    try
    {
      return Double.parseDouble(s.trim());
    }
    catch (NumberFormatException localNumberFormatException)
    {
      QZLog.w(TAG, "double string is ill-format, return 0.0");
      return 0.0D;
    }
  }
}

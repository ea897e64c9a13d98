/*
 * Provides isAllDigits, a check that a string holds only ASCII digits.
 */
package com.syteria.vip;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CommonTools
{
  public CommonTools()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public static boolean isAllDigits(String str)
  {

    // Scans from the end and returns false at the first char outside '0'..'9', as in "12a"; an
    // empty string returns true.
    for (int i = str.length()-1; i>=0; i--)
    {
      char ch = str.charAt(i);
      if ((ch < '0') || (ch > '9'))
      return false;
    }
    return true;
  }
}

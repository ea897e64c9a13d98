/*
 * Holds seven long error-code constants, each a negative multiple of one million, plus a
 * constructor whose only work is a flag-gated class reference.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoErrorCode
{
  /**
   * ERROR_CODE_n equals n times -1,000,000, so ERROR_CODE_3 is -3,000,000.
   */
  public static final long ERROR_CODE_1 = -1000000L;
  public static final long ERROR_CODE_2 = -2000000L;
  public static final long ERROR_CODE_3 = -3000000L;
  public static final long ERROR_CODE_4 = -4000000L;
  public static final long ERROR_CODE_5 = -5000000L;
  public static final long ERROR_CODE_6 = -6000000L;
  public static final long ERROR_CODE_7 = -7000000L;

  public VideoErrorCode()
  {
    // References a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }
}

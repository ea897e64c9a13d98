package com.syteria.proxy.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Resource ids for the tag drawing. BUBBLE_RES_IDS order must match the tag direction values 0 to
 * 3.
 */
public class ImageTag$Res
{
  public static final int BG_COLOR_RES = 2131427408;
  public static final int[] BUBBLE_RES_IDS = { 2130841411, 2130841410, 2130841413, 2130841412 };
  public static final int ICON_RES = 2130841793;
  public static final int TEXT_COLOR_RES = 2131428157;

  public ImageTag$Res()
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }
}

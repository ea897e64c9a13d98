package com.syteria.share;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * QQ-only forward fields. A non-empty desc2 overrides desc, and shareId must parse as a long.
 */
public class ShareUtils$QQShareData extends ShareUtils$ShareData
{
  public String desc2;
  public String shareId;
  public int forwardType;
  public int reqType;
  public boolean refuseShowResultDialog;
  public String videoUrl;
  public ShareUtils$QQShareData()
  {
    if (NotDoVerifyClasses.debugPrintEnabled)
      System.out.print(MobileQQ.class);
  }
}

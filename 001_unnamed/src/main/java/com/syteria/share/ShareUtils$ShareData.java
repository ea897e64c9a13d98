package com.syteria.share;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Common share fields. Each share path appends its source id to detailUrl with "&g_f=".
 */
public class ShareUtils$ShareData
{
  public String title;
  public String desc;
  public String imageUrl;
  public String detailUrl;
  public ShareUtils$ShareData()
  {
    if (NotDoVerifyClasses.debugPrintEnabled)
      System.out.print(MobileQQ.class);
  }
}

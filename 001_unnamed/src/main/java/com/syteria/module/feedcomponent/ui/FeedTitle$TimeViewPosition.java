package com.syteria.module.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Where the time text sits: top right or along the bottom.
 */
public enum FeedTitle$TimeViewPosition
{
  RIGHT_TOP,
  BOTTOM;

  FeedTitle$TimeViewPosition()
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
    {
      System.out.print(MobileQQ.class);
    }
  }
}

package com.syteria.module.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Possible states of the title's action button.
 */
enum FeedTitle$ButtonStatus
{
  REPLY,
  COMMENT,
  GIFT,
  NONE;

  FeedTitle$ButtonStatus()
  {
    // keeps a class reference for the dalvik verification hack
    if (NotDoVerifyClasses.ENABLED)
      MobileQQ.class.getName();
  }
}

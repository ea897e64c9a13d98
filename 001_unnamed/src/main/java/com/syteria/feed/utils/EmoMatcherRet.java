/*
 * Plain result holder: an index plus text and replacement strings, both started as empty strings
 * rather than null.
 */
package com.syteria.feed.utils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EmoMatcherRet
{
  public int matchIndex;
  public String emoReplacement;
  public String emoText;

  public EmoMatcherRet()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.emoText = "";
    this.emoReplacement = "";
  }
}

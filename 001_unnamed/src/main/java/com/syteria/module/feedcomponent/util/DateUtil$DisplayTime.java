package com.syteria.module.feedcomponent.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class DateUtil$DisplayTime
{
  /**
   * Both fields are package-private, so DateUtil and other classes in this package may read them
   * directly.
   */
  String title;
  String content;

  public DateUtil$DisplayTime()
  {
    // 跨 dex 引用，避免类被预校验
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      MobileQQ.class.getName();
  }

  public DateUtil$DisplayTime(java.lang.String title, java.lang.String content)
  {
    this.title = title;
    this.content = content;
  }

  public java.lang.String getContent()
  {
    return this.content;
  }

  public java.lang.String getTitle()
  {
    return this.title;
  }

  /**
   * Returns the value just stored, not the previous one.
   */
  public java.lang.String setContent(java.lang.String content)
  {
    this.content = content;
    return content;
  }

  public java.lang.String setTitle(java.lang.String title)
  {
    this.title = title;
    return title;
  }
}

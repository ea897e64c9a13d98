/*
 * Logger that discards everything: every IQZlogAdapter method has an empty body, so no message is
 * written and throwables are ignored. It is the object QZlogAdapter.createDefault returns.
 */
package com.tencent.component.commonadapter.adapter.QZlog;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZlogAdapterDefault
  implements IQZlogAdapter
{
  public QZlogAdapterDefault()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void info(String tag, int level, String msg) {}
  
  @Override
  public void info(String tag, int level, String msg, Throwable throwable) {}
  
  @Override
  public void info(String tag, String msg) {}
  
  @Override
  public void info(String tag, String msg, Throwable throwable) {}
  
  /**
   * Does nothing even for a null throwable, unlike the QZLog-backed version.
   */
  @Override
  public void logException(Throwable throwable) {}
  
  @Override
  public void error(String tag, int level, String msg) {}
  
  @Override
  public void error(String tag, int level, String msg, Throwable throwable) {}
  
  @Override
  public void error(String tag, String msg) {}
  
  @Override
  public void error(String tag, String msg, Throwable throwable) {}
  
  @Override
  public void warn(String tag, String msg) {}
  
  @Override
  public void warn(String tag, String msg, Throwable throwable) {}
  
  @Override
  public void debug(String tag, String msg) {}
  
  @Override
  public void debug(String tag, String msg, Throwable throwable) {}
}

/*
 * IQZlogAdapter that forwards each call to QZLog with the same arguments. The info and error
 * overloads without a level pass level 2, while warn and debug carry no level at all.
 */
package com.tencent.component.commonadapter.adapter.QZlog;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class QZlogAdapterMQ
  implements IQZlogAdapter
{
  public QZlogAdapterMQ()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void info(String tag, int level, String msg)
  {
    QZLog.info(tag, level, msg);
  }
  
  @Override
  public void info(String tag, int level, String msg, Throwable throwable)
  {
    QZLog.info(tag, level, msg, throwable);
  }
  
  @Override
  public void info(String tag, String msg)
  {
    // Level 2 is the fixed level for all level-less info calls here.
    QZLog.info(tag, 2, msg);
  }
  
  @Override
  public void info(String tag, String msg, Throwable throwable)
  {
    QZLog.info(tag, 2, msg, throwable);
  }
  
  @Override
  public void logException(Throwable throwable)
  {
    // Logs at debug level under the tag "exception" and passes only the message, not the stack
    // trace. The throwable must not be null, because getMessage is called on it.
    QZLog.debug("exception", throwable.getMessage());
  }
  
  @Override
  public void error(String tag, int level, String msg)
  {
    QZLog.error(tag, level, msg);
  }
  
  @Override
  public void error(String tag, int level, String msg, Throwable throwable)
  {
    QZLog.error(tag, level, msg, throwable);
  }
  
  @Override
  public void error(String tag, String msg)
  {
    // Level-less error calls use the same fixed level 2 as info.
    QZLog.error(tag, 2, msg);
  }
  
  @Override
  public void error(String tag, String msg, Throwable throwable)
  {
    QZLog.error(tag, 2, msg, throwable);
  }
  
  @Override
  public void warn(String tag, String msg)
  {
    QZLog.warn(tag, msg);
  }
  
  @Override
  public void warn(String tag, String msg, Throwable throwable)
  {
    QZLog.warn(tag, msg, throwable);
  }
  
  @Override
  public void debug(String tag, String msg)
  {
    QZLog.debug(tag, msg);
  }
  
  @Override
  public void debug(String tag, String msg, Throwable throwable)
  {
    QZLog.debug(tag, msg, throwable);
  }
}

/*
 * Static front over QZLog with the same tag and message arguments. Each method forwards to QZLog;
 * the variants that take a Throwable append ",ex:" and the text from Log.getStackTraceString to
 * the message. log and logWithThrowable go to QZLog.log, the logLocal variants go to
 * QZLog.logLocal, and info and warn hand the throwable to QZLog themselves instead of appending
 * it.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class FLog
{
  public static final String TAG = "QZLog";
  /**
   * The level fields are public and not final, so error and debug use whatever value they hold at
   * call time.
   */
  public static int LEVEL_INFO = 2;
  public static int LEVEL_DEBUG = 1;
  public static int LEVEL_ERROR = 4;
  /** Step-by-step detail goes with the debug level, warnings with the info level. */
  public static int LEVEL_VERBOSE = 1;
  public static int LEVEL_WARN = 2;

  public FLog()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static void error(String paramString1, String paramString2, Throwable paramThrowable)
  {
    // Log.getStackTraceString returns an empty string for a null throwable, so error("Feed", "load
    // failed", null) logs at level 4 the text "load failed,ex:" with nothing after it.
    String str = Log.getStackTraceString(paramThrowable);
    QZLog.log(paramString1, LEVEL_ERROR, paramString2 + ",ex:" + str);
  }

  public static void debug(String paramString1, String paramString2)
  {
    QZLog.log(paramString1, LEVEL_DEBUG, paramString2);
  }

  public static void log(String paramString1, int paramInt, String paramString2)
  {
    QZLog.log(paramString1, paramInt, paramString2);
  }

  public static void logWithThrowable(String paramString1, int paramInt, String paramString2, Throwable paramThrowable)
  {
    String str = Log.getStackTraceString(paramThrowable);
    QZLog.log(paramString1, paramInt, paramString2 + ",ex:" + str);
  }

  public static void logLocal(String paramString1, int paramInt, String paramString2)
  {
    QZLog.logLocal(paramString1, paramInt, paramString2);
  }

  public static void logLocalWithThrowable(String paramString1, int paramInt, String paramString2, Throwable paramThrowable)
  {
    String str = Log.getStackTraceString(paramThrowable);
    QZLog.logLocal(paramString1, paramInt, paramString2 + ",ex:" + str);
  }

  public static void info(String paramString1, String paramString2)
  {
    QZLog.info(paramString1, paramString2, null);
  }

  public static void infoWithThrowable(String paramString1, String paramString2, Throwable paramThrowable)
  {
    QZLog.info(paramString1, paramString2, paramThrowable);
  }

  public static void warn(String paramString1, String paramString2)
  {
    QZLog.warn(paramString1, paramString2, null);
  }

  public static void warnWithThrowable(String paramString1, String paramString2, Throwable paramThrowable)
  {
    QZLog.warn(paramString1, paramString2, paramThrowable);
  }

  public static boolean isDebugEnabled()
  {
    return QZLog.isDebugEnabled();
  }

  public static boolean isReportEnabled()
  {
    return QZLog.isReportEnabled();
  }
}

/*
 * Packs the .txt logs written by WriteLogFile into one zip and schedules uploads on the monitor's
 * background handler. createLooperLogFile names the zip, passes the current .txt files to
 * PerformanceMonitorEnv.packFiles and then deletes them. uploadIfConnected posts an UploadLogTask
 * only when the conditions it checks are met.
 */
package com.tencent.component.performancemonitor.log;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import mqq.app.MobileQQ;

import unnamed.UploadLogTask;

public class UploadMonitorLog
{
  private static final String TAG = WriteLogFile.class.getSimpleName();
  private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

  public UploadMonitorLog()
  {
    // Class-verification guard: only references MobileQQ when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static File getLogFile()
  {
    return createLooperLogFile();
  }

  private static File createLooperLogFile()
  {
    // Starts as the raw millisecond count, so a name still exists if date formatting throws.
    String timestamp = "" + System.currentTimeMillis();
    try
    {
      timestamp = fileNameFormat.format(new Date());
    }
    catch (Throwable e)
    {
      // keep the raw millisecond timestamp
    }
    // The zip is created in the same log directory but ends in .log.zip, so the .txt filter used
    // for packing and deleting never returns it.
    File zipFile = WriteLogFile.getLogFile("Monitor_looper_" + timestamp);
    PerformanceMonitorEnv env = PerformanceMonitorEnv.getInstance();
    File[] logFiles = WriteLogFile.listLogFiles();
    env.packFiles(logFiles, zipFile);
    // The source files are deleted as soon as packFiles returns, whatever packFiles did. A null
    // array means the log directory did not exist.
    if (logFiles != null)
      for (File logFile : logFiles)
        logFile.delete();
    return zipFile;
  }

  public static void postUploadTask()
  {
    PerformanceMonitorEnv.getInstance().getBackgroundHandler().post(new UploadLogTask());
  }

  public static void uploadIfConnected()
  {
    NetworkInfo networkInfo;
    try
    {
      networkInfo = ((ConnectivityManager)PerformanceMonitorEnv.getInstance().getContext().getSystemService("connectivity")).getActiveNetworkInfo();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      networkInfo = null;
    }
    // An upload needs both a connected active network and a nonzero monitor level. A failed
    // network lookup counts as offline.
    if ((networkInfo != null) && (networkInfo.isConnected()) && (PerformanceMonitorEnv.getInstance().getMonitorLevel() != 0))
      postUploadTask();
  }
}

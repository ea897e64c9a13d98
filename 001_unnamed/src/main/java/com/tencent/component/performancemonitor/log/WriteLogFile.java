/*
 * Writes monitor text logs into a log directory, and lists or deletes the .txt files in it. The
 * directory is on external storage when that is mounted and writable, and otherwise under the data
 * directory. Writes and bulk deletes serialize on one shared lock, which getLock also exposes so
 * other code can hold it. Cleanup can also be handed off to an OldLogCleanupTask on the monitor's
 * background handler.
 */
package com.tencent.component.performancemonitor.log;

import android.os.Environment;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

import mqq.app.MobileQQ;

import unnamed.OldLogCleanupTask;

public class WriteLogFile
{
  /**
   * Guards writeLog and deleteLogFiles. Because writeLog is only reached while this lock is held,
   * its two shared SimpleDateFormat instances are not used concurrently from this class.
   */
  private static final Object lock = new Object();
  private static final SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS");
  private static final SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private static final long TWO_DAYS_MILLIS = 172800000L;
  private static int logDirState = -1;

  public WriteLogFile()
  {
    // Class-verification guard: only references MobileQQ when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static Object getLock()
  {
    return lock;
  }

  public static String writeLooperLog(String content)
  {
    synchronized (lock)
    {
      return writeLog("looper", content);
    }
  }

  public static String writeLogcatLog(String content)
  {
    synchronized (lock)
    {
      return writeLog("logcat", content);
    }
  }

  public static File[] listLogFiles()
  {
    File logDir = new File(getLogDirPath());
    // Returns null, not an empty array, when the directory is missing or is not a directory.
    return (logDir.exists()) && (logDir.isDirectory()) ? logDir.listFiles(new TxtFileFilter()) : null;
  }

  public static void postCleanupTask()
  {
    PerformanceMonitorEnv.getInstance().getBackgroundHandler().post(new OldLogCleanupTask());
  }

  public static void deleteLogFiles()
  {
    synchronized (lock)
    {
      try
      {
        File[] logFiles = listLogFiles();
        if ((logFiles != null) && (logFiles.length > 0))
        {
          for (File logFile : logFiles)
          {
            logFile.delete();
          }
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      return;
    }
  }

  private static String getLogDirPath()
  {
    try
    {
      // External storage is used only when it is mounted and writable. Any exception falls through
      // to the data-directory path.
      if ("mounted".equals(Environment.getExternalStorageState()))
      {
        File storageDir = Environment.getExternalStorageDirectory();
        if ((storageDir != null) && (storageDir.canWrite()))
          return storageDir.getPath() + "/tencent/qzone/performance/log";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return Environment.getDataDirectory().getAbsolutePath() + "/performance/log";
  }

  // Appends the content to a timestamped .txt file; returns its path, or "" if the path was never built
  private static String writeLog(String logType, String content)
  {
    String path = "";
    BufferedWriter writer = null;
    try
    {
      File logDir = new File(getLogDirPath());
      // The result of mkdirs is not checked. If the directory still does not exist, opening the
      // stream throws, and the error is printed below.
      if (!logDir.exists())
        logDir.mkdirs();
      long now = System.currentTimeMillis();
      String fileTime = fileTimeFormat.format(Long.valueOf(now));
      // The name is the type, a dash, the millisecond timestamp and .txt, for example
      // looper-<yyyy-MM-dd_HH-mm-ss.SSS>.txt. Two writes in the same millisecond share one file,
      // and append mode keeps both entries.
      path = logDir.getAbsolutePath() + "/" + logType + "-" + fileTime + ".txt";
      writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true), "UTF-8"));
      // Each entry starts with a line of stars and a write-time header, followed by a blank line
      // and the content.
      writer.write("\r\n**********************\r\n");
      writer.write(logTimeFormat.format(Long.valueOf(now)) + "(write log time)");
      writer.write("\r\n");
      writer.write("\r\n");
      writer.write(content);
      writer.write("\r\n");
      writer.flush();
      writer.close();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    finally
    {
      // A second close of an already closed BufferedWriter does nothing. This close only matters
      // when a write threw before the explicit close.
      if (writer != null)
      {
        try
        {
          writer.close();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // path is set before the file is opened, so a failed write still returns the intended path.
    // Only a failure before that point returns an empty string.
    return path;
  }

  public static File getLogFile(String name)
  {
    // The .log.zip suffix keeps these archives out of TxtFileFilter's results, so listLogFiles and
    // deleteLogFiles never touch them.
    return new File(getLogDirPath() + "/" + name + ".log.zip");
  }

  static class TxtFileFilter
    implements FilenameFilter
  {
    private String suffix;

    public TxtFileFilter()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.suffix = ".txt";
    }

    @Override
    public boolean accept(File dir, String name)
    {
      // The suffix match is case-sensitive, so only names ending exactly in lower-case .txt are
      // accepted.
      return name.endsWith(this.suffix);
    }
  }
}

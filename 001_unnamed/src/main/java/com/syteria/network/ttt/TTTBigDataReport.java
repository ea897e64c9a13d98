/*
 * Buffers feed action flows and turns them into batched session reports that are written under a
 * storage directory. One instance, created lazily through a holder class, owns a temp-list manager
 * sized by the batch size and the raw flow list taken from it, while session id and report type
 * are static and are also read by the realtime path. The work runs on background tasks:
 * reportFeedAsync and flushReportData queue tasks, outputReportData posts a task only for a
 * positive size, and the static accessors give those tasks the private state and helpers.
 * outputDir stays null until init or setOutputDir sets it.
 */
package com.syteria.network.ttt;

import ELABORATE_FEED_REPORT.feed_report_info;
import ELABORATE_FEED_REPORT.session_report;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.biz.common.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.FeedReportTask;
import unnamed.FlushAllReportTask;
import unnamed.OutputReportDataTask;

public class TTTBigDataReport
{
  /**
   * Static and volatile, so a value set on one thread is seen by later reads on others, including
   * TTTRealtimeReport, which reads the session id and report type through the singleton.
   */
  private static volatile long sessionId;
  private static volatile int reportType;
  private String storageSubDir = "far";
  /**
   * Built from storageSubDir when the instance is created, which works only because storageSubDir
   * is declared and set above it; with '/' as separator it is /mnt/sdcard/far/. Changing
   * storageSubDir later does not update it.
   */
  private final String basePath = File.separator + "mnt" + File.separator + "sdcard" + File.separator + this.storageSubDir + File.separator;
  /**
   * Default batch size; the constructor sets the same value, and init replaces it and rebuilds the
   * temp list manager.
   */
  private int batchSize = 1000;
  private ArrayList<TTTRawActionFlow> rawActionFlows;
  private TTTActionFlowTempListManager tempListManager;
  private final String tag = "TTTBigDataReport";
  /**
   * Reset to zero together with each buffer rebuild in the constructor and in init.
   */
  private volatile int flowCount;
  /**
   * Static, so one value is shared by every caller.
   */
  private static String outputDir;

  // Accessors used by the background report tasks.
  public static int getFlowCount(TTTBigDataReport paramTTTBigDataReport)
  {
    return paramTTTBigDataReport.flowCount;
  }

  public static int setFlowCount(TTTBigDataReport paramTTTBigDataReport, int paramInt)
  {
    paramTTTBigDataReport.flowCount = paramInt;
    // Returns the value just stored, so a caller can assign and use it in one expression.
    return paramInt;
  }

  public static TTTActionFlowTempListManager getTempListManager(TTTBigDataReport paramTTTBigDataReport)
  {
    return paramTTTBigDataReport.tempListManager;
  }

  public static String getOutputDir()
  {
    return outputDir;
  }

  public static String getBasePath(TTTBigDataReport paramTTTBigDataReport)
  {
    return paramTTTBigDataReport.basePath;
  }

  public static String resolveSubDirPath(TTTBigDataReport paramTTTBigDataReport, String paramString)
  {
    return paramTTTBigDataReport.buildSubDirPath(paramString);
  }

  public static String setOutputDir(String paramString)
  {
    outputDir = paramString;
    return paramString;
  }

  public static ArrayList getRawActionFlows(TTTBigDataReport paramTTTBigDataReport)
  {
    return paramTTTBigDataReport.rawActionFlows;
  }

  public static ArrayList setRawActionFlows(TTTBigDataReport paramTTTBigDataReport, ArrayList paramArrayList)
  {
    paramTTTBigDataReport.rawActionFlows = paramArrayList;
    return paramArrayList;
  }

  public static ArrayList toSessionReports(TTTBigDataReport paramTTTBigDataReport, ArrayList paramArrayList, int paramInt)
  {
    return paramTTTBigDataReport.buildSessionReports(paramArrayList, paramInt);
  }

  public static void postOutputReportData(TTTBigDataReport paramTTTBigDataReport, ArrayList paramArrayList, int paramInt)
  {
    paramTTTBigDataReport.outputReportData(paramArrayList, paramInt);
  }

  public static boolean writeReportFile(TTTBigDataReport paramTTTBigDataReport, String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    return paramTTTBigDataReport.writeFile(paramString1, paramString2, paramArrayOfByte);
  }

  public static int getReportType()
  {
    return reportType;
  }

  public static int getAndIncrementFlowCount(TTTBigDataReport paramTTTBigDataReport)
  {
    // Returns the count before the increment, e.g. 4 when the count goes from 4 to 5.
    return paramTTTBigDataReport.flowCount++;
  }

  public static long getSessionId()
  {
    return sessionId;
  }

  public static int getBatchSize(TTTBigDataReport paramTTTBigDataReport)
  {
    return paramTTTBigDataReport.batchSize;
  }

  /**
   * Private, so the holder class is the only creator; the first buffer comes from the manager that
   * later takes lists back in buildSessionReports.
   */
  private TTTBigDataReport()
  {
    // When the flag is set, naming the class forces MobileQQ to load; the result is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.batchSize = 1000;
    this.tempListManager = new TTTActionFlowTempListManager(this.batchSize);
    this.rawActionFlows = this.tempListManager.getTempList();
    this.flowCount = 0;
  }

  public static final TTTBigDataReport getInstance()
  {
    // The holder class is initialized on the first call, and the JVM runs class initialization
    // once, so every caller gets the same instance without locking.
    return SingletonHolder.instance;
  }

  /**
   * Sets the static session id and report type for all later reports, widening the byte type to
   * int. Only a changed batch size rebuilds the manager and buffer, dropping buffered flows and
   * resetting the count; a repeat call with the same size keeps them. A null paramString throws
   * NullPointerException in buildSubDirPath.
   */
  public void init(long paramLong, byte paramByte, int batchSize, String paramString)
  {
    FLog.logLocal("TTTBigDataReport", FLog.LEVEL_DEBUG, "init");
    sessionId = paramLong;
    reportType = paramByte;
    if (batchSize != this.batchSize)
    {
      this.batchSize = batchSize;
      this.tempListManager = new TTTActionFlowTempListManager(this.batchSize);
      this.rawActionFlows = this.tempListManager.getTempList();
      this.flowCount = 0;
    }
    outputDir = buildSubDirPath(paramString);
  }

  public int getCurrentReportType()
  {
    return reportType;
  }

  public long getCurrentSessionId()
  {
    return sessionId;
  }

  /**
   * Returns at once after queuing a FeedReportTask; the task receives paramInt5 before paramInt4,
   * the reverse of this method's order.
   */
  protected void reportFeedAsync(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5)
  {
    GlobalEnv.runOnBackground(new FeedReportTask(this, paramBusinessFeedData, paramInt1, paramInt2, paramInt3, paramLong, paramMap, paramInt5, paramInt4));
  }

  /**
   * Always returns true, since it only queues FlushAllReportTask and neither waits for nor checks
   * its outcome.
   */
  public boolean flushReportData()
  {
    FLog.info("TTTBigDataReport", "boolean outputReportData" + "");
    GlobalEnv.runOnBackground(new FlushAllReportTask(this));
    return true;
  }

  private void outputReportData(ArrayList<TTTRawActionFlow> paramArrayList, int paramInt)
  {
    FLog.info("TTTBigDataReport", "outputReportData, size: " + paramInt);
    // A zero or negative size posts nothing, so an empty buffer never produces an output task.
    if (paramInt > 0)
      GlobalEnv.postActionRecord(new OutputReportDataTask(this, paramArrayList, paramInt));
  }

  /**
   * Groups the first paramInt flows by session and then by feed, appending each action in list
   * order; paramInt must not exceed the list size. For flows (session 5, feed 0), (5, 1), (5, 0)
   * the result is one session whose feed 0 holds two actions and feed 1 holds one. Both lookups
   * are linear scans.
   */
  private ArrayList<session_report> buildSessionReports(ArrayList<TTTRawActionFlow> paramArrayList, int paramInt)
  {
    ArrayList localArrayList = new ArrayList();
    int i = 0;
    while (i < paramInt)
    {
      session_report localsession_report = findOrCreateSession(localArrayList, paramArrayList.get(i).sessionReqId);
      findOrCreateFeed(localsession_report, paramArrayList.get(i).feedIndex, paramArrayList.get(i).feedCookie).vecActionFlow.add(paramArrayList.get(i).actionFlow);
      i++;
    }
    // Recycled only after every read, because the list goes back to the manager and the caller
    // must not use it afterwards.
    this.tempListManager.recycleTempList(paramArrayList);
    return localArrayList;
  }

  /**
   * Finds the session by linear search. A session stores the id cast to int (the struct's field),
   * and the lookup compares with the same cast, so every flow with the same id joins its session.
   */
  private session_report findOrCreateSession(ArrayList<session_report> paramArrayList, long paramLong)
  {
    for (int i = 0; ; i++)
    {
      if (i >= paramArrayList.size())
      {
        session_report localsession_report = new session_report((int)paramLong, new ArrayList());
        paramArrayList.add(localsession_report);
        return localsession_report;
      }
      if (paramArrayList.get(i).uReqId == (int)paramLong)
        return paramArrayList.get(i);
    }
  }

  /**
   * Matches feeds by index alone, so a new feed keeps the cookie map of the first flow with that
   * index and later flows' cookies are ignored; feeds stay in order of first appearance.
   */
  private feed_report_info findOrCreateFeed(session_report paramsession_report, int paramInt, Map<Integer, String> paramMap)
  {
    for (int i = 0; ; i++)
    {
      if (i >= paramsession_report.vecFeedReportInfo.size())
      {
        feed_report_info localfeed_report_info = new feed_report_info(paramMap, paramInt, new ArrayList());
        paramsession_report.vecFeedReportInfo.add(localfeed_report_info);
        return localfeed_report_info;
      }
      if (paramsession_report.vecFeedReportInfo.get(i).uFeedIndex == paramInt)
        return paramsession_report.vecFeedReportInfo.get(i);
    }
  }

  public void setSessionId(long paramLong)
  {
    sessionId = paramLong;
  }

  public void setReportType(int paramInt)
  {
    reportType = paramInt;
  }

  /**
   * Creates the directory paramString1 if it is absent, then writes the whole array to the file at
   * paramString2, replacing any content. Any exception prints its trace and yields false; the
   * finally block closes the stream on every path, including the return of true.
   */
  private boolean writeFile(String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    FileOutputStream localFileOutputStream = null;
    try
    {
      File localFile = new File(paramString1);
      if (!localFile.exists())
        localFile.mkdirs();
      localFileOutputStream = new FileOutputStream(paramString2);
      localFileOutputStream.write(paramArrayOfByte);
      return true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return false;
    }
    finally
    {
      Util.closeStream(localFileOutputStream);
    }
  }

  /**
   * Appends the sub directory and a trailing separator, adding a separator first only when one is
   * missing: /data/x and /data/x/ both give /data/x/far/.
   */
  private String buildSubDirPath(String paramString)
  {
    if (paramString.endsWith(File.separator))
      return paramString + this.storageSubDir + File.separator;
    return paramString + File.separator + this.storageSubDir + File.separator;
  }

  static class SingletonHolder
  {
    private static final TTTBigDataReport instance = new TTTBigDataReport();

    private SingletonHolder()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }
  }
}

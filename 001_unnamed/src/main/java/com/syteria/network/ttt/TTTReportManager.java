/*
 * Single entry point for callers that report feed actions. Each report overload fills the
 * arguments it lacks with defaults (no cookie map, no feed, index -1000, 0 for the last int, no
 * callback). It then calls reportWithCallback, which queues one RealtimeReportTask on the
 * background so callers never block. The private reportRealtime and reportBigData paths forward to
 * the realtime sender and the buffered big-data reporter, and the static dispatch methods expose
 * them to the queued task.
 */
package com.syteria.network.ttt;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.RealtimeReportTask;

public class TTTReportManager
{
  /**
   * The overloads that take no BusinessFeedData pass the literal -1000 as the feed index, which
   * equals this constant.
   */
  public static final int NO_DATA_INDEX = -1000;
  private static TTTReportManager instance;

  public TTTReportManager()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // Accessors used by the background report task.
  public static void dispatchBigData(TTTReportManager paramTTTReportManager, int paramInt1, int paramInt2, int paramInt3, long paramLong, Map paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5)
  {
    paramTTTReportManager.reportBigData(paramInt1, paramInt2, paramInt3, paramLong, paramMap, paramBusinessFeedData, paramInt4, paramInt5);
  }

  public static void dispatchRealtime(TTTReportManager paramTTTReportManager, int paramInt1, int paramInt2, int paramInt3, long paramLong, Map paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    paramTTTReportManager.reportRealtime(paramInt1, paramInt2, paramInt3, paramLong, paramMap, paramBusinessFeedData, paramInt4, paramInt5, paramTTTRealTimeReportFinishIml);
  }

  /**
   * The second check inside the lock stops a second construction when two threads both see null
   * before either takes the lock; once the instance exists, later calls skip the lock.
   */
  public static TTTReportManager getInstance()
  {
    if (instance == null)
    {
      synchronized (TTTReportManager.class)
      {
        if (instance == null)
          instance = new TTTReportManager();
      }
    }
    return instance;
  }

  /**
   * Fewest arguments: no map, feed or callback, feed index -1000 and 0 for the last int.
   */
  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, null, null, -1000, 0, null);
  }

  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, null, null, -1000, 0, paramTTTRealTimeReportFinishIml);
  }

  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, paramMap, null, -1000, 0, null);
  }

  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, paramMap, null, -1000, 0, paramTTTRealTimeReportFinishIml);
  }

  /**
   * Same defaults, but the caller supplies the feed and its index.
   */
  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, BusinessFeedData paramBusinessFeedData, int paramInt4)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, null, paramBusinessFeedData, paramInt4, 0, null);
  }

  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, BusinessFeedData paramBusinessFeedData, int paramInt4, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, null, paramBusinessFeedData, paramInt4, 0, paramTTTRealTimeReportFinishIml);
  }

  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, null, paramBusinessFeedData, paramInt4, paramInt5, null);
  }

  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, null, paramBusinessFeedData, paramInt4, paramInt5, paramTTTRealTimeReportFinishIml);
  }

  /**
   * The only overload that takes both a cookie map and a feed; it leaves only the callback null.
   */
  public void report(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5)
  {
    reportWithCallback(paramInt1, paramInt2, paramInt3, paramLong, paramMap, paramBusinessFeedData, paramInt4, paramInt5, null);
  }

  /**
   * Returns immediately. The task is built with paramInt2, paramInt3 and then paramInt1, an order
   * different from this method's, so a change to either signature must keep the two in step.
   */
  public void reportWithCallback(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    GlobalEnv.runOnBackground(new RealtimeReportTask(this, paramInt2, paramInt3, paramInt1, paramLong, paramMap, paramBusinessFeedData, paramInt4, paramInt5, paramTTTRealTimeReportFinishIml));
  }

  /**
   * Its paramInt5 ends up packed at bit 12 of the action code and paramInt4 becomes the feed
   * index, as traced through TTTRealtimeReport.buildActionFlow and TTTRawActionFlow.setData.
   */
  private void reportRealtime(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    TTTRealtimeReport.getInstance().reportRealtime(paramInt1, paramInt2, paramInt3, paramLong, paramMap, paramBusinessFeedData, paramInt4, paramInt5, paramTTTRealTimeReportFinishIml);
  }

  /**
   * Goes through the big-data singleton, whose reportFeedAsync queues a further background task,
   * so the report passes through two background queues.
   */
  private void reportBigData(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5)
  {
    TTTBigDataReport.getInstance().reportFeedAsync(paramInt1, paramInt2, paramInt3, paramLong, paramMap, paramBusinessFeedData, paramInt4, paramInt5);
  }
}

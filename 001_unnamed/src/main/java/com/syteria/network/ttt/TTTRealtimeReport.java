/*
 * Sends one action as its own report right away instead of buffering it. reportRealtime builds a
 * raw flow stamped with the current session id and report type from the TTTBigDataReport singleton
 * and wraps it in one session holding one feed holding one action. It then JCE-encodes that
 * request and hands it under key 1 to TTTWNSRequestHelper along with the callback.
 */
package com.syteria.network.ttt;

import ELABORATE_FEED_REPORT.comm_qzone_report_req;
import ELABORATE_FEED_REPORT.elaborate_feed_report_req;
import ELABORATE_FEED_REPORT.feed_report_info;
import ELABORATE_FEED_REPORT.session_report;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class TTTRealtimeReport
{
  private static TTTRealtimeReport instance;
  public static final String reportTag = "TTTRealTimeReport";

  public TTTRealtimeReport()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Creates the instance lazily on the first call and returns the stored one after that.
   */
  public static TTTRealtimeReport getInstance()
  {
    if (instance == null)
    {
      synchronized (TTTRealtimeReport.class)
      {
        instance = new TTTRealtimeReport();
      }
    }
    return instance;
  }

  protected void reportRealtime(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5, TTTRealTimeReportFinishIml paramTTTRealTimeReportFinishIml)
  {
    TTTWNSRequestHelper.getInstance().sendRequest("TTTRealTimeReport", buildRequest(buildActionFlow(paramInt1, paramInt2, paramInt3, paramLong, paramMap, paramBusinessFeedData, paramInt4, paramInt5)), paramTTTRealTimeReportFinishIml);
  }

  /**
   * Argument order into setData: paramInt5 becomes setData's paramInt4, which is packed at bit 12,
   * paramInt4 becomes the feed index, and the report type is packed at bit 8.
   */
  private TTTRawActionFlow buildActionFlow(int paramInt1, int paramInt2, int paramInt3, long paramLong, Map<Integer, String> paramMap, BusinessFeedData paramBusinessFeedData, int paramInt4, int paramInt5)
  {
    long l = TTTBigDataReport.getInstance().getCurrentSessionId();
    int i = TTTBigDataReport.getInstance().getCurrentReportType();
    // The cookie map is the feed's click stream report, or null when there is no feed or the feed
    // has no operation info.
    Map localMap = (paramBusinessFeedData != null) && (paramBusinessFeedData.getOperationInfoV2() != null) ? paramBusinessFeedData.getOperationInfoV2().clickStreamReport : null;
    TTTRawActionFlow localTTTRawActionFlow = new TTTRawActionFlow();
    localTTTRawActionFlow.setData(paramInt1, paramInt2, paramInt3, paramLong, paramMap, l, paramInt5, paramInt4, i, localMap);
    return localTTTRawActionFlow;
  }

  private comm_qzone_report_req buildRequest(TTTRawActionFlow paramTTTRawActionFlow)
  {
    feed_report_info localfeed_report_info = new feed_report_info(paramTTTRawActionFlow.feedCookie, paramTTTRawActionFlow.feedIndex, new ArrayList());
    localfeed_report_info.vecActionFlow.add(paramTTTRawActionFlow.actionFlow);
    // The session id is cast to int to fit the struct, the same cast TTTBigDataReport uses when it
    // groups sessions.
    session_report localsession_report = new session_report((int)paramTTTRawActionFlow.sessionReqId, new ArrayList());
    localsession_report.vecFeedReportInfo.add(localfeed_report_info);
    elaborate_feed_report_req localelaborate_feed_report_req = new elaborate_feed_report_req(new ArrayList());
    localelaborate_feed_report_req.vecSessionReport.add(localsession_report);
    byte[] arrayOfByte = GlobalEnv.encodeJce(localelaborate_feed_report_req);
    HashMap localHashMap = new HashMap();
    // The encoded request is the only map entry, under key 1.
    localHashMap.put(Integer.valueOf(1), arrayOfByte);
    return new comm_qzone_report_req(localHashMap);
  }
}

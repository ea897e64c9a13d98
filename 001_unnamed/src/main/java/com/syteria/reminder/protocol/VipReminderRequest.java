package com.syteria.reminder.protocol;

import NS_VipReminderSvrProto.GetReminderReq;
import NS_VipReminderSvrProto.ReportReminderReq;

import com.syteria.common.protocol.request.QZoneRequest;

import cooperation.qzone.QUA;

import java.util.HashMap;
import java.util.Map;

public class VipReminderRequest extends QZoneRequest
{
  /**
   * Type 0 selects the "get" request and type 1 the "report" request. Each value must match a case
   * in the constructor, getFullCmdByType and getCmdString.
   */
  public static final int TYPE_GET = 0;
  public static final String CMD_GET = "get";
  public static final int TYPE_REPORT = 1;
  public static final String CMD_REPORT = "report";
  public static final String VIP_GET_CMD = "vipreminder.get";
  public static final String VIP_REPORT_CMD = "vipreminder.report";
  private int requestType = 0;

  /**
   * A report of what the user did with the reminder: action 1 for shown, 2 for clicked. The action
   * rides in the report value after the reminder's trace, as "&act=" and the number.
   */
  public VipReminderRequest(int type, long uin, String trace, int action)
  {
    this(type, uin, trace);
    if (this.req instanceof ReportReminderReq)
    {
      ReportReminderReq report = (ReportReminderReq)this.req;
      report.sReportValue = (trace == null ? "" : trace) + "&act=" + action;
    }
  }

  public VipReminderRequest(int paramInt, long paramLong, String paramString)
  {
    // The command must be passed to super before anything else runs, so it is derived statically
    // from the type. Any unknown type maps to "vipreminder.get".
    super(getFullCmdByType(paramInt));
    Map localHashMap = new HashMap();
    localHashMap.put("CMD_CHECK_OS", "android");
    localHashMap.put("CMD_CHECK_APP_VER", "");
    // For a type other than 0 or 1, req is never assigned. requestType stays 0, so
    // getCmdString still answers "get".
    switch (paramInt)
    {
    case 0:
    {
      GetReminderReq localGetReminderReq = new GetReminderReq(paramLong, 2, QUA.getQUA(), "", localHashMap);
      localGetReminderReq.uiUin = paramLong;
      this.req = localGetReminderReq;
      this.requestType = 0;
      break;
    }
    case 1:
    {
      ReportReminderReq localReportReminderReq = new ReportReminderReq();
      localReportReminderReq.uiUin = paramLong;
      // Both request kinds use zone id 2.
      localReportReminderReq.iZoneId = 2;
      localReportReminderReq.sReportValue = paramString;
      this.req = localReportReminderReq;
      this.requestType = 1;
      break;
    }
    default:
      break;
    }
  }

  private static String getFullCmdByType(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return "vipreminder.get";
    case 0:
      return "vipreminder.get";
    case 1:
    }
    return "vipreminder.report";
  }

  /**
   * The request key is the full command name, so every request of one type shares a key.
   */
  @Override
  public String getRequestKey()
  {
    return getCmdString();
  }

  @Override
  public String getCmdString()
  {
    switch (this.requestType)
    {
    default:
      return "get";
    case 0:
      return "get";
    case 1:
    }
    return "report";
  }
}

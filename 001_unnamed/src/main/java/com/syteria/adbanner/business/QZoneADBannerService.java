/*
 * Fetches ad banners and reports what users did with them, through one shared service instance.
 * Each public call builds a request and wraps it in a QZoneTask. The task type is 0 for a query or
 * 1 for a report, and this object is named as listener before the task goes to the business
 * looper. When the task comes back, onTaskResponse picks the handler by that type. The query
 * handler turns the response units into BusinessADBannerData in a Bundle, and both handlers send a
 * result to the caller's Handler.
 */
package com.syteria.adbanner.business;

import NS_MOBILE_AD_BANNER.QueryADBannerRsp;
import NS_MOBILE_AD_BANNER.QueryADBannerUnit;
import NS_MOBILE_AD_BANNER.ReportBannerOpUnit;

import android.os.Bundle;
import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;

import cooperation.qzone.QUA;

import java.util.ArrayList;

import unnamed.ADBannerServiceSingleton;

public class QZoneADBannerService
  implements IQZoneServiceListener
{
  /**
   * These equal the task types 0 and 1 that sendQuery, sendOpReport and onTaskResponse write as
   * literals, so each pair must change together.
   */
  private static final int ACTION_QUERY = 0;
  private static final int ACTION_REPORT = 1;
  private static final Singleton singleton = new ADBannerServiceSingleton();
  private static final String TAG = "QZoneADBannerService";

  public static QZoneADBannerService getInstance()
  {
    return (QZoneADBannerService)singleton.get(null);
  }

  private void handleQueryResponse(QZoneTask task)
  {
    // A failed task is only logged; whether the result succeeds then depends on whether a
    // non-empty banner list came back.
    if (!task.succeeded())
      QZLog.e("QZoneADBannerService", "task failed  task.mResultCode: " + task.resultCode + " " + task.resultMsg + " " + task.taskType + " " + task.resultCode);
    QZoneResult result = task.createResult(999947);
    QueryADBannerRsp rsp = (QueryADBannerRsp)task.request.rsp;
    ArrayList banners;
    if (rsp == null)
      banners = null;
    else
      banners = rsp.vecAdBanner;
    // A missing response, a missing list or an empty list all end here with a failed result and no
    // data.
    if ((banners == null) || (banners.size() <= 0))
    {
      result.setSucceed(false);
      task.sendResult(result);
      return;
    }
    ArrayList bannerDataList = new ArrayList();
    int size = banners.size();
    for (int i = 0; i < size; ++i)
    {
      BusinessADBannerData bannerData = new BusinessADBannerData();
      QueryADBannerUnit unit = (QueryADBannerUnit)banners.get(i);
      bannerData.eAdType = unit.eAdType;
      bannerData.iAdID = unit.iAdID;
      // Each unit must carry an sShowTimeRange, whose begin and end are copied flat onto the
      // banner data.
      bannerData.iTimeBegin = unit.sShowTimeRange.iTimeBegin;
      bannerData.iTimeEnd = unit.sShowTimeRange.iTimeEnd;
      bannerData.iTraceID = unit.iTraceID;
      bannerData.strJmpUrl = unit.strJmpUrl;
      bannerData.strPicUrl = unit.strPicUrl;
      bannerData.priority = unit.priority;
      bannerData.report_info = unit.report_info;
      bannerData.schemeUrl = unit.strSchemeUrl;
      bannerDataList.add(bannerData);
    }
    Bundle bundle = new Bundle();
    // Receivers must read the list under this exact key.
    bundle.putParcelableArrayList("ADBannerDate", bannerDataList);
    result.setData(bundle);
    task.sendResult(result);
  }

  private void handleReportResponse(QZoneTask task)
  {
    QZoneResult result = task.createResult(1000018);
    if (!task.succeeded())
    {
      QZLog.e("QZoneADBannerService", "task failed task.mResultCode: " + task.resultCode + " " + task.resultMsg + " " + task.taskType);
      result.setSucceed(false);
    }
    else
    {
      result.setSucceed(true);
    }
    task.sendResult(result);
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    // Types other than 0 and 1 are ignored, so no result reaches the handler.
    switch (task.taskType)
    {
    case 0:
      handleQueryResponse(task);
      break;
    case 1:
      handleReportResponse(task);
      break;
    default:
      break;
    }
  }

  public void queryBanners(Handler handler, int detailInfo)
  {
    // Queries always use board id 1 and app source id 0, with the current login's uin and QUA
    // string.
    sendQuery(LoginData.getInstance().getUin(), 1, QUA.getQUA(), 0L, detailInfo, handler);
  }

  public void reportBannerOp(BusinessADBannerData bannerData, int position, int opType, int extra, Handler handler)
  {
    // With null banner data nothing is sent and the handler never gets a result.
    if (bannerData != null)
    {
      ArrayList ops = new ArrayList();
      ops.add(new ReportBannerOpUnit(bannerData.iAdID, position, bannerData.iTraceID, opType, extra, bannerData.report_info));
      sendOpReport(LoginData.getInstance().getUin(), QUA.getQUA(), 0L, ops, handler);
    }
  }

  /**
   * Click, close and show differ only in the op type they pass: 2, 0 and 1.
   */
  public void reportClick(BusinessADBannerData bannerData, int position, int extra, Handler handler)
  {
    reportBannerOp(bannerData, position, 2, extra, handler);
  }

  public void reportClose(BusinessADBannerData bannerData, int position, int extra, Handler handler)
  {
    reportBannerOp(bannerData, position, 0, extra, handler);
  }

  public void reportShow(BusinessADBannerData bannerData, int position, int extra, Handler handler)
  {
    reportBannerOp(bannerData, position, 1, extra, handler);
  }

  public void sendOpReport(long uin, String qua, long appSourceId, ArrayList ops, Handler handler)
  {
    QZoneADBannerOpRptRequest request = new QZoneADBannerOpRptRequest(uin, qua, appSourceId, ops);
    QZoneTask task = new QZoneTask(request, handler, this, 1);
    QZoneBusinessLooper.getInstance().runTask(task);
  }

  public void sendQuery(long uin, int boardId, String qua, long appSourceId, int detailInfo, Handler handler)
  {
    QZoneADBannerRequest request = new QZoneADBannerRequest(uin, boardId, qua, appSourceId, detailInfo);
    QZoneTask task = new QZoneTask(request, handler, this, 0);
    QZoneBusinessLooper.getInstance().runTask(task);
  }
}

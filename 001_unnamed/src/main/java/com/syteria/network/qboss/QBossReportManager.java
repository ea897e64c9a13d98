/*
 * A singleton that sends QBoss feedback reports. Each public report method fixes an operation type
 * and calls report. That call builds a single tMobileQbossFeedBackInfo from the trace string, user
 * ID, stored uin, QUA and fixed source 2. It then wraps the one-element list in a
 * QzoneQBossReportRequest inside a QZoneTask of type 17. The task runs on QZoneBusinessLooper with
 * this manager as listener. Because onTaskResponse is empty, results are not inspected. Uin and
 * QUA are read once at construction, so later changes to them are not seen by later reports.
 */
package com.syteria.network.qboss;

import NS_MOBILE_QBOSS_PROTO.tMobileQbossFeedBackInfo;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.protocol.QzoneQBossReportRequest;

import cooperation.qzone.QUA;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QBossReportManager
  implements IQZoneServiceListener
{
  private static final String TAG = "QBossReportManager";
  private static final int taskType = 17;
  private static volatile QBossReportManager instance;
  /**
   * These three fields are fixed at construction and copied into every report built afterwards.
   */
  private String qua;
  private long uin;
  private int operSource;
  
  public static QBossReportManager getInstance()
  {
    if (instance == null) {
      synchronized (QBossReportManager.class)
      {
        if (instance == null) {
          instance = new QBossReportManager();
        }
      }
    }
    return instance;
  }
  
  private QBossReportManager()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    uin = LoginData.getInstance().getUin();
    qua = QUA.getQUA();
    // Every report from this manager carries operation source 2.
    operSource = 2;
  }
  
  private void sendReports(ArrayList<tMobileQbossFeedBackInfo> paramArrayList)
  {
    // buildInfoList never returns null, so every report call reaches the task queue; the null
    // check only matters for other callers.
    if (paramArrayList != null)
    {
      QzoneQBossReportRequest localQzoneQBossReportRequest = new QzoneQBossReportRequest(paramArrayList);
      // Task type 17 equals the taskType constant, and the response goes back to this manager's
      // onTaskResponse.
      QZoneTask localQZoneTask = new QZoneTask(localQzoneQBossReportRequest, null, this, 17);
      QZoneBusinessLooper.getInstance().runTask(localQZoneTask);
    }
  }
  
  private void report(String paramString1, String paramString2, int paramInt)
  {
    // The argument order changes here: buildInfoList takes the type before the user ID string.
    ArrayList<tMobileQbossFeedBackInfo> localArrayList = buildInfoList(paramString1, paramInt, paramString2);
    sendReports(localArrayList);
  }
  
  /**
   * paramString1 becomes the QBoss trace, paramString2 the user ID, paramInt1 the operation type
   * and paramInt2 the source.
   */
  private tMobileQbossFeedBackInfo buildInfo(String paramString1, int paramInt1, int paramInt2, String paramString2)
  {
    tMobileQbossFeedBackInfo localtMobileQbossFeedBackInfo = new tMobileQbossFeedBackInfo();
    localtMobileQbossFeedBackInfo.uiUin = uin;
    localtMobileQbossFeedBackInfo.sQBosstrace = paramString1;
    localtMobileQbossFeedBackInfo.iOperType = paramInt1;
    localtMobileQbossFeedBackInfo.iOperSource = paramInt2;
    localtMobileQbossFeedBackInfo.sQua = qua;
    localtMobileQbossFeedBackInfo.sUserID = paramString2;
    return localtMobileQbossFeedBackInfo;
  }
  
  private ArrayList<tMobileQbossFeedBackInfo> buildInfoList(String paramString1, int paramInt, String paramString2)
  {
    tMobileQbossFeedBackInfo localtMobileQbossFeedBackInfo = buildInfo(paramString1, paramInt, operSource, paramString2);
    // The capacity is 1 because each report carries exactly one feedback entry.
    ArrayList<tMobileQbossFeedBackInfo> localArrayList = new ArrayList<tMobileQbossFeedBackInfo>(1);
    localArrayList.add(localtMobileQbossFeedBackInfo);
    return localArrayList;
  }
  
  /**
   * paramString1 is the trace and paramString2 the user ID. The reportTypeN methods differ only in
   * the operation type N they pass.
   */
  public void reportType3(String paramString1, String paramString2)
  {
    report(paramString1, paramString2, 3);
  }
  
  public void reportType2(String paramString1, String paramString2)
  {
    report(paramString1, paramString2, 2);
  }
  
  public void reportType1(String paramString1, String paramString2)
  {
    report(paramString1, paramString2, 1);
  }
  
  public void reportType4(String paramString1, String paramString2)
  {
    report(paramString1, paramString2, 4);
  }
  
  public void reportType5(String paramString1, String paramString2)
  {
    report(paramString1, paramString2, 5);
  }
  
  public void reportType8(String paramString1, String paramString2)
  {
    report(paramString1, paramString2, 8);
  }
  
  /** Exposure report of an ad or operation item: iOperType 1. */
  public void reportExposure(String paramString1, String paramString2)
  {
    // Sends the same report as reportType1.
    report(paramString1, paramString2, 1);
  }
  
  public void reportExpose(String paramString1, String paramString2)
  {
    // An alias that forwards to reportExposure.
    reportExposure(paramString1, paramString2);
  }
  
  /** Click report: iOperType 2. */
  public void reportClick(String paramString1, String paramString2)
  {
    // Sends the same report as reportType2.
    report(paramString1, paramString2, 2);
  }
  
  /** Close report: iOperType 3. */
  public void reportClose(String paramString1, String paramString2)
  {
    // Sends the same report as reportType3.
    report(paramString1, paramString2, 3);
  }
  
  public void reportType7(String paramString1, String paramString2)
  {
    report(paramString1, paramString2, 7);
  }
  
  /**
   * Responses are ignored, so a failed report is neither retried nor logged here.
   */
  @Override
  public void onTaskResponse(QZoneTask paramQZoneTask) {}
}

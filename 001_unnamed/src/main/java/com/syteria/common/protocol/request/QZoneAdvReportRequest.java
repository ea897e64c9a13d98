/*
 * Builds an ad-report request. A mobile_adv_report_req carries the ad's cookie map, its position,
 * feed index and write return code, the action type and expectation, and the impression and
 * install flags. It reads nothing from the login account and does not override getAppName.
 */
package com.syteria.common.protocol.request;

import ADV_REPORT.mobile_adv_report_req;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import unnamed.QZoneAdvReportRequestCreator;

public class QZoneAdvReportRequest
  extends QZoneRequest
{
  private static final String COMMAND = "advReport";
  public static final Parcelable.Creator CREATOR = new QZoneAdvReportRequestCreator();
  
  public QZoneAdvReportRequest(Map cookie, int reportPosi, int writeReturnCode, int feedIndex, int actionType, int actionExpectation, boolean isImpression, boolean isInstalled)
  {
    super("advReport", true);
    mobile_adv_report_req request = new mobile_adv_report_req();
    request.cookie = cookie;
    // The constructor takes writeReturnCode before feedIndex, and the assignments map each one by
    // name, so argument order matters to callers.
    request.report_posi = reportPosi;
    request.feed_index = feedIndex;
    request.write_return_code = writeReturnCode;
    // client_time is taken in epoch milliseconds when the object is built, so a request that is
    // held before sending still reports its creation time.
    request.client_time = System.currentTimeMillis();
    request.action_type = actionType;
    request.action_expectation = actionExpectation;
    request.is_impression = isImpression;
    request.is_installed = isInstalled;
    this.req = request;
  }
  
  public QZoneAdvReportRequest(Parcel parcel)
  {
    super(parcel);
  }
  
  @Override
  public String getCmdString()
  {
    return "advReport";
  }
  
  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
  
  @Override
  public boolean isLoginRequired()
  {
    return true;
  }
}

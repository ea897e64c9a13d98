/*
 * Builds a visit-report request: the constructor wraps the given raw list in a
 * mobile_visit_report_req held in the inherited req field, and both overrides log through
 * CrowdLogCat before returning the command string.
 */
package com.syteria.network.report;

import NS_MOBILE_EXTRA.mobile_visit_report_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class QzoneFeedVisitorRptRequest extends QZoneRequest
{
  public static final String VISIT_REPORT_CMD = "visitReport";

  public QzoneFeedVisitorRptRequest(ArrayList list)
  {
    // Same literal as VISIT_REPORT_CMD and the values returned by getCmdString and getServiceName.
    // Change all four together.
    super("visitReport");
    // The list's element type is not checked here.
    this.req = new mobile_visit_report_req(list);
  }

  @Override
  public String getCmdString()
  {
    // The logging call has no effect on the returned value.
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWFSnHRf7NRp1nrsaQkSWU6Te0mPKGblirZ0PJ5mGjYxFiP7VWyIptSouyf9cPSP9g8xRscquykUN", 0);
    return "visitReport";
  }

  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWFSnHRf7NRp1nrsaQkSWU6Te0mPKGblirZ0PJ5mGjYxFiP7VWyIptSpLiIn+oQr3RG6amkJJRHYVPKE4p+2Ikrc=", 0);
    return "visitReport";
  }
}

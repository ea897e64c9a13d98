/*
 * Builds the request that reports banner operations: the given uin, phone QUA string, app source
 * id and list of operation records are copied into a ReportBannerOpRpt body, which becomes the
 * request's req, and the request data is left to the base class default.
 */
package com.syteria.adbanner.business;

import NS_MOBILE_AD_BANNER.ReportBannerOpRpt;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QZoneADBannerOpRptRequest extends QZoneRequest
{
  private static final String REPORT_CMD = "reportBannerOp";

  public QZoneADBannerOpRptRequest(long iUin, String strPhoneQua, long iAppSourceID, ArrayList vecBannerOp)
  {
    // The command name passed here must match getCmdString, since both name the same server
    // command.
    super("reportBannerOp");
    ReportBannerOpRpt rpt = new ReportBannerOpRpt();
    rpt.iUin = iUin;
    rpt.iAppSourceID = iAppSourceID;
    rpt.strPhoneQua = strPhoneQua;
    rpt.vecBannerOp = vecBannerOp;
    this.req = rpt;
  }

  @Override
  public String getCmdString()
  {
    return "reportBannerOp";
  }

  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
}

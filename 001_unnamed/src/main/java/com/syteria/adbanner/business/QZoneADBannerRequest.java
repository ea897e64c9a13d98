/*
 * Builds the banner query request: uin, board id, phone QUA string, app source id and detail_info
 * are copied unchanged into a QueryADBannerReq body stored as req, and the request data comes from
 * the base class default.
 */
package com.syteria.adbanner.business;

import NS_MOBILE_AD_BANNER.QueryADBannerReq;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneADBannerRequest extends QZoneRequest
{
  private static final String REQUEST_CMD = "queryADBanner";

  public QZoneADBannerRequest(long iUin, int eBoardID, String strPhoneQua, long iAppSourceID, int detail_info)
  {
    // The command name passed here must match getCmdString so the response routes back to this
    // request.
    super("queryADBanner");
    QueryADBannerReq req = new QueryADBannerReq();
    req.iUin = iUin;
    req.eBoardID = eBoardID;
    req.iAppSourceID = iAppSourceID;
    req.strPhoneQua = strPhoneQua;
    // detail_info is passed through as given; this class sets no default for it.
    req.detail_info = detail_info;
    this.req = req;
  }

  @Override
  public String getCmdString()
  {
    return "queryADBanner";
  }

  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
}

package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_setcover_list_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Request for the list of settable covers for one uin, paged by attachInfo.
 */
public class QZoneGetCoverListRequest extends QZoneRequest
{
  private static final String CMD_STRING = "getSetCoverList";

  public QZoneGetCoverListRequest(long paramLong, String paramString1, String paramString2)
  {
    super("getSetCoverList");
    // The fields are set one by one because the body is built with its no-argument constructor.
    mobile_sub_get_setcover_list_req localmobile_sub_get_setcover_list_req = new mobile_sub_get_setcover_list_req();
    localmobile_sub_get_setcover_list_req.uin = paramLong;
    localmobile_sub_get_setcover_list_req.attachInfo = paramString1;
    localmobile_sub_get_setcover_list_req.id = paramString2;
    this.req = localmobile_sub_get_setcover_list_req;
  }

  @Override
  public String getCmdString()
  {
    // Must match the command string given to the super constructor.
    return "getSetCoverList";
  }

  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
}

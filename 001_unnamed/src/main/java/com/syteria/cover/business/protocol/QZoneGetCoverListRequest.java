/*
 * Builds a getSetCoverList request: the constructor copies uin, attachInfo and id into a
 * mobile_sub_get_setcover_list_req and stores it in the inherited req field, and getRequestData
 * hands back the inherited default body.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_setcover_list_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneGetCoverListRequest extends QZoneRequest
{
  private static final String CMD_STRING = "getSetCoverList";

  public QZoneGetCoverListRequest(long uin, String attachInfo, String id)
  {
    // Uses the same command name that getCmdString returns, so both must be kept in step.
    super("getSetCoverList");
    mobile_sub_get_setcover_list_req localmobile_sub_get_setcover_list_req = new mobile_sub_get_setcover_list_req();
    localmobile_sub_get_setcover_list_req.uin = uin;
    localmobile_sub_get_setcover_list_req.attachInfo = attachInfo;
    localmobile_sub_get_setcover_list_req.id = id;
    this.req = localmobile_sub_get_setcover_list_req;
  }

  @Override
  public String getCmdString()
  {
    return "getSetCoverList";
  }

  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
}

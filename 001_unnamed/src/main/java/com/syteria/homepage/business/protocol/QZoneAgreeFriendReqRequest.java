/*
 * Builds the agreeFriendReq command request: the constructor packs the friend uin and group id
 * into a mobile_sub_agree_friendreq_req held in req, and the overrides report that command name
 * and leave body encoding to the base class default.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_agree_friendreq_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneAgreeFriendReqRequest extends QZoneRequest {
  private static final String CMD_STRING = "agreeFriendReq";

  /**
   * fuin and groupid are copied unchanged into the request body that getRequestData encodes.
   */
  public QZoneAgreeFriendReqRequest(long fuin, long groupid) {
    super(CMD_STRING);
    mobile_sub_agree_friendreq_req request = new mobile_sub_agree_friendreq_req();
    request.fuin = fuin;
    request.groupid = groupid;
    this.req = request;
  }

  @Override
  public String getCmdString() {
    return CMD_STRING;
  }

  @Override
  public String getRequestData() {
    return getDefaultRequestData();
  }
}

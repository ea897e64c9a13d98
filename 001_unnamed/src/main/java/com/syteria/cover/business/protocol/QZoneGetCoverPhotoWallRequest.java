/*
 * Builds a get-photo-wall request for the given uin with attachInfo passed through, and returns
 * the same command string as its request key.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_photo_wall_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneGetCoverPhotoWallRequest extends QZoneRequest
{
  private static final String CMD_STRING = "getPhotoWall";

  public QZoneGetCoverPhotoWallRequest(long uin, String attachInfo) {
    super("getPhotoWall");

    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }

    mobile_sub_get_photo_wall_req request = new mobile_sub_get_photo_wall_req();
    request.uin = uin;
    // attachInfo is stored as given, null included, with no check made here.
    request.attachInfo = attachInfo;
    this.req = request;
  }

  @Override
  public String getRequestKey()
  {
    return "getPhotoWall";
  }

  @Override
  public String getReportEventName() {
    // The report name is whatever the inherited getCmdString returns, not a literal written in
    // this class.
    return getCmdString();
  }
}

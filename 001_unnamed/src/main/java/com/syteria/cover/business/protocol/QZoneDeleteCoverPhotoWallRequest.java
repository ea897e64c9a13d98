/*
 * Builds a delete-photo-wall request that carries one PhotoWall entry, identified by photo id and
 * creation time. The same command string is passed to the superclass and returned as the request
 * key.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.PhotoWall;
import NS_MOBILE_MAIN_PAGE.mobile_sub_del_photo_wall_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QZoneDeleteCoverPhotoWallRequest extends QZoneRequest
{
  private static final String CMD_STRING = "delPhotoWall";

  public QZoneDeleteCoverPhotoWallRequest(String photoId, long ctime) {
    super("delPhotoWall");

    // The MobileQQ class is only touched when this static flag is set, and the returned name is
    // thrown away.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }

    mobile_sub_del_photo_wall_req request = new mobile_sub_del_photo_wall_req();
    PhotoWall photoWall = new PhotoWall();
    photoWall.photoId = photoId;
    photoWall.ctime = ctime;

    // Guards against a null list so the add below cannot throw, which leaves the request holding
    // exactly one PhotoWall.
    if (request.vecUrls == null) {
      request.vecUrls = new ArrayList<>();
    }

    request.vecUrls.add(photoWall);
    // Hands the finished payload to the inherited req field.
    this.req = request;
  }

  @Override
  public String getRequestKey()
  {
    return "delPhotoWall";
  }

  @Override
  public String getReportEventName() {
    return getCmdString();
  }
}

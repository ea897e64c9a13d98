/*
 * Builds a qunDelPhoto request in one of three forms. Each form fills a fresh qun_del_photo_req
 * with the group and album ids plus a del_type code that matches which other field is set, then
 * stores it as the request body.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_del_photo_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;
import java.util.Map;

public class QZoneDeleteQunPhotoRequest extends QZoneRequest
{
  private static final String commandName = "qunDelPhoto";

  public QZoneDeleteQunPhotoRequest(String qunId, String albumId, String photoId)
  {
    super(commandName);
    qun_del_photo_req dataReq = new qun_del_photo_req();
    dataReq.qunid = qunId;
    dataReq.albumid = albumId;
    // Code 1 goes with the single photoid field; photoid_list stays unset in this form.
    dataReq.del_type = 1;
    dataReq.photoid = photoId;
    this.req = dataReq;
  }

  public QZoneDeleteQunPhotoRequest(String qunId, String albumId, ArrayList photoIds)
  {
    super(commandName);
    qun_del_photo_req dataReq = new qun_del_photo_req();
    dataReq.qunid = qunId;
    dataReq.albumid = albumId;
    // Code 2 goes with photoid_list, which holds the caller's list object itself rather than a
    // copy.
    dataReq.del_type = 2;
    dataReq.photoid_list = photoIds;
    this.req = dataReq;
  }

  public QZoneDeleteQunPhotoRequest(String qunId, String albumId, String feedsKey, Map busiParam)
  {
    super(commandName);
    qun_del_photo_req dataReq = new qun_del_photo_req();
    dataReq.qunid = qunId;
    dataReq.albumid = albumId;
    // Code 4 goes with feedskey and busi_param; no photo id is set in this form.
    dataReq.del_type = 4;
    dataReq.feedskey = feedsKey;
    dataReq.busi_param = busiParam;
    this.req = dataReq;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }
}

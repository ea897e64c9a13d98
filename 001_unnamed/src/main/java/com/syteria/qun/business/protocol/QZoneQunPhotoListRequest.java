/*
 * Builds a qunGetPhotoList request for one group and album, and returns the reply cast to
 * qun_get_photo_list_rsp after the base class has filled rsp.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_get_photo_list_req;
import NS_MOBILE_QUN.qun_get_photo_list_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

public class QZoneQunPhotoListRequest extends QZoneRequest
{
  private static final String commandName = "qunGetPhotoList";

  public QZoneQunPhotoListRequest(int count, String attachInfo, String qunId, String photoId, Map mqqParams)
  {
    super(commandName);
    qun_get_photo_list_req dataReq = new qun_get_photo_list_req();
    // Each null string is swapped for an empty one. mqqParams is passed on as given, null
    // included, and photoId lands in albumid.
    dataReq.qunid = (qunId == null ? "" : qunId);
    dataReq.count = count;
    dataReq.attach_info = (attachInfo == null ? "" : attachInfo);
    dataReq.albumid = (photoId == null ? "" : photoId);
    dataReq.mqqinfo = mqqParams;
    this.req = dataReq;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }

  public qun_get_photo_list_rsp getResponse()
  {
    return (qun_get_photo_list_rsp)(Object)this.rsp;
  }
}

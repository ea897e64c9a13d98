/*
 * Builds a qunGetAlbumList request for one group and, once the base class has filled rsp, hands
 * back the reply as a qun_get_album_list_rsp.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_get_album_list_req;
import NS_MOBILE_QUN.qun_get_album_list_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneQunAlbumListRequest extends QZoneRequest
{
  private static final String commandName = "qunGetAlbumList";

  public QZoneQunAlbumListRequest(int count, String attachInfo, String qunId)
  {
    super(commandName);
    qun_get_album_list_req dataReq = new qun_get_album_list_req();
    dataReq.qunid = qunId;
    dataReq.count = count;
    // A null paging cursor is sent as the empty string; qunId gets no such default.
    dataReq.attach_info = (attachInfo == null ? "" : attachInfo);
    this.req = dataReq;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }

  public qun_get_album_list_rsp getResponse()
  {
    return (qun_get_album_list_rsp)(Object)this.rsp;
  }
}

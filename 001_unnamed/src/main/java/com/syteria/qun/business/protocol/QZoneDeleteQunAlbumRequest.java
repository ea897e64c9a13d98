package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_del_album_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Wraps a qun_del_album_req under the "qunDelAlbum" command; the album is named by qun id plus
 * album id.
 */
public class QZoneDeleteQunAlbumRequest extends QZoneRequest
{
  private static final String commandName = "qunDelAlbum";

  public QZoneDeleteQunAlbumRequest(String qunId, String albumId)
  {
    // The command name must be passed up before the request body is set, and getCmdString
    // returns the same constant.
    super(commandName);
    qun_del_album_req dataReq = new qun_del_album_req();
    dataReq.qunid = qunId;
    dataReq.albumid = albumId;
    this.req = dataReq;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }
}

/*
 * Builds a qunCreateAlbum request that carries the group id, the Album to create and an extra
 * parameter map. All three are stored as given, with no null checks or copies.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.Album;
import NS_MOBILE_QUN.qun_creat_album_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

public class QZoneQunCreateAlbumRequest extends QZoneRequest
{
  private static final String commandName = "qunCreateAlbum";

  public QZoneQunCreateAlbumRequest(String qunId, Album album, Map paramsMap)
  {
    super(commandName);
    qun_creat_album_req dataReq = new qun_creat_album_req();
    dataReq.qunid = qunId;
    dataReq.album = album;
    dataReq.busi_param = paramsMap;
    this.req = dataReq;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }
}

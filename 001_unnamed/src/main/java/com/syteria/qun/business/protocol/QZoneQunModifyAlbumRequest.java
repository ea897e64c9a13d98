/*
 * Builds a qunModifyAlbum request whose body holds only the given Album. No group id or other
 * field is set separately, so everything sent comes from that Album object.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.Album;
import NS_MOBILE_QUN.qun_modify_album_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneQunModifyAlbumRequest extends QZoneRequest
{
  private static final String commandName = "qunModifyAlbum";

  public QZoneQunModifyAlbumRequest(Album album)
  {
    super(commandName);
    qun_modify_album_req dataReq = new qun_modify_album_req();
    dataReq.album = album;
    this.req = dataReq;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }
}

/*
 * Builds the saGetAlbumFeeds request by packing the album id, uin, refresh and relation types, and
 * page_id into an sa_get_album_feeds_req. It also adds one fixed busi_param entry.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_get_album_feeds_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;

public class QZoneShareAlbumGetFeedsRequest extends QZoneRequest
{
  public static final String cmdName = "saGetAlbumFeeds";

  public QZoneShareAlbumGetFeedsRequest(String albumid, long uin, int refresh_type, int relation_type, int feed_id, String page_id)
  {
    super("saGetAlbumFeeds");

    sa_get_album_feeds_req req = new sa_get_album_feeds_req();
    req.albumid = albumid;
    req.uin = uin;
    req.refresh_type = refresh_type;
    req.relation_type = relation_type;
    // A null page_id is sent as an empty attach_info string.
    req.attach_info = (page_id == null ? "" : page_id);
    // busi_param may be null on a new struct, so a map is created before the fixed entry is put
    // into it.
    if (req.busi_param == null)
      req.busi_param = new HashMap();

    req.busi_param.put(Integer.valueOf(29), "1");
    this.req = req;
  }

  @Override
  public String getCmdString()
  {
    return cmdName;
  }

  @Override
  public String getRequestData()
  {
    return super.getDefaultRequestData();
  }
}

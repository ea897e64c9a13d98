/*
 * Builds the qzoneQuotePhotoFromQun request, which carries the qun id, album id, batch id,
 * description and a list of quoted photo entries. The constructor turns each NetImageInfo into an
 * s_quote_photo_info and places the finished payload in the inherited req field. getRequestKey
 * uses the superclass default key.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qzone_quote_photo_from_qun_req;
import NS_MOBILE_QUN.s_quote_photo_info;

import android.text.TextUtils;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.image.NetImageInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class QZoneQuotePicFromQunRequest extends QZoneRequest
{
  private static final String CMD_STRING = "qzoneQuotePhotoFromQun";

  /**
   * @param photos list<com.syteria.util.image.NetImageInfo>
   */
  public QZoneQuotePicFromQunRequest(String qunId, String albumId, String albumName, long batchid, ArrayList photos, String desc) {
    super("qzoneQuotePhotoFromQun");
    qzone_quote_photo_from_qun_req quotePicReq = new qzone_quote_photo_from_qun_req();
    quotePicReq.qunid = qunId;
    quotePicReq.albumid = albumId;
    quotePicReq.batchid = batchid;
    // albumhandset is set to 1 only when albumId is null or empty and albumName equals this
    // literal name. In every other case the field keeps the request object's default.
    if ((TextUtils.isEmpty(albumId)) && (albumName.equals("手机相册")))
      quotePicReq.albumhandset = 1L;
    // A null or empty list leaves the photos field unset. Each entry copies only url, uuid,
    // msgtime and groupUin, and no upload_time.
    if ((photos != null) && (!photos.isEmpty()))
    {
      ArrayList photo_list = new ArrayList();
      Iterator iterator = photos.iterator();

      while (iterator.hasNext())
      {
        NetImageInfo p = (NetImageInfo)iterator.next();
        s_quote_photo_info photoInfo = new s_quote_photo_info();
        photoInfo.url = p.getPreferredUrl();
        photoInfo.uuid = p.uuid;
        photoInfo.msgtime = p.msgTime;
        photoInfo.groupUin = p.groupUin;
        photo_list.add(photoInfo);
      }
      quotePicReq.photos = photo_list;
    }
    quotePicReq.desc = desc;
    // The payload goes into the inherited req field only after every field on it has been filled.
    req = quotePicReq;
  }

  @Override
  public String getCmdString()
  {
    return "qzoneQuotePhotoFromQun";
  }

  @Override
  public String getRequestKey()
  {
    return getDefaultRequestKey();
  }
}

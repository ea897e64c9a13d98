/*
 * Builds the qunQuotoPhotoFromQzone request, which carries the qun id, album id, batch id, sender
 * uin, client key, description and a photo list. Each NetImageInfo becomes an s_quote_photo_info
 * with its own upload time counted up from baseUploadTime. The finished payload goes into the
 * inherited req field.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_quote_photo_from_qzone_req;
import NS_MOBILE_QUN.s_quote_photo_info;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.image.NetImageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QZoneQuoteQunPhotoRequest extends QZoneRequest
{
  private static final String CMD_STRING = "qunQuotoPhotoFromQzone";

  public QZoneQuoteQunPhotoRequest(String qunId, String albumId, long batchId, long fromUin, List photos, String clientKey, String desc, long baseUploadTime)
  {
    super("qunQuotoPhotoFromQzone");
    qun_quote_photo_from_qzone_req quoteReq = new qun_quote_photo_from_qzone_req();
    quoteReq.qunid = qunId;
    quoteReq.albumid = albumId;
    quoteReq.batchid = batchId;
    quoteReq.fromUin = fromUin;
    quoteReq.clientkey = clientKey;
    // With a null or empty list, photo_list stays unset and baseUploadTime is never used.
    if ((photos != null) && (!photos.isEmpty()))
    {
      ArrayList photo_list = new ArrayList();
      Iterator iterator = photos.iterator();

      while (iterator.hasNext())
      {
        NetImageInfo p = (NetImageInfo)iterator.next();
        // The count goes up before it is assigned, so with a base of 1000 and three photos the
        // entries get 1001, 1002 and 1003. This gives the entries distinct times that rise in list
        // order.
        baseUploadTime += 1L;
        s_quote_photo_info photoInfo = new s_quote_photo_info();
        photoInfo.url = p.getPreferredUrl();
        photoInfo.upload_time = baseUploadTime;
        photoInfo.uuid = p.uuid;
        photoInfo.msgtime = p.msgTime;
        photoInfo.groupUin = p.groupUin;
        photo_list.add(photoInfo);
      }
      quoteReq.photo_list = photo_list;
    }
    quoteReq.desc = desc;
    req = quoteReq;
  }

  @Override
  public String getCmdString()
  {
    return "qunQuotoPhotoFromQzone";
  }

  @Override
  public String getRequestKey()
  {
    return getDefaultRequestKey();
  }
}

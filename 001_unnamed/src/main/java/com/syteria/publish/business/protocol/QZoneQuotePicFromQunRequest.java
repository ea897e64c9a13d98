/*
 * Builds the request that quotes group photos into an album under command
 * "qzoneQuotePhotoFromQun". The constructor copies the group, album and batch ids, turns each
 * NetImageInfo into an s_quote_photo_info entry, and stores the finished request in the inherited
 * req field.
 */
package com.syteria.publish.business.protocol;

import NS_MOBILE_QUN.qzone_quote_photo_from_qun_req;
import NS_MOBILE_QUN.s_quote_photo_info;

import android.text.TextUtils;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.NetImageInfo;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class QZoneQuotePicFromQunRequest extends QZoneRequest
{
  private static final String CMD_NAME = "qzoneQuotePhotoFromQun";

  public QZoneQuotePicFromQunRequest(String qunid, String albumid, String clientkey, long batchid, ArrayList images, String desc)
  {
    super("qzoneQuotePhotoFromQun");
    // Keeps the class from being pre-verified by Dalvik
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    qzone_quote_photo_from_qun_req mReq = new qzone_quote_photo_from_qun_req();
    mReq.qunid = qunid;
    mReq.albumid = albumid;
    mReq.batchid = batchid;
    // A null or empty album id sets albumhandset to 1, and albumid is kept as given.
    if (TextUtils.isEmpty(albumid))
      mReq.albumhandset = 1L;

    // With null or empty images, photos stays unset, not set to an empty list.
    if ((images != null) && (!images.isEmpty())) {
      ArrayList list = new ArrayList();
      Iterator it = images.iterator();
      while (it.hasNext()) {
        // Every element must be a NetImageInfo, otherwise this cast throws ClassCastException.
        NetImageInfo img = (NetImageInfo)it.next();
        s_quote_photo_info info = new s_quote_photo_info();
        info.url = img.getPreferredUrl();
        info.uuid = img.uuid;
        info.msgtime = img.width;
        info.groupUin = img.height;
        list.add(info);
      }
      mReq.photos = list;
    }
    mReq.desc = desc;
    // The inherited req field carries the built request to the base class.
    req = mReq;
  }

  @Override
  public String getCmdString() {
    return "qzoneQuotePhotoFromQun";
  }

  @Override
  public String getRequestKey() {
    return getDefaultRequestKey();
  }
}

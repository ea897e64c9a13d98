/*
 * Builds a qunGetPhotoListEx request by copying fifteen arguments onto a
 * qun_get_photo_list_ex_req. Once the base class has filled rsp, it returns the reply cast to
 * qun_get_photo_list_ex_rsp. Unlike the plain photo list request, no string argument is defaulted
 * when null.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_get_photo_list_ex_req;
import NS_MOBILE_QUN.qun_get_photo_list_ex_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

public class QZoneQunPhotoListExRequest extends QZoneRequest
{
  private static final String commandName = "qunGetPhotoListEx";

  public QZoneQunPhotoListExRequest(long uin, String qunId, String albumId, String password, long batchId, Map paramsMap, String curlloc, String url, int getComment, boolean getPfinfo, boolean getPoi, int boundType, int bound, int direction, int returnNew)
  {
    super(commandName);
    qun_get_photo_list_ex_req dataRequest = new qun_get_photo_list_ex_req();
    dataRequest.qunid = qunId;
    dataRequest.albumid = albumId;
    dataRequest.password = password;
    dataRequest.batch_id = batchId;
    dataRequest.busi_param = paramsMap;
    dataRequest.curlloc = curlloc;
    dataRequest.url = url;
    dataRequest.get_comment = getComment;
    // The two flags are sent as bytes, 1 for true and 0 for false.
    dataRequest.get_pfinfo = ((getPfinfo) ? (byte)1 : (byte)0);
    dataRequest.get_poi = ((getPoi) ? (byte)1 : (byte)0);
    // Argument names differ from the fields: boundType goes to left, bound to right, direction to
    // sort and returnNew to type.
    dataRequest.left = boundType;
    dataRequest.right = bound;
    dataRequest.sort = direction;
    dataRequest.type = returnNew;
    dataRequest.uin = uin;
    this.req = dataRequest;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }

  public qun_get_photo_list_ex_rsp getResponse()
  {
    return (qun_get_photo_list_ex_rsp)(Object)this.rsp;
  }
}

/*
 * Builds the qunUploadFinish request from the given upload batch details. It also adds the current
 * login's nickname to the request's business parameter map before storing it in the inherited req
 * field.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_upload_finish_req;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;

public class QzoneQunUploadPicFinishRequest extends QZoneRequest
{
  private static final String CMD_STRING = "qunUploadFinish";

  public QzoneQunUploadPicFinishRequest(String qunId, long batchId, String albumId, int type, int count, String clientKey, int winNum, int winID)
  {
    super("qunUploadFinish");
    // busi_param is passed as null here, so the check below creates the map before the nickname is
    // put into it.
    qun_upload_finish_req addReq = new qun_upload_finish_req(qunId, albumId, batchId, type, count, clientKey, null, winNum, winID);
    if (addReq.busi_param == null)
      addReq.busi_param = new HashMap();
    // Stores the nickname, fetched with the literal as its argument, under integer key 25.
    addReq.busi_param.put(Integer.valueOf(25), LoginData.getInstance().getNickName("我"));
    req = addReq;
  }

  @Override
  public String getCmdString()
  {
    return "qunUploadFinish";
  }

  @Override
  public String getRequestKey()
  {
    return getDefaultRequestKey();
  }
}

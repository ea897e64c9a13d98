/*
 * Builds the "publishmood" request used to edit an existing post. The constructor fills an
 * operation_publishmood_req with the logged-in uin, the new content, the post's srcid and
 * modifyflag 1. It adds the user's VIP level and type as strings under keys 32 and 33, then hands
 * the same object to the base class.
 */
package com.syteria.publish.business.protocol;

import NS_MOBILE_OPERATION.operation_publishmood_req;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;

public class QZoneShuoshuoEditRequest extends QZoneRequest
{
  private static final String COMMAND_NAME = "publishmood";
  operation_publishmood_req req = new operation_publishmood_req();

  public QZoneShuoshuoEditRequest(String paramString1, String paramString2)
  {
    super("publishmood");
    this.req.uin = LoginData.getInstance().getUin();
    this.req.content = paramString1;
    this.req.srcid = paramString2;
    this.req.modifyflag = 1;
    // A fresh proto may have no map, so it is created before the two puts.
    if (this.req.busi_param == null)
      this.req.busi_param = new HashMap();
    this.req.busi_param.put(Integer.valueOf(32), Integer.toString(LoginData.getInstance().getVipLevel()));
    this.req.busi_param.put(Integer.valueOf(33), Integer.toString(LoginData.getInstance().getVipType()));
    super.req = this.req;
  }

  public operation_publishmood_req getRequest()
  {
    return this.req;
  }

  @Override
  public String getCmdString()
  {
    return "publishmood";
  }

  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }

  @Override
  public boolean isLoginRequired()
  {
    return true;
  }
}

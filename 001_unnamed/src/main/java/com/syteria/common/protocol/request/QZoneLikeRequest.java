/*
 * Builds a like request. The struct takes the logged-in uin, an action code, the appid, the curkey
 * and unikey strings and the caller's business map. getAppName maps the stored appid to a name
 * through AppidConsts.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_OPERATION.operation_like_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.app.AppidConsts;
import com.syteria.common.account.LoginData;

import java.util.Map;

import unnamed.QZoneLikeRequestCreator;

public class QZoneLikeRequest
  extends QZoneRequest
{
  public static final String COMMAND = "like";
  public static final Parcelable.Creator CREATOR = new QZoneLikeRequestCreator();
  
  public QZoneLikeRequest(String curkey, String unikey, int action, int appid, Map busi_param)
  {
    super("like", true);
    operation_like_req request = new operation_like_req();
    // The sender uin is read from the login singleton when the request is built, not passed as an
    // argument.
    request.uin = LoginData.getInstance().getUinLong();
    // action is copied as given with no check, so its meaning is left to the caller.
    request.action = action;
    request.appid = appid;
    request.curkey = curkey;
    request.unikey = unikey;
    request.busi_param = busi_param;
    this.req = request;
  }
  
  public QZoneLikeRequest(Parcel parcel)
  {
    super(parcel);
  }
  
  @Override
  public String getAppName()
  {
    return AppidConsts.getAppName(((operation_like_req)this.req).appid);
  }
  
  @Override
  public String getCmdString()
  {
    return "like";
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

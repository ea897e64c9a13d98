/*
 * Builds a qunGetMainPage request for one group on behalf of the current login, and it can be
 * rebuilt from a Parcel through CREATOR.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_mainpage_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;

import unnamed.QunMainPageRequestCreator;

public class QZoneQunMainPageRequest extends QZoneRequest
{
  private static final String commandName = "qunGetMainPage";
  public static final Parcelable.Creator CREATOR = new QunMainPageRequestCreator();

  public QZoneQunMainPageRequest(String qunId)
  {
    super(commandName, true);
    qun_mainpage_req dataReq = new qun_mainpage_req();
    dataReq.qunid = qunId;
    // The uin is read from the login singleton at construction time, so the request keeps whatever
    // uin LoginData held at that moment.
    dataReq.uin = LoginData.getInstance().getUin();
    this.req = dataReq;
  }

  public QZoneQunMainPageRequest(Parcel src)
  {
    // Only base class state is restored, since this class adds no parcel fields.
    super(src);
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }

  @Override
  public boolean isLoginRequired()
  {
    return true;
  }
}

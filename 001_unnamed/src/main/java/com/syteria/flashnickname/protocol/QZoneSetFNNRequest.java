/*
 * Request for the setNickBlinkFlag command, whose mobile_set_uimbitmap_req body carries an account
 * uin and a switch_flag.
 */
package com.syteria.flashnickname.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_set_uimbitmap_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneSetFNNRequest extends QZoneRequest
{
  private static final String CMD = "setNickBlinkFlag";

  /**
   * Leaves the body's uin and switch_flag at their field defaults.
   */
  public QZoneSetFNNRequest()
  {
    super("setNickBlinkFlag");
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.req = new mobile_set_uimbitmap_req();
  }

  public QZoneSetFNNRequest(long paramLong, boolean paramBoolean)
  {
    super("setNickBlinkFlag");
    mobile_set_uimbitmap_req localmobile_set_uimbitmap_req = new mobile_set_uimbitmap_req();
    localmobile_set_uimbitmap_req.uin = paramLong;
    localmobile_set_uimbitmap_req.switch_flag = paramBoolean;
    this.req = localmobile_set_uimbitmap_req;
  }

  @Override
  public String getReportEventName()
  {
    // Reports under the command string.
    return getCmdString();
  }

  @Override
  public String getRequestKey()
  {
    // A fixed key, so every request of this type shares one key.
    return "setNickBlinkFlag";
  }
}

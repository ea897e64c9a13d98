/*
 * Builds an operation_delugc_req for the "delUgc" command from the caller's app id, owner uin,
 * source ids, isverified value and business map. The acting uin is read from LoginData rather than
 * taken as an argument. Both getters log through CrowdLogCat before returning fixed strings.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_OPERATION.operation_delugc_req;

import com.syteria.common.account.LoginData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

/**
 * Request for the "delUgc" command. Its service name is the literal "QzoneNewService.delUgc", not
 * the value of getDefaultServiceName() used by the sibling requests.
 */
public class QzoneDeleteDetailRequest extends QZoneRequest
{
  private static final String COMMAND_NAME = "delUgc";

  public QzoneDeleteDetailRequest(int appid, long ownuin, String srcId, String srcSubid, int isverified, Map busi_param)
  {
    super("delUgc");
    operation_delugc_req request = new operation_delugc_req();
    // The uin is read once, when the object is constructed. If the LoginData account changes after
    // that, the stored value stays the same.
    request.uin = LoginData.getInstance().getUin();
    request.appid = appid;
    request.ownuin = ownuin;
    request.srcId = srcId;
    request.srcSubid = srcSubid;
    request.isverified = isverified;
    request.busi_param = busi_param;
    // isLoginRequired is not overridden here, so whether a login is required follows
    // QZoneRequest's behaviour.
    this.req = request;
  }

  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekgac9Dxxow9xp1g/b40AvCg/wNxa470QwQnivA/P4xVL0=", 0);
    return "delUgc";
  }

  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekgac9Dxxow9xp1g/b40AvCg23Gz7W1Y9pQZeIb5y3MJU2fgaSHSbbLAA==", 0);
    return "QzoneNewService.delUgc";
  }
}

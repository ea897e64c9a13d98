package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getsealgroup_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

public class QzoneGetSealGroupRequest extends QZoneRequest
{
  public QzoneGetSealGroupRequest(long uin, GeoInfo geoInfo, Map md5Info)
  {
    // The command name is passed to the base request and is what getCmdString returns.
    super("getsealgroup");
    operation_getsealgroup_req request = new operation_getsealgroup_req();
    request.uin = uin;
    request.geo_info = geoInfo;
    request.md5_info = md5Info;
    // The built body is stored in the inherited req field for the base class to send.
    this.req = request;
  }

  @Override
  public String getCmdString()
  {
    return super.getCmdString();
  }
}

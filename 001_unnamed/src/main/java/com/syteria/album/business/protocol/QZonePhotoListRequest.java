/*
 * Builds the getPhotoList2 request: each constructor puts a get_photo_list_2_req into the
 * inherited req field under the same command name, and the overrides log and then report that name
 * and the base service name. Two constructors copy paging and access fields into a fresh struct.
 * The third sends a struct the caller already filled, stored as given.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.get_photo_list_2_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class QZonePhotoListRequest
  extends QZoneRequest
{
  /**
   * The same literal appears in both constructors and in getCmdString, so keep them equal.
   */
  private static final String requestName = "getPhotoList2";
  
  public QZonePhotoListRequest(long uin, String albumId, int ps, int pn, String password, String curlloc, Map busiParam)
  {
    super("getPhotoList2");
    get_photo_list_2_req request = new get_photo_list_2_req();
    request.uin = uin;
    request.albumid = albumId;
    request.ps = ps;
    request.pn = pn;
    request.password = password;
    request.curlloc = curlloc;
    // Both field-by-field constructors fix sheight and swidth at 200. A caller who needs other
    // values must fill the struct itself and use the single-argument constructor.
    request.sheight = 200;
    request.swidth = 200;
    request.busi_param = busiParam;
    this.req = request;
  }
  
  public QZonePhotoListRequest(long uin, String albumId, int ps, int pn, String password, String curlloc, Map busiParam, String reqUrl)
  {
    super("getPhotoList2");
    get_photo_list_2_req request = new get_photo_list_2_req();
    request.uin = uin;
    request.albumid = albumId;
    request.ps = ps;
    request.pn = pn;
    request.password = password;
    request.curlloc = curlloc;
    request.sheight = 200;
    request.swidth = 200;
    request.busi_param = busiParam;
    // This is the only difference from the first constructor; there req_url keeps whatever default
    // the struct gives it.
    request.req_url = reqUrl;
    this.req = request;
  }
  
  /** A request whose struct the caller built (the paging callers fill it themselves). */
  public QZonePhotoListRequest(get_photo_list_2_req request)
  {
    super("getPhotoList2");
    this.req = request;
  }
  
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQYuq+2Z1HU5BUn3V7aRMxDp3qf8V70uXzEy2d3S9w2XrcuIZRPSAWFfMUbHKrspFDQ==", 0);
    return super.getServiceName();
  }
  
  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQYuq+2Z1HU5BUn3V7aRMxDrrqUqVu9PRIwJEJwOCzdag", 0);
    return "getPhotoList2";
  }
}

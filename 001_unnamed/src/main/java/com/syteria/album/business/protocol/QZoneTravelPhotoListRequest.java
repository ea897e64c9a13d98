/*
 * Builds the getTravelPhotoList request: album id, attach info, password and business parameters
 * go into a fresh get_travel_photo_list_req stored in the inherited req field. The second
 * constructor copies those fields out of a caller's struct and passes them through the first.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.get_travel_photo_list_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class QZoneTravelPhotoListRequest
  extends QZoneRequest
{
  /**
   * Also written out in super and getCmdString. Keep the copies equal.
   */
  private static final String requestName = "getTravelPhotoList";
  
  public QZoneTravelPhotoListRequest(long uin, String albumId, String attachInfo, String password, Map busiParam)
  {
    super("getTravelPhotoList");
    get_travel_photo_list_req request = new get_travel_photo_list_req();
    request.uin = uin;
    request.albumid = albumId;
    request.attach_info = attachInfo;
    request.password = password;
    // busi_param holds the same Map reference, not a copy, so the caller's later changes to that
    // map reach this struct.
    request.busi_param = busiParam;
    this.req = request;
  }
  
  /** A request whose struct the caller built; hostUin is the album owner the struct names. */
  public QZoneTravelPhotoListRequest(get_travel_photo_list_req request, long hostUin)
  {
    // hostUin takes the place of request.uin, so the uin already in the passed struct is ignored;
    // only the four other fields are carried over.
    this(hostUin, request.albumid, request.attach_info, request.password, request.busi_param);
  }
  
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQZGm0RBux8Ij8ZnXLRqAH+MrUqtbrMxQvcjNkhkj2Jkj+HulwOPFi3pgNRkEvpwo2y7CGq1gjpVH", 0);
    return super.getServiceName();
  }
  
  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQZGm0RBux8Ij8ZnXLRqAH+MrUqtbrMxQvaNLe4aEU1k0Wo+5L72979M=", 0);
    return "getTravelPhotoList";
  }
}

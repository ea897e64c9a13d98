/*
 * Builds the getPhotoListEx request: the main constructor copies fifteen arguments one to one into
 * a new get_photo_list_ex_req held in the inherited req field. The second constructor runs the
 * first and then attaches one extra request parameter. Both overrides log, then return the command
 * name and the base service name.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.get_photo_list_ex_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class QZoneViewPhotoRequest
  extends QZoneRequest
{
  /**
   * Holds the same literal passed to super and returned by getCmdString; the three must stay
   * equal.
   */
  private static final String requestName = "getPhotoListEx";
  
  public QZoneViewPhotoRequest(long uin, String albumId, String curlloc, int left, int right, String password, int sort, int getComment, int swidth, int sheight, int type, String url, Map busiParam, int appid, String curid)
  {
    super("getPhotoListEx");
    get_photo_list_ex_req request = new get_photo_list_ex_req();
    request.uin = uin;
    request.albumid = albumId;
    request.curlloc = curlloc;
    request.left = left;
    request.right = right;
    request.password = password;
    request.sort = sort;
    request.get_comment = getComment;
    request.swidth = swidth;
    request.sheight = sheight;
    // Unlike getPhotoList2, no size is fixed here: swidth and sheight come straight from the
    // caller.
    request.type = type;
    request.url = url;
    request.busi_param = busiParam;
    request.appid = appid;
    request.curid = curid;
    this.req = request;
  }

  /**
   * Same as the other constructor; titleUin names the account whose titles the viewer shows and
   * is kept as the request's "titleUin" parameter (the struct has no field for it).
   */
  public QZoneViewPhotoRequest(long uin, String albumId, String curlloc, int left, int right, String password, int sort, int getComment, int swidth, int sheight, int type, String url, Map busiParam, int appid, String curid, long titleUin)
  {
    this(uin, albumId, curlloc, left, right, password, sort, getComment, swidth, sheight, type, url, busiParam, appid, curid);
    // The this(...) call runs first, so req is already set when the parameter is added; the long
    // is boxed as a Long.
    addParameter("titleUin", Long.valueOf(titleUin));
  }
  
  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQXIU9GaBGu6yjpikVd5V0l/rqUqVu9PRIwJEJwOCzdag", 0);
    return "getPhotoListEx";
  }
  
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQXIU9GaBGu6yjpikVd5V0l93qf8V70uXzEy2d3S9w2XrcuIZRPSAWFfMUbHKrspFDQ==", 0);
    return super.getServiceName();
  }
}

/*
 * Builds a qunGetDetail request for one item in a group. The short constructor fills in refresh
 * type 7 and an empty paging cursor.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_get_detail_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

public class QZoneQunPhotoDetailRequest extends QZoneRequest
{
  private static final String commandName = "qunGetDetail";
  private static final int PAGE_COUNT = 20;

  public QZoneQunPhotoDetailRequest(String qunId, String photoId, Map busiParam, Map mqqParams)
  {
    this(qunId, photoId, busiParam, 7, "", mqqParams);
  }

  public QZoneQunPhotoDetailRequest(String qunId, String photoId, Map busiParam, int refreshFlag, String attachInfo, Map mqqParams)
  {
    super(commandName);
    qun_get_detail_req dataReq = new qun_get_detail_req();
    dataReq.qunid = qunId;
    // The photoId argument is stored in the albumid field of the request.
    dataReq.albumid = photoId;
    dataReq.busi_param = busiParam;
    dataReq.refresh_type = refreshFlag;
    // The count is fixed at 20 whatever the caller wants; attachInfo is passed on without a null
    // check.
    dataReq.count = 20;
    dataReq.attach_info = attachInfo;
    dataReq.mqqinfo = mqqParams;
    this.req = dataReq;
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }
}

/*
 * Builds the qunGetTime request for one qun id and casts the reply to qun_get_time_rsp.
 * Construction wraps the id in a qun_get_time_req stored in the inherited req field, and
 * getResponse reads the inherited rsp field.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_QUN.qun_get_time_req;
import NS_MOBILE_QUN.qun_get_time_rsp;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneQueryServerTimeRequest
  extends QZoneRequest
{
  /**
   * Also written out in super and getCmdString. Keep the copies equal.
   */
  private static final String requestName = "qunGetTime";
  
  public QZoneQueryServerTimeRequest(String qunId)
  {
    super("qunGetTime");
    qun_get_time_req request = new qun_get_time_req(qunId);
    // qunid is assigned again after construction, so the struct carries qunId whatever the
    // constructor does with its argument.
    request.qunid = qunId;
    this.req = request;
  }
  
  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQUb4i7TwYFJKX3SCWwuIMrUZcQffQq12LKNLe4aEU1k0Wo+5L72979M=", 0);
    return "qunGetTime";
  }
  
  public qun_get_time_rsp getResponse()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQUb4i7TwYFJKX3SCWwuIMrUZcQffQq12LMjNkhkj2JkjRNSi4bZo3PGeK8D8/jFUvQ==", 0);
    // The cast returns null while rsp is null and throws ClassCastException if rsp holds another
    // type.
    return (qun_get_time_rsp)this.rsp;
  }
  
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQUb4i7TwYFJKX3SCWwuIMrUZcQffQq12LMjNkhkj2Jkj+HulwOPFi3pgNRkEvpwo2y7CGq1gjpVH", 0);
    return super.getServiceName();
  }
}

/*
 * Builds a feed request for one group under either of two command names chosen by the caller. It
 * keeps both the command and the uin so that getCmdString and getUin can report them back. The
 * refresh and relation constants are offered as values for the matching constructor arguments.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_feeds_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;

public class QZoneQunGetFeedsRequest extends QZoneRequest
{
  /**
   * The same class serves both commands; the caller picks one and it is echoed by getCmdString.
   */
  public static final String COMMAND_GET_FEEDS_PREPARE = "qunGetFeedsPrepare";
  public static final String COMMAND_GET_FEEDS = "qunGetFeeds";
  public static final int REFRESH_TYPE_NONE = 0;
  public static final int REFRESH_TYPE_PULL = 1;
  public static final int RELATION_TYPE_QUN = 1;
  public static final int RELATION_TYPE_FRIEND = 2;
  private String commandName;
  private long uin;

  public QZoneQunGetFeedsRequest(String command, String qunId, long uin, int refreshType, int relationType, int count, String attachInfo)
  {
    super(command);
    this.uin = uin;
    this.commandName = command;
    qun_feeds_req dataReq = new qun_feeds_req();
    dataReq.qunid = qunId;
    dataReq.uin = uin;
    dataReq.refresh_type = refreshType;
    dataReq.relation_type = relationType;
    dataReq.count = count;
    dataReq.attach_info = (attachInfo == null ? "" : attachInfo);
    // A new qun_feeds_req may already hold a map here, and it is kept when it does. Only when the
    // map is null is a fresh HashMap created, so the put below never runs on null.
    if (dataReq.busi_param == null)
      dataReq.busi_param = new HashMap();
    // business param 29 is always sent as "1"
    dataReq.busi_param.put(Integer.valueOf(29), "1");
    this.req = dataReq;
  }

  @Override
  protected long getUin()
  {
    return this.uin;
  }

  @Override
  public String getCmdString()
  {
    return this.commandName;
  }
}

/*
 * Builds an add-reply request. The constructor fills an operation_addreply_req struct with the
 * reply target, the NickUtil-encoded text and the caller's business map, then keeps it in the
 * inherited req field. getAppName reads the appid back from that field, and instances can be
 * rebuilt from a Parcel through CREATOR.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_OPERATION.operation_addreply_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.app.AppidConsts;
import com.syteria.common.account.LoginData;
import com.syteria.util.NickUtil;

import java.util.Map;

import unnamed.QZoneAddReplyRequestCreator;

/**
 * Builds the addReply request to comment commentid on srcId, addressed to commentuin (the user
 * replied to); the sender uin is taken from the logged-in account.
 */
public class QZoneAddReplyRequest
  extends QZoneRequest
{
  private static final String COMMAND = "addReply";
  public static final Parcelable.Creator CREATOR = new QZoneAddReplyRequestCreator();
  
  public QZoneAddReplyRequest(int appid, long ownuin, long commentuin, String srcId, String commentid, String content, String requestTag, int isverified, Map busi_param, String refer)
  {
    super("addReply", true);
    this.requestTag = requestTag;
    operation_addreply_req request = new operation_addreply_req();
    request.appid = appid;
    request.uin = LoginData.getInstance().getUinLong();
    request.ownuin = ownuin;
    request.commentuin = commentuin;
    request.srcId = srcId;
    request.commentid = commentid;
    // The text is encoded with NickUtil before it goes into the struct, the same way comments are
    // built.
    request.content = NickUtil.encode(content);
    request.isverified = isverified;
    request.busi_param = busi_param;
    // refer is optional and travels as a request parameter outside the struct; null skips it.
    if (refer != null) {
      addParameter("refer", refer);
    }
    this.req = request;
  }
  
  public QZoneAddReplyRequest(Parcel parcel)
  {
    super(parcel);
  }
  
  @Override
  public String getAppName()
  {
    // The cast relies on req holding the add-reply struct that the constructor set.
    return AppidConsts.getAppName(((operation_addreply_req)this.req).appid);
  }
  
  @Override
  public String getCmdString()
  {
    return "addReply";
  }
  
  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
  
  @Override
  public boolean isLoginRequired()
  {
    return true;
  }
}

/*
 * Builds a qunDelReply request naming the group, the item, the comment and the reply inside it,
 * with the caller's ownUin sent as srcuin. It can be rebuilt from a Parcel through CREATOR.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_del_reply_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

import unnamed.QunDelReplyRequestCreator;

public class QzoneQunDelReplyRequest extends QZoneRequest
{
  private static final String commandName = "qunDelReply";
  public static final Parcelable.Creator CREATOR = new QunDelReplyRequestCreator();

  public QzoneQunDelReplyRequest(long ownUin, String qunId, String photoId, String commentId, String replyId, Map params)
  {
    super(commandName, true);
    qun_del_reply_req dataReq = new qun_del_reply_req();
    dataReq.qunid = qunId;
    // photoId is stored in albumid, as in the delete-comment request.
    dataReq.albumid = photoId;
    dataReq.srcuin = ownUin;
    dataReq.replyid = replyId;
    dataReq.commentid = commentId;
    dataReq.busi_param = params;
    this.req = dataReq;
  }

  public QzoneQunDelReplyRequest(Parcel src)
  {
    // No fields beyond the base class are restored, since writeToParcel is not overridden here.
    super(src);
  }

  @Override
  public String getCmdString()
  {
    return commandName;
  }

  @Override
  public boolean isLoginRequired()
  {
    return true;
  }
}

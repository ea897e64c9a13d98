/*
 * Builds a qunAddReply request that sends the reply text after NickUtil.formatContent. It keeps
 * the text as the caller passed it in originalContent, and the request can be flattened into a
 * Parcel and rebuilt through CREATOR.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_add_reply_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.NickUtil;

import java.util.Map;

import unnamed.QunAddReplyRequestCreator;

public class QzoneQunAddReplyRequest extends QZoneRequest
{
  private static final String commandName = "qunAddReply";
  public static final Parcelable.Creator CREATOR = new QunAddReplyRequestCreator();
  /** The reply as the user wrote it, before nick markup was formatted for sending. */
  public String originalContent;

  public QzoneQunAddReplyRequest(long ownUin, String qunId, String content, String photoId, String commentId, Long commentUin, String orginalContent, Map params)
  {
    super(commandName, true);
    this.originalContent = orginalContent;
    qun_add_reply_req dataReq = new qun_add_reply_req();
    dataReq.qunid = qunId;
    // uin comes from the login singleton, while ownuin is the caller's ownUin, so the two values
    // can differ.
    dataReq.uin = LoginData.getInstance().getUin();
    dataReq.ownuin = ownUin;
    dataReq.albumId = photoId;
    dataReq.commentid = commentId;
    dataReq.commentuin = commentUin;
    // Only the sent content is formatted; originalContent above keeps the separate string the
    // caller passed.
    dataReq.content = NickUtil.formatContent(content);
    dataReq.busi_param = params;
    this.req = dataReq;
  }

  public QzoneQunAddReplyRequest(Parcel src)
  {
    super(src);
    // This must be read after super(src), because writeToParcel writes it after the base fields.
    // Changing either order would misread the parcel.
    this.originalContent = src.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
    dest.writeString(this.originalContent);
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

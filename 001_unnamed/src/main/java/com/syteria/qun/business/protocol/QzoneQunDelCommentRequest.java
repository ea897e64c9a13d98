/*
 * Builds a qunDelComment request naming the group, the commented item and the comment, with the
 * caller's ownUin sent as srcuin. It can be rebuilt from a Parcel through CREATOR.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_del_comment_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

import unnamed.QunDelCommentRequestCreator;

public class QzoneQunDelCommentRequest extends QZoneRequest
{
  private static final String commandName = "qunDelComment";
  public static final Parcelable.Creator CREATOR = new QunDelCommentRequestCreator();

  public QzoneQunDelCommentRequest(long ownUin, String qunId, String photoId, String commentId, Map params)
  {
    super(commandName, true);
    qun_del_comment_req dataReq = new qun_del_comment_req();
    dataReq.srcuin = ownUin;
    dataReq.qunid = qunId;
    // The photoId argument is stored in albumid.
    dataReq.albumid = photoId;
    dataReq.commentid = commentId;
    dataReq.busi_param = params;
    this.req = dataReq;
  }

  public QzoneQunDelCommentRequest(Parcel src)
  {
    // Only base class state comes back from the parcel; this class adds no fields.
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

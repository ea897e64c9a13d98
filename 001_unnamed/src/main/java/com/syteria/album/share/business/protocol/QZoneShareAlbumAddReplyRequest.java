/*
 * Builds the saAddReply request for a reply under an existing comment. The constructor copies the
 * owner, album id, comment id and comment author uin into an sa_add_reply_req, along with the
 * current login uin and the encoded reply text, and keeps it as the body. getRequestData uses the
 * parent's default serialization, and isCompressed reports true. CREATOR and the Parcel
 * constructor restore a parceled instance.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_add_reply_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.NickUtil;

import java.util.Map;

import unnamed.ReplyRequestCreator;

public class QZoneShareAlbumAddReplyRequest extends QZoneRequest
{
	private static final String cmdName = "saAddReply";
	public static final Parcelable.Creator CREATOR = new ReplyRequestCreator();

	public QZoneShareAlbumAddReplyRequest(long owner_uin, String reply, String albumId, String commentid, Long commentUin, String unikey, Map busi_param)
  {
    super(cmdName, true);
    this.requestTag = unikey;

    sa_add_reply_req req = new sa_add_reply_req();
    req.uin = LoginData.getInstance().getUin();
    req.ownuin = owner_uin;
    req.albumId = albumId;
    req.commentid = commentid;
    req.commentuin = commentUin;
    // As in the comment request, the text passes through NickUtil.encodeContent before it is sent.
    req.content = NickUtil.encodeContent(reply);
    req.busi_param = busi_param;
    this.req = req;
  }

	public QZoneShareAlbumAddReplyRequest(Parcel in)
	{
		super(in);
	}

	@Override
	public String getCmdString()
	{
		return cmdName;
	}

	@Override
	public boolean isCompressed()
	{
		return true;
	}

	@Override
	public String getRequestData()
	{
		return super.getDefaultRequestData();
	}
}

/*
 * Builds the saAddComment request. The constructor fills an sa_add_comment_req with the logged-in
 * uin, the owner, the feed key and the encoded comment, and stores it as the request body.
 * getRequestData serializes that body through the parent's default path, and isCompressed reports
 * true. CREATOR and the Parcel constructor rebuild a parceled instance.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_add_comment_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.NickUtil;

import java.util.Map;

import unnamed.CommentRequestCreator;

public class QZoneShareAlbumAddCommentRequest extends QZoneRequest
{
	private static final String cmdName = "saAddComment";
	public static final Parcelable.Creator CREATOR = new CommentRequestCreator();

	public QZoneShareAlbumAddCommentRequest(long owner_uin, String feed_key, String comment, String reply_id, boolean is_like, String unikey, Map busi_param)
  {
    super(cmdName, true);
    this.requestTag = unikey;

    sa_add_comment_req req = new sa_add_comment_req();
    // The sender uin is read from the login singleton when the request is built; it is not passed
    // in.
    req.uin = LoginData.getInstance().getUin();
    req.ownuin = owner_uin;
    req.srcid = feed_key;
    req.content = NickUtil.encodeContent(comment);
    req.comment_type = 3;
    // A null reply_id is sent as an empty string rather than null.
    req.albumId = (reply_id == null ? "" : reply_id);
    req.busi_param = busi_param;
    this.req = req;
  }

	public QZoneShareAlbumAddCommentRequest(Parcel in)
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

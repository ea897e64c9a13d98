/*
 * Builds an add-comment request. Each constructor fills an operation_addcomment_req struct: it
 * stamps the sender uin from the logged-in account, encodes the text through NickUtil and stores
 * the struct in the inherited req field. getAppName later reads the appid back from that field. An
 * optional refer value goes outside the struct as a separate request parameter.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_OPERATION.MediaInfo;
import NS_MOBILE_OPERATION.operation_addcomment_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.app.AppidConsts;
import com.syteria.common.account.LoginData;
import com.syteria.util.NickUtil;

import java.util.Map;

import unnamed.QZoneAddCommentRequestCreator;

public class QZoneAddCommentRequest
  extends QZoneRequest
{
  private static final String COMMAND = "addComment";
  /**
   * Parcelable entry point, paired with the Parcel constructor below, which hands restoration to
   * the superclass.
   */
  public static final Parcelable.Creator CREATOR = new QZoneAddCommentRequestCreator();
  
  public QZoneAddCommentRequest(int appid, long ownuin, String srcId, String content, String requestTag, int isverified, Map busi_param, String refer, boolean isPrivate)
  {
    // Command name must match getCmdString, which returns the same literal.
    super("addComment", true);
    this.requestTag = requestTag;
    operation_addcomment_req request = new operation_addcomment_req();
    request.appid = appid;
    request.uin = LoginData.getInstance().getUinLong();
    request.ownuin = ownuin;
    request.srcId = srcId;
    request.content = NickUtil.encode(content);
    request.isverified = isverified;
    request.busi_param = busi_param;
    // The struct holds the flag as an int: true becomes 1 and false becomes 0.
    request.isPrivateComment = isPrivate ? 1 : 0;
    // With a null refer no refer parameter is added at all, so the request carries no refer key
    // rather than an empty one.
    if (refer != null) {
      addParameter("refer", refer);
    }
    this.req = request;
  }
  
  /**
   * Same fields as the previous constructor, plus the media attachment and a mediabittype derived
   * from it.
   */
  public QZoneAddCommentRequest(int appid, long ownuin, String srcId, String content, String requestTag, int isverified, Map busi_param, String refer, boolean isPrivate, MediaInfo mediainfo)
  {
    super("addComment", true);
    this.requestTag = requestTag;
    operation_addcomment_req request = new operation_addcomment_req();
    request.appid = appid;
    request.uin = LoginData.getInstance().getUinLong();
    request.ownuin = ownuin;
    request.srcId = srcId;
    request.content = NickUtil.encode(content);
    request.isverified = isverified;
    request.busi_param = busi_param;
    request.isPrivateComment = isPrivate ? 1 : 0;
    request.mediainfo = mediainfo;
    // 2 marks a comment that carries pictures
    if ((mediainfo != null) && (mediainfo.picinfolist != null) && (mediainfo.picinfolist.size() > 0)) {
      request.mediabittype = 2;
    } else {
      // A null mediainfo, a null picture list and an empty list all give 0; one or more pictures
      // give 2.
      request.mediabittype = 0;
    }
    if (refer != null) {
      addParameter("refer", refer);
    }
    this.req = request;
  }
  
  /** A comment whose struct the caller built. */
  public QZoneAddCommentRequest(operation_addcomment_req request)
  {
    // Neither requestTag nor refer is set here, so getAppName uses whatever appid the caller put
    // in the struct.
    super("addComment", true);
    this.req = request;
  }
  
  public QZoneAddCommentRequest(Parcel parcel)
  {
    super(parcel);
  }
  
  @Override
  public String getAppName()
  {
    // The appid comes from the stored struct, whether a constructor filled it or the caller built
    // it.
    return AppidConsts.getAppName(((operation_addcomment_req)this.req).appid);
  }
  
  @Override
  public String getCmdString()
  {
    return "addComment";
  }
  
  @Override
  public String getRequestData()
  {
    // Serialization uses the superclass default rather than anything specific to comments.
    return getDefaultRequestData();
  }
  
  @Override
  public boolean isLoginRequired()
  {
    return true;
  }
}

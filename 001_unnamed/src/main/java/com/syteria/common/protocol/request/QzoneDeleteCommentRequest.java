/*
 * Packs the ids of a comment and the item it belongs to into an operation_delcomment_req, and
 * stores that struct as the request body for the "delComment" command. The constructor copies its
 * arguments field by field and normalises only the comment id. The getters each log through
 * CrowdLogCat before returning a constant or the base default service name.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_OPERATION.operation_delcomment_req;

import android.text.TextUtils;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

/**
 * Request for the "delComment" command. isLoginRequired reports true, so it expects a logged-in
 * session.
 */
public class QzoneDeleteCommentRequest extends QZoneRequest
{
  private static final String COMMAND_NAME = "delComment";

  public QzoneDeleteCommentRequest(long iAppID, long iSrcUin, String strSrcID, long iCommentUin, String strCommentID, int iDelSource, Map mapBusiParam)
  {
    super("delComment");
    operation_delcomment_req request = new operation_delcomment_req();
    request.iAppID = iAppID;
    request.iSrcUin = iSrcUin;
    request.strSrcID = strSrcID;
    request.iCommentUin = iCommentUin;
    // TextUtils.isEmpty is true for both null and a zero-length string, so each becomes "". For
    // example, null gives "" and "abc" stays "abc". The other string and map arguments are stored
    // as passed, including null.
    request.strCommentID = (TextUtils.isEmpty(strCommentID) ? "" : strCommentID);
    request.iDelSource = iDelSource;
    // The map object itself is stored on the struct, not a new map built from it.
    request.mapBusiParam = mapBusiParam;
    this.req = request;
  }

  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekgRotwD54Rm8ZIZmZZz1Kqhi7J/1w9I/2DzFGxyq7KRQ0=", 0);
    return "delComment";
  }

  @Override
  public String getServiceName()
  {
    // Uses the shared default service name, unlike QzoneDeleteDetailRequest, which returns a fixed
    // literal.
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekgRotwD54Rm8ZIZmZZz1KqhkuIif6hCvdEbpqaQklEdhU8oTin7YiStw==", 0);
    return getDefaultServiceName();
  }

  @Override
  public boolean isLoginRequired()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekgRotwD54Rm8ZIZmZZz1Kqhkeq3E1Uv39il5pejQadOkW5/u7IN2J8KQ==", 0);
    return true;
  }
}

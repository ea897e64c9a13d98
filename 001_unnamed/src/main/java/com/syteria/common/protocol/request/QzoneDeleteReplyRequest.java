/*
 * Fills an operation_delreply_req with the ids of a reply, its parent comment and the source item,
 * plus a delete source and a business map. That struct becomes the request body for the "delReply"
 * command. Every argument is copied as passed, with no checks and no defaults. The getters log
 * through CrowdLogCat, return the command and default service name, and report that a login is
 * needed.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_OPERATION.operation_delreply_req;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class QzoneDeleteReplyRequest extends QZoneRequest
{
  private static final String COMMAND_NAME = "delReply";

  public QzoneDeleteReplyRequest(long iAppID, long iSrcUin, String strSrcID, long iCommentUin, String strCommentID, long iReplyUin, String strReplyID, int iDelSource, Map mapBusiParam)
  {
    super("delReply");
    operation_delreply_req request = new operation_delreply_req();
    request.iAppID = iAppID;
    request.iSrcUin = iSrcUin;
    request.strSrcID = strSrcID;
    request.iCommentUin = iCommentUin;
    // Unlike QzoneDeleteCommentRequest, the comment id is not turned into "" when empty, so a null
    // id stays null here. The same holds for strReplyID.
    request.strCommentID = strCommentID;
    request.iReplyUin = iReplyUin;
    request.strReplyID = strReplyID;
    request.iDelSource = iDelSource;
    request.mapBusiParam = mapBusiParam;
    this.req = request;
  }

  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekg9zyckibgvk0QUuSC3uW3h+IPCsYmRVOWLsIarWCOlUc=", 0);
    return "delReply";
  }

  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekg9zyckibgvk0QUuSC3uW3hxCf0ihljqbefN7P6D+gjxwlt9YdwG39ZA==", 0);
    return getDefaultServiceName();
  }

  @Override
  public boolean isLoginRequired()
  {
    // Returns true without checking any state, so this request always reports that it needs a
    // logged-in session.
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p2HrkWvk9ekg9zyckibgvk0QUuSC3uW3h4ejX+C2TaRflDPhEA1e8qfMUbHKrspFDQ==", 0);
    return true;
  }
}

/*
 * Builds a mobile_video_adapter_req from a video URL, an int iFlash and a user-agent string, and
 * passes it to the QZoneRequest base under the command "adaptVideo". Both overrides log the call
 * through CrowdLogCat first, then return the command literal and the base class's default service
 * name.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_EXTRA.mobile_video_adapter_req;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QzoneAdaptVideoRequest extends QZoneRequest
{
  public static final String COMMAND_NAME = "adaptVideo";

  public QzoneAdaptVideoRequest(String strVideoUrl, int iFlash, String strUserAgent)
  {
    // The name given to super and the literal returned by getCmdString are written out separately,
    // so renaming the command means editing both.
    super("adaptVideo");
    mobile_video_adapter_req request = new mobile_video_adapter_req();
    request.strVideoUrl = strVideoUrl;
    request.iFlash = iFlash;
    request.strUserAgent = strUserAgent;
    // The built struct goes in the inherited req field. Every request in
    // this package assigns its struct there.
    this.req = request;
  }

  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p9k1uuHEQnIm+aLvn38kLiOBkao+hrKQfQ7qiqb4i6OK", 0);
    return "adaptVideo";
  }

  /**
   * No service name is set here; the value comes from getDefaultServiceName in QZoneRequest.
   */
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p9k1uuHEQnIm+aLvn38kLiN0otrRZXmEdYv7MN3pVz5iEqE+BQTX5luLHxHjm6zYkw==", 0);
    return getDefaultServiceName();
  }
}

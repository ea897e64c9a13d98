/*
 * Builds a feed request for the "preGetPicUrls" command with an empty mobile_feeds_req body, and
 * reads the reply back as mobile_feeds_rsp.
 */
package com.syteria.feed.business.protocol;

import NS_MOBILE_FEEDS.mobile_feeds_req;
import NS_MOBILE_FEEDS.mobile_feeds_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

public class QzoneGetPreDownloadPicRequest extends QZoneRequest
{  
  private static final String commandName = "preGetPicUrls";

  public QzoneGetPreDownloadPicRequest()
  {
    super("preGetPicUrls");
    this.req = new mobile_feeds_req();
  }

  @Override
  public String getCmdString()
  {
    return getBaseCmdString();
  }

  public mobile_feeds_rsp getResponse()
  {
    // A null rsp is returned as null, while an rsp of another type makes this cast throw
    // ClassCastException.
    return (mobile_feeds_rsp)this.rsp;
  }
}

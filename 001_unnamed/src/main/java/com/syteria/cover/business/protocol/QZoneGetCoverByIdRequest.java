/*
 * Builds a getCoverItem request that wraps one cover id in a mobile_sub_get_cover_item_req kept in
 * the inherited req field.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_item_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneGetCoverByIdRequest extends QZoneRequest
{
  private static final String CMD_STRING = "getCoverItem";

  public QZoneGetCoverByIdRequest(String coverId)
  {
    // This name must match the one getCmdString returns, so change both together.
    super("getCoverItem");
    this.req = new mobile_sub_get_cover_item_req(coverId);
  }

  @Override
  public String getCmdString()
  {
    return "getCoverItem";
  }

  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
}

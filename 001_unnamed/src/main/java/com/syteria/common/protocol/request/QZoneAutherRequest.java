/*
 * Builds a concern request for user objuin, with isconcern set to UNCONCERN (0) or CONCERN (1) in
 * a mobile_sub_concern_req.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_MAIN_PAGE.mobile_sub_concern_req;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.QZoneAutherRequestCreator;

public class QZoneAutherRequest
  extends QZoneRequest
{
  public static final String COMMAND_CONCERN = "concern";
  public static final Parcelable.Creator CREATOR = new QZoneAutherRequestCreator();
  public static final int UNCONCERN = 0;
  public static final int CONCERN = 1;
  
  public QZoneAutherRequest(long objuin, int isconcern)
  {
    // Uses the one-argument superclass constructor and does not override isLoginRequired, so both
    // follow the superclass defaults.
    super("concern");
    mobile_sub_concern_req request = new mobile_sub_concern_req();
    request.objuin = objuin;
    // Not range-checked: any int passes through, not only UNCONCERN or CONCERN.
    request.isconcern = isconcern;
    this.req = request;
  }
  
  public QZoneAutherRequest(Parcel parcel)
  {
    super(parcel);
  }
  
  @Override
  public String getCmdString()
  {
    return "concern";
  }
  
  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }
}

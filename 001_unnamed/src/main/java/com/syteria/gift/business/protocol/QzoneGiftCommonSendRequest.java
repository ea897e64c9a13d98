/*
 * Builds a "sendgift" request by wrapping a gift item in send_common_gift_req, held in the
 * inherited req field. It can also be rebuilt from a Parcel through CREATOR. The command name is
 * fixed, and the URL is taken from getExtraParams.
 */
package com.syteria.gift.business.protocol;

import NS_MOBILE_TEMPLATE_GIFT.s_send_gift_item;
import NS_MOBILE_TEMPLATE_GIFT.send_common_gift_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.QzoneGiftCommonSendRequestCreator;

public class QzoneGiftCommonSendRequest extends QZoneRequest
{
  /**
   * Android uses this to rebuild instances from a Parcel, which leads to the Parcel constructor.
   */
  public static final Parcelable.Creator CREATOR = new QzoneGiftCommonSendRequestCreator();
  private static final String COMMAND_NAME = "sendgift";

  public QzoneGiftCommonSendRequest(s_send_gift_item params)
  {
    // This literal must equal COMMAND_NAME and what getCmdString returns.
    super("sendgift");
    this.req = new send_common_gift_req(params);
  }

  public QzoneGiftCommonSendRequest(Parcel parcel)
  {
    // All restoring is left to QZoneRequest, since this class declares no instance fields.
    super(parcel);
  }

  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/w9DvWKm2C1tKeuxpCRJZTpPQLH+IlIcQcl6FGjAmHpwrSFuw/vr6rjy7J/1w9I/2DzFGxyq7KRQ0=", 0);
    return "sendgift";
  }

  @Override
  public String getUrl()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/w9DvWKm2C1tKeuxpCRJZTpPQLH+IlIcQcl6FGjAmHpwrSFuw/vr6rj0uIif6hCvdEbpqaQklEdhU8oTin7YiStw==", 0);
    // The URL is whatever the superclass's extra parameters hold.
    return getExtraParams();
  }
}

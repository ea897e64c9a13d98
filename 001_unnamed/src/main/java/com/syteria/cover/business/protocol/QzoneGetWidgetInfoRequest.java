/*
 * Builds the getWidget request for one widget, sending the caller's attach data along with the
 * device's current time and time zone. getWidgetRsp reads the reply back as a GetWidgetRsp.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_WIDGET.GetWidgetReq;
import NS_MOBILE_WIDGET.GetWidgetRsp;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.TimeZone;

public class QzoneGetWidgetInfoRequest extends QZoneRequest {
    private static final String COMMAND_NAME = "getWidget";

    public QzoneGetWidgetInfoRequest(int widgetid, String data)
    {
      super("getWidget");

      GetWidgetReq req = new GetWidgetReq();
      req.widgetid = widgetid;
      // The data argument goes into attach_info unchanged, including when it is null.
      req.attach_info = data;
      // The current time as whole seconds since the epoch, narrowed to an int.
      req.time = (int)(System.currentTimeMillis() / 1000L);
      // raw offset of the default time zone, in whole hours
      req.zone = (TimeZone.getDefault().getRawOffset() / 3600000);
      this.req = req;
    }

    @Override
    public String getCmdString()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQc1rxtkNtiiDRybYreAzSebKrCqIGJKliC7J/1w9I/2DzFGxyq7KRQ0=", 0);
      return "getWidget";
    }

    public GetWidgetRsp getWidgetRsp()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQc1rxtkNtiiDRybYreAzSebKrCqIGJKliC7t7hw6VhTBDoQ8goy5hZo=", 0);
      // The cast holds only if the stored rsp is a GetWidgetRsp.
      return (GetWidgetRsp)this.rsp;
    }

    @Override
    public String getRequestKey()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQc1rxtkNtiiDRybYreAzSebKrCqIGJKliEuIif6hCvdEbpqaQklEdhU8oTin7YiStw==", 0);
      return getDefaultRequestKey();
    }
  }

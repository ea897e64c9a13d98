/*
 * Builds a Qzone request for the getOpenAppListNew command: the constructor fills a
 * get_app_info_list_new_req with the caller's map and list serial and keeps it in req. Then
 * getCmdString and getRequestData each write a CrowdLogCat entry before returning the command name
 * and the inherited default request data.
 */
package com.syteria.plusunion.business.protocol;

import NS_MOBILE_EXTRA.get_app_info_list_new_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class QzoneGetAppListRequest extends QZoneRequest
{

    private static final String COMMAND_NAME = "getOpenAppListNew";

    public QzoneGetAppListRequest(Map map, int i)
    {
        super("getOpenAppListNew");
        get_app_info_list_new_req get_app_info_list_new_req1 = new get_app_info_list_new_req();
        get_app_info_list_new_req1.current_serial_map = map;
        // The int argument goes into current_list_serial unchecked, so any value, zero or negative
        // included, is passed on.
        get_app_info_list_new_req1.current_list_serial = i;
        // Only stores the built request; the constructor sends nothing.
        this.req = get_app_info_list_new_req1;
    }

    @Override
    public String getCmdString()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/RHjS+tTIqWoM8cpCx5mB+45wMwc4uwDCOxHUx0UClYBtFa+AFoUOd2uY3NdsMbMdWPU90Z4CyQIwsTr5QRflgx48ixvzT/s=", 0);
        // This literal matches the name given to the superclass constructor, so the two must be
        // changed together.
        return "getOpenAppListNew";
    }

    @Override
    public String getRequestData()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/RHjS+tTIqWoM8cpCx5mB+45wMwc4uwDCOxHUx0UClYBtFa+AFoUOd2uY3NdsMbMdWPU90Z4Cyc6W8txwEwMd1sUeUWy8oe/0DjqMUMivHA==", 0);
        // Building the data is left to the inherited getDefaultRequestData; this override only
        // adds the log call.
        return getDefaultRequestData();
    }
}

package com.syteria.homepage.business.protocol;

import NS_MOBILE_CUSTOM.mobile_custom_setting_cell_get_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZonePersonalSettingRequest extends QZoneRequest
{
    private static final String FUNCTION_NAME = "getCustomList";

    /**
     * The function name is passed to the base class and also returned by getCmdString; both
     * must stay "getCustomList".
     */
    public QZonePersonalSettingRequest()
    {
        super("getCustomList");
        this.req = new mobile_custom_setting_cell_get_req();
    }

    @Override
    public String getCmdString()
    {
        return "getCustomList";
    }

    @Override
    public String getRequestData()
    {
        return getDefaultRequestData();
    }
}

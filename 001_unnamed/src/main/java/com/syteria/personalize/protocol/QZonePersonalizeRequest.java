/*
 * Builds a request for the Custom.getNewCustomElementList service, with either a fresh
 * mobile_custom_setting_cell_get_req or one carrying a caller-supplied map of cell timestamps.
 */
package com.syteria.personalize.protocol;

import NS_MOBILE_CUSTOM.mobile_custom_setting_cell_get_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

public class QZonePersonalizeRequest extends QZoneRequest {
    private static final String commandName = "getNewCustomElementList";
    private static final String serviceName = "Custom.getNewCustomElementList";

    public QZonePersonalizeRequest() {
        super(serviceName);
        this.req = new mobile_custom_setting_cell_get_req();
    }

    /**
     * The map is assigned as given, so later changes by the caller show up in the request body,
     * and a null map is passed through unchanged.
     */
    public QZonePersonalizeRequest(Map mapCellTimestamp) {
        super(serviceName);
        // The local req shadows the inherited field until it is assigned at the end.
        mobile_custom_setting_cell_get_req req = new mobile_custom_setting_cell_get_req();
        req.mapCellTimestamp = mapCellTimestamp;
        this.req = req;
    }

    @Override
    public String getCmdString() {
        return "getNewCustomElementList";
    }
}

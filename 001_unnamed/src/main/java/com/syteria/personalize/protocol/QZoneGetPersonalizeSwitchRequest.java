/*
 * Builds a request for the Custom.getCustomListSwitch service whose body is a newly constructed
 * custom_list_switch_get_req with no fields set.
 */
package com.syteria.personalize.protocol;

import NS_MOBILE_CUSTOM.custom_list_switch_get_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneGetPersonalizeSwitchRequest extends QZoneRequest {
    public static final String commandName = "getCustomListSwitch";
    public static final String serviceName = "Custom.getCustomListSwitch";

    public QZoneGetPersonalizeSwitchRequest() {
        super("Custom.getCustomListSwitch");
        this.req = new custom_list_switch_get_req();
    }

    @Override
    public String getCmdString() {
        // Same text as the commandName constant, which is the service name without its Custom.
        // prefix.
        return "getCustomListSwitch";
    }
}

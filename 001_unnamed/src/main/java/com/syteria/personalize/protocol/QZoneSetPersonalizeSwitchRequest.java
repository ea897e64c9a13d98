/*
 * Builds a request for the Custom.setCustomListSwitch service, copying three int settings into a
 * custom_list_switch_set_req that becomes the inherited req body.
 */
package com.syteria.personalize.protocol;

import NS_MOBILE_CUSTOM.custom_list_switch_set_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneSetPersonalizeSwitchRequest extends QZoneRequest {
    public static final String serviceName = "Custom.setCustomListSwitch";
    public static final String commandName = "setCustomListSwitch";

    /**
     * Values are copied without range checks, so any bit layout in iSetItemBits is up to the
     * caller and the service.
     */
    public QZoneSetPersonalizeSwitchRequest(int iSetItemBits, int iFeedSkin, int iAvatar) {
        super(serviceName);
        custom_list_switch_set_req req = new custom_list_switch_set_req();
        req.iSetItemBits = iSetItemBits;
        req.iFeedSkin = iFeedSkin;
        req.iAvatar = iAvatar;
        this.req = req;
    }

    @Override
    public String getCmdString() {
        return "setCustomListSwitch";
    }
}

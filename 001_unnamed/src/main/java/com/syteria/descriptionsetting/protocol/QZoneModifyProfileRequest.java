/*
 * Builds the modProfile request that sends an account's changed profile fields, packing the uin
 * and field set into a mobile_modify_profile_req kept in the inherited req field. Its request key
 * is the command string, and its report event name comes from getCmdString.
 */
package com.syteria.descriptionsetting.protocol;

import NS_MOBILE_EXTRA.mobile_modify_profile_req;
import NS_MOBILE_EXTRA.s_profile_for_set;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneModifyProfileRequest extends QZoneRequest {

    private static final String CMD_STRING = "modProfile";

    public QZoneModifyProfileRequest(long uin, s_profile_for_set set) {
        super(CMD_STRING);
        // This is the same switch as NotDoVerifyClasses and does not change the request.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        mobile_modify_profile_req req = new mobile_modify_profile_req();
        req.uin = uin;
        req.profile = set;

        this.req = req;
    }

    @Override
    public String getRequestKey() {
        return CMD_STRING;
    }

    @Override
    public String getReportEventName() {
        return getCmdString();
    }
}

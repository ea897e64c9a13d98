package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_uncare_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 获取排除列表请求
 * getUncare
 */
public class QZoneGetExcludeRequest extends QZoneRequest {

    private static final String UNCARE_COMMAND = "getUncare";

    public QZoneGetExcludeRequest(long uin) {
        // The command string is passed to the superclass and returned by getCmdString. Both must
        // stay the same value.
        super(UNCARE_COMMAND);

        mobile_sub_uncare_req payload = new mobile_sub_uncare_req();
        payload.uin = uin;
        req = payload;
    }

    @Override
    public String getCmdString() {
        return UNCARE_COMMAND;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}

package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_black_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 获取黑名单请求
 * getBlack
 */
public class QZoneGetBlockRequest extends QZoneRequest {

    private static final String BLACK_LIST_COMMAND = "getBlack";

    public QZoneGetBlockRequest(long uin) {
        // The command string is passed to the superclass and returned by getCmdString. Both must
        // stay the same value.
        super(BLACK_LIST_COMMAND);

        mobile_sub_black_req payload = new mobile_sub_black_req();
        payload.uin = uin;
        req = payload;
    }

    @Override
    public String getCmdString() {
        return BLACK_LIST_COMMAND;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}

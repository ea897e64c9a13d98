package com.syteria.Facade;

import NS_MOBILE_CUSTOM.mobile_facade_get_req;
import NS_MOBILE_CUSTOM.mobile_facade_get_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Asks for one user's facade (CMD_INFO), or for the facades changed since a time whose pictures
 * should be preloaded (CMD_LIST).
 */
public class QZoneGetFacadeRequest extends QZoneRequest {

    public static final String CMD_INFO = "getFacadeInfo";
    public static final String CMD_LIST = "getFacadeList";

    /** The user whose facade was asked for (CMD_INFO). */
    public final long uin;

    public QZoneGetFacadeRequest(String cmd, long uin, long lastRefreshTime) {
        super(cmd);
        this.uin = uin;
        this.req = new mobile_facade_get_req(uin, lastRefreshTime);
    }

    public mobile_facade_get_rsp getResp() {
        return this.rsp instanceof mobile_facade_get_rsp ? (mobile_facade_get_rsp) this.rsp : null;
    }
}

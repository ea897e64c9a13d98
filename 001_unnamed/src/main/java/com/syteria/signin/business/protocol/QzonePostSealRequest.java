/*
 * Builds a publishsigninv4 request that posts a seal sign-in. The constructor fills a new protocol
 * object with the logged-in uin, seal id, text, location info, client key and seal proxy, fixes
 * the source, adds business parameters read from LoginData, and stores the object in req. The
 * request reports that login is required.
 */
package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.LbsInfo;
import NS_MOBILE_OPERATION.Source;
import NS_MOBILE_OPERATION.operation_publishsigninv4_req;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;

public class QzonePostSealRequest extends QZoneRequest {

    private static final String CMD_STRING = "publishsigninv4";

    public QzonePostSealRequest(int seal_id, String content, LbsInfo lbsinfo, String clientkey, String seal_proxy) {
        super(CMD_STRING);

        operation_publishsigninv4_req request = new operation_publishsigninv4_req();
        request.uin = LoginData.getInstance().getUin();
        request.seal_id = seal_id;
        request.content = content;
        request.lbsinfo = lbsinfo;
        request.clientkey = clientkey;
        request.seal_proxy = seal_proxy;
        // Every post built by this class uses the same source value (2, 4).
        request.source = new Source(2, 4);
        if (request.busi_param == null) {
            request.busi_param = new HashMap<>();
        }
        // Key 25 carries the extra info looked up with an empty key, and keys 33 and 32 carry the
        // host type and refer type as strings.
        request.busi_param.put(25, LoginData.getInstance().getExtraInfo(""));
        request.busi_param.put(33, String.valueOf(LoginData.getInstance().getHostType()));
        request.busi_param.put(32, String.valueOf(LoginData.getInstance().getReferType()));

        req = request;
    }

    @Override
    public String getCmdString() {
        return CMD_STRING;
    }

    @Override
    public String getSubCommand() {
        return super.getSubCommand();
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

}

/*
 * Builds a publishmood request that edits an existing post. The constructor fills the protocol
 * object with the logged-in uin, new text, original source id and business parameters, then stores
 * that same object in req, so changes made through getRequest affect what is held for sending.
 */
package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.operation_publishmood_req;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;

public class QZoneShuoshuoEditRequest extends QZoneRequest {

    private static final String CMD_STRING = "publishmood";
    operation_publishmood_req request = new operation_publishmood_req();

    public QZoneShuoshuoEditRequest(String desc, String originalSrcId) {
        super(CMD_STRING);
        request.uin = LoginData.getInstance().getUin();
        request.content = desc;
        request.srcid = originalSrcId;
        // Flag value 1 goes with srcid naming the original post, as opposed to publishing new
        // content.
        request.modifyflag = 1;

        // Creates the map only when the protocol object has none, so entries are added instead of
        // replacing an existing map.
        if (request.busi_param == null) {
            request.busi_param = new HashMap<>();
        }
        // Keys 32 and 33 carry the login's refer type and host type as decimal strings.
        request.busi_param.put(32, Integer.toString(LoginData.getInstance().getReferType()));
        request.busi_param.put(33, Integer.toString(LoginData.getInstance().getHostType()));

        req = request;
    }

    public operation_publishmood_req getRequest() {
        return request;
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

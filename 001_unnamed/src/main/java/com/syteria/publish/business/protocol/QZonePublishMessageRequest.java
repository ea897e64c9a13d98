/*
 * Builds a "publishmess" command that carries an id, a sub-id and a message text, and returns the
 * reply as the publish-message response type.
 */
package com.syteria.publish.business.protocol;

import NS_MOBILE_OPERATION.operation_publishmessage_req;
import NS_MOBILE_OPERATION.operation_publishmessage_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZonePublishMessageRequest extends QZoneRequest {
    private static final String CMD_STRING = "publishmess";

    public QZonePublishMessageRequest(long id, long subId, String msg, String sessionKey) {
        super(CMD_STRING);
        // The session key goes into the request tag that this class inherits.
        requestTag = sessionKey;
        // The last four constructor arguments are the same fixed values for every request.
        this.req = new operation_publishmessage_req(id, subId, msg, true, 0, null, null);
    }

    @Override
    public String getCmdString() {
        return CMD_STRING;
    }

    @Override
    public String getRequestKey() {
        // Uses the inherited default key; nothing from this request changes it.
        return getDefaultRequestKey();
    }

    /**
     * Cast is only valid after a reply arrives; before that rsp may be null.
     */
    public operation_publishmessage_rsp getPublishResponse() {
        return (operation_publishmessage_rsp) this.rsp;
    }
}

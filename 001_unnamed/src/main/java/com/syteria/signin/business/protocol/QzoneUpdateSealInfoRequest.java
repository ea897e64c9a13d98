/*
 * Builds a getsealdetail request for one seal, using a caller-supplied uin and location, and
 * stores the filled protocol object in req.
 */
package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getsealinfo_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QzoneUpdateSealInfoRequest extends QZoneRequest{

    public QzoneUpdateSealInfoRequest(long uin, int seal_id, GeoInfo geo_info) {
        super("getsealdetail");
        operation_getsealinfo_req request = new operation_getsealinfo_req();
        // The uin comes from the caller, not from LoginData as in the publish requests.
        request.uin = uin;
        request.seal_id = seal_id;
        request.geo_info = geo_info;
        this.req = request;
    }

    @Override
    public String getCmdString() {
        return super.getCmdString();
    }

    @Override
    public String getSubCommand() {
        return super.getSubCommand();
    }

}

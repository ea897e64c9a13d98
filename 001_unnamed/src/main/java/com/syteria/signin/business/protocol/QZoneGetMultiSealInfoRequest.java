/*
 * Builds the mutiGetSealInfo request by wrapping the caller's seal item list and geo info in the
 * protocol request object, which is stored in the base class field req.
 */
package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_mutigetsealinfo_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QZoneGetMultiSealInfoRequest extends QZoneRequest {

    private static final String CMD = "mutiGetSealInfo";

    /**     
     * @param itemlist  查询的印记列表
     * @param geo_info geo info
     */
    public QZoneGetMultiSealInfoRequest(ArrayList itemlist, GeoInfo geo_info) {
        super(CMD);
        req = new operation_mutigetsealinfo_req(itemlist, geo_info);
    }

    @Override
    public String getCmdString() {
        // Delegates to the base class, which was given CMD through super(CMD).
        return super.getCmdString();
    }

    @Override
    public String getSubCommand() {
        return super.getSubCommand();
    }

}

/*
 * Builds a setUserTail request by putting the three constructor arguments into a SetUserTailReq
 * stored in the inherited req field. The overrides below each log through CrowdLogCat before
 * returning.
 */
package com.syteria.phonetail.protocol;

import NS_MOBILE_EXTRA.SetUserTailReq;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneSetUserTailRequest extends QZoneRequest {
    public static final String COMMAND_NAME = "setUserTail";

    public QZoneSetUserTailRequest(String code, String content, int status) {
        // The same COMMAND_NAME is passed to super and returned by getServiceName.
        super(COMMAND_NAME);
        SetUserTailReq req = new SetUserTailReq(code, content, status);
        // getRequestData relies on this field being set here, since it returns the inherited
        // default data.
        this.req = req;
    }

    @Override
    public String getRequestData() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZsMfNTU4aXoTDu/q83i2galXzOa+LgNAMYgEb1UDDNgeMbcseh/b7d3OlvLccBMDHdbFHlFsvKHv9A46jFDIrxw=", 0);
        // No extra serialization is done in this class.
        return getDefaultRequestData();
    }

    @Override
    public String getServiceName() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZsMfNTU4aXoTDu/q83i2galXzOa+LgNAMYgEb1UDDNgeMbcseh/b7d0CMLE6+UEX5YMePIsb80/7", 0);
        return COMMAND_NAME;
    }
}

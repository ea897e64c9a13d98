/*
 * Builds a profile request for one uin: the constructor wraps the uin in a mobile_get_profile_req
 * and stores it in the inherited req field. The overrides return the command name and the base
 * class's default request data, each logging through CrowdLogCat first.
 */
package com.syteria.descriptionsetting.protocol;

import NS_MOBILE_EXTRA.mobile_get_profile_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneGetProfileRequest extends QZoneRequest {
    private static final String methodName = "getProfile";

    public QZoneGetProfileRequest(long uin) {
	    // The same constant goes to the base request and comes back from getCmdString, so both
	    // stay in step.
	    super(methodName);
	    mobile_get_profile_req mobilegetprofilereq = new mobile_get_profile_req();
	    mobilegetprofilereq.uin = uin;
	    // The payload is set only after the base constructor has run.
	    req = mobilegetprofilereq;
    }

    @Override
    public String getCmdString() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNHj5LFSj/MADCOxHUx0UClfV9PUrREDSu28pbjJeEDYBQl2O5c5xzegIwsTr5QRflgx48ixvzT/s=", 0);
	    return methodName;
    }

    @Override
    public String getRequestData() {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNHj5LFSj/MADCOxHUx0UClfV9PUrREDSu28pbjJeEDYBQl2O5c5xzes6W8txwEwMd1sUeUWy8oe/0DjqMUMivHA==", 0);
	    // The result comes from the base class, which sees the payload through req.
	    return getDefaultRequestData();
    }
}

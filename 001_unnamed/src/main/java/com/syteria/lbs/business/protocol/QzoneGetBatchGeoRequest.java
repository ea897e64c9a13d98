/*
 * Packs a list of GPS entries and a fixed common header into a GetBatchGeoReq_V2 under the
 * "getBatchGeo" command and leaves it in req for the base request to send. The reply is read back
 * from rsp by a cast.
 */
package com.syteria.lbs.business.protocol;

import LBS_V2_PROTOCOL.GetBatchGeoReq_V2;
import LBS_V2_PROTOCOL.GetBatchGeoRsp_V2;
import LBS_V2_PROTOCOL.ReqCommon_V2;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QzoneGetBatchGeoRequest extends QZoneRequest {

    private static final String CMD_STRING = "getBatchGeo";
    /**
     * Set from the constructor for callers to read; nothing in this class uses it.
     */
    public int reqFlag;

    /**
     * The cast holds only once the reply for this command has arrived; before that it returns
     * whatever rsp holds.
     */
    public GetBatchGeoRsp_V2 getBatchGeoRsp() {
        return (GetBatchGeoRsp_V2) this.rsp;
    }

    public QzoneGetBatchGeoRequest(ArrayList vecGpsInfo, int _reqFlag) {
        super(CMD_STRING);
        reqFlag = _reqFlag;
        GetBatchGeoReq_V2 _jceRequest = new GetBatchGeoReq_V2();
        ReqCommon_V2 stCommon = new ReqCommon_V2();
        // The app id and device type are fixed here, while the other two requests in this package
        // take the app id from the caller.
        stCommon.iAppId = 4;
        stCommon.iDeviceType = 1;
        _jceRequest.stCommon = stCommon;
        _jceRequest.vecGpsInfo = vecGpsInfo;
        this.req = _jceRequest;
    }

    @Override
    public String getRequestData() {
        return getDefaultRequestData();
    }

    @Override
    public String getCmdString() {
        return CMD_STRING;
    }


}

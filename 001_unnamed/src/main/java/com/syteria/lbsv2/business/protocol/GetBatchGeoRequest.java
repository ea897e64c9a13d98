/*
 * Builds a batch geo lookup request under the "getBatchGeo" command. The constructor converts each
 * GPS entry of the given list into its protocol form and stores the finished GetBatchGeoReq_V2 in
 * the inherited req field. getResponse later reads the inherited rsp back as GetBatchGeoRsp_V2.
 */
package com.syteria.lbsv2.business.protocol;

import LBS_V2_PROTOCOL.GetBatchGeoReq_V2;
import LBS_V2_PROTOCOL.GetBatchGeoRsp_V2;
import LBS_V2_PROTOCOL.ReqCommon_V2;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class GetBatchGeoRequest extends QZoneRequest {
    private static final String commandName = "getBatchGeo";
    public int appId;

    public GetBatchGeoRequest(ArrayList arrayList, int i) {
        super("getBatchGeo");
        // Dalvik verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        // Kept only in the field; the header built below sends a fixed app id of 4 instead. It has
        // to be stored before the loop, because the loop reuses the parameter i as its counter.
        this.appId = i;
        GetBatchGeoReq_V2 getBatchGeoReq_V2 = new GetBatchGeoReq_V2();
        getBatchGeoReq_V2.stCommon = new ReqCommon_V2();
        getBatchGeoReq_V2.stCommon.iAppId = 4;
        getBatchGeoReq_V2.stCommon.iDeviceType = 1;
        getBatchGeoReq_V2.vecGpsInfo = new ArrayList();
        for (i = 0; i < arrayList.size(); i++) {
            // Every element must be a LbsDataV2.GpsInfo or the cast throws, and a null list throws
            // at size() before anything is added.
            getBatchGeoReq_V2.vecGpsInfo.add(LbsDataV2.convertGpsInfo((LbsDataV2.GpsInfo) arrayList.get(i)));
        }
        this.req = getBatchGeoReq_V2;
    }

    @Override
    public String getCmdString() {
        return commandName;
    }

    public GetBatchGeoRsp_V2 getResponse() {
        return (GetBatchGeoRsp_V2) this.rsp;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}

/*
 * Builds a point-of-interest list request under the "getPoiList" command from a GPS fix, cell and
 * Wi-Fi lists, a search keyword and attach info. The constructor fills a GetPoiInfoReq_V2 and
 * stores it in the inherited req field, keeping none of its inputs in fields of its own.
 * getResponse reads the inherited rsp back as GetPoiInfoRsp_V2.
 */
package com.syteria.lbsv2.business.protocol;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetPoiInfoReq_V2;
import LBS_V2_PROTOCOL.GetPoiInfoRsp_V2;
import LBS_V2_PROTOCOL.ReqCommon_V2;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class GetPoiListRequset extends QZoneRequest {
    private static final String commandName = "getPoiList";

    public GetPoiListRequset(LbsDataV2.GpsInfo gpsInfo, ArrayList arrayList, ArrayList arrayList2, String keyword, String attchInfo, int appId) {
        super("getPoiList");
        // Dalvik verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        GetPoiInfoReq_V2 getPoiInfoReq_V2 = new GetPoiInfoReq_V2();
        ReqCommon_V2 reqCommon_V2 = new ReqCommon_V2();
        reqCommon_V2.iDeviceType = 1;
        reqCommon_V2.iAppId = appId;
        getPoiInfoReq_V2.stCommon = reqCommon_V2;
        // A null conversion is replaced by an empty GPS_V2, so the request always carries a GPS
        // record.
        getPoiInfoReq_V2.stGps = LbsDataV2.convertGpsInfo(gpsInfo);
        if (getPoiInfoReq_V2.stGps == null) {
            getPoiInfoReq_V2.stGps = new GPS_V2();
        }
        getPoiInfoReq_V2.vCellData = arrayList;
        getPoiInfoReq_V2.vWifiData = arrayList2;
        // A null keyword is sent as an empty string, while attchInfo is passed through unchanged,
        // even when it is null.
        if (keyword == null) {
            keyword = "";
        }
        getPoiInfoReq_V2.strKeyWord = keyword;
        // Distance and accuracy are fixed at 500 and 0 for every request built here.
        getPoiInfoReq_V2.iDistance = 500;
        getPoiInfoReq_V2.iAccuracy = 0;
        getPoiInfoReq_V2.strAttachInfo = attchInfo;
        this.req = getPoiInfoReq_V2;
    }

    @Override
    public String getCmdString() {
        return commandName;
    }

    public GetPoiInfoRsp_V2 getResponse() {
        return (GetPoiInfoRsp_V2) this.rsp;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}

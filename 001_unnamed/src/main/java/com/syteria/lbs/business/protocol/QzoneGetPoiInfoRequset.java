/*
 * Builds the "getPoiList" request from a GPS fix, the cell and wifi lists, a search keyword and a
 * paging token. It stores the request in req for the base class to send and reads the reply back
 * from rsp by a cast.
 */
package com.syteria.lbs.business.protocol;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetPoiInfoReq_V2;
import LBS_V2_PROTOCOL.GetPoiInfoRsp_V2;
import LBS_V2_PROTOCOL.ReqCommon_V2;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QzoneGetPoiInfoRequset extends QZoneRequest {

    public GPS_V2 gps;
    private static final String CMD_STRING = "getPoiList";

    public GetPoiInfoRsp_V2 getPoiInfoRsp() {
        return (GetPoiInfoRsp_V2) this.rsp;
    }

    public QzoneGetPoiInfoRequset(GPS_V2 gps, ArrayList vCellData, ArrayList vWifiData, String key, String attachInfo, int appid) {
        super(CMD_STRING);
        GetPoiInfoReq_V2 _jceRequest = new GetPoiInfoReq_V2();
        ReqCommon_V2 stCommon = new ReqCommon_V2();
        stCommon.iDeviceType = 1;
        stCommon.iAppId = appid;
        _jceRequest.stCommon = stCommon;
        _jceRequest.stGps = gps;
        // A null fix is sent as an empty GPS_V2 rather than as null.
        if (_jceRequest.stGps == null) {
            _jceRequest.stGps = new GPS_V2();
        }
        _jceRequest.vCellData = vCellData;
        _jceRequest.vWifiData = vWifiData;
        // A null keyword becomes an empty string, while a null attachInfo is passed on unchanged.
        _jceRequest.strKeyWord = (key == null ? "" : key);
        // The search distance of 500 and accuracy 0 are fixed for every request.
        _jceRequest.iDistance = 500;
        _jceRequest.iAccuracy = 0;
        _jceRequest.strAttachInfo = attachInfo;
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

/*
 * Builds the "getLbsCombin" request from a GPS fix, an optional GeoInfo_V2, the cell and wifi scan
 * lists and the time spent locating. It keeps the gps, geo info, app id and mood so the getters
 * can return them. The request is stored in req for the base class to send, and getLbsCombinRsp
 * reads the reply back from rsp by a cast. A null GPS is sent as an empty GPS_V2, and null strings
 * in the geo info are sent as empty strings.
 */
package com.syteria.lbs.business.protocol;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.GetLbsCombinReq_V2;
import LBS_V2_PROTOCOL.GetLbsCombinRsp_V2;
import LBS_V2_PROTOCOL.ReqCommon_V2;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;
import java.util.TimeZone;

public class QzoneGetGeoAndPoiRequest extends QZoneRequest {

    private static final String CMD_STRING = "getLbsCombin";
    public int extraFlag;
    private int appId;
    private GPS_V2 gps;
    private int mood;
    private GeoInfo_V2 geoInfo;

    public int getAppId() {
        return appId;
    }

    public GPS_V2 getGps() {
        return gps;
    }

    public int getMood() {
        return mood;
    }

    public QzoneGetGeoAndPoiRequest(GPS_V2 gps, GeoInfo_V2 geoInfo, ArrayList vCellData, ArrayList vWifiData, int iLocateCostTime,
                                    int extra, int appId, int mood) {

        super(CMD_STRING);
        // The field keeps the caller's value, so getGps returns null when null was passed, even
        // though the request carries an empty GPS_V2.
        this.gps = gps;
        this.geoInfo = geoInfo;
        this.appId = appId;
        this.mood = mood;
        this.extraFlag = extra;
        GetLbsCombinReq_V2 _jceRequest = new GetLbsCombinReq_V2();
        ReqCommon_V2 stCommon = new ReqCommon_V2();
        stCommon.iDeviceType = 1;
        stCommon.iAppId = appId;
        _jceRequest.stCommon = stCommon;
        _jceRequest.stGps = gps;
        if (_jceRequest.stGps == null) {
            _jceRequest.stGps = new GPS_V2();
        }
        _jceRequest.vCellData = vCellData;
        _jceRequest.vWifiData = vWifiData;
        // Every request asks for a count of 16 with accuracy 0, whatever the caller passes.
        _jceRequest.iReqNum = 16;
        _jceRequest.iAccuracy = 0;
        _jceRequest.iMood = mood;
        // This may be null; when it is not, the block below sets the same object again and fills
        // its gaps.
        _jceRequest.stGeoInfo = geoInfo;
        // Seconds since the epoch plus the raw zone offset converted from milliseconds to seconds:
        // with a UTC+8 default zone the added value is 28800.
        _jceRequest.iUserTime = (int) (System.currentTimeMillis() / 1000L) + TimeZone.getDefault().getRawOffset() / 1000;
        _jceRequest.iLocateCostTime = iLocateCostTime;
        // The request shares the caller's GeoInfo_V2 object, so filling its null strings also
        // changes the object the caller holds and the one getGeoInfo returns. For example, a null
        // strTown becomes "" while a set strCity is kept as it is.
        if (geoInfo != null) {
            _jceRequest.stGeoInfo = geoInfo;
            if (_jceRequest.stGeoInfo.strCountry == null)
                _jceRequest.stGeoInfo.strCountry = "";
            if (_jceRequest.stGeoInfo.strProvince == null)
                _jceRequest.stGeoInfo.strProvince = "";
            if (_jceRequest.stGeoInfo.strCity == null)
                _jceRequest.stGeoInfo.strCity = "";
            if (_jceRequest.stGeoInfo.strDistrict == null)
                _jceRequest.stGeoInfo.strDistrict = "";
            if (_jceRequest.stGeoInfo.strTown == null)
                _jceRequest.stGeoInfo.strTown = "";
            if (_jceRequest.stGeoInfo.strVillage == null)
                _jceRequest.stGeoInfo.strVillage = "";
            if (_jceRequest.stGeoInfo.strRoad == null)
                _jceRequest.stGeoInfo.strRoad = "";
            if (_jceRequest.stGeoInfo.strDefaultName == null)
                _jceRequest.stGeoInfo.strDefaultName = "";
        }
        this.req = _jceRequest;
    }

    public GeoInfo_V2 getGeoInfo() {
        return geoInfo;
    }

    @Override
    public String getRequestData() {
        return getDefaultRequestData();
    }

    public GetLbsCombinRsp_V2 getLbsCombinRsp() {
        return (GetLbsCombinRsp_V2) this.rsp;
    }

    @Override
    public String getCmdString() {
        return CMD_STRING;
    }

}

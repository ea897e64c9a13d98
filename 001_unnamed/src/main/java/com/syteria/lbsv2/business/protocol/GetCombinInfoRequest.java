/*
 * Builds a combined location request under the "getLbsCombin" command from a GPS fix, an optional
 * geo description and a mood value. Each constructor converts its inputs into a
 * GetLbsCombinReq_V2, puts in an empty GPS record or empty strings wherever a conversion gives
 * null, and stores the result in the inherited req field. The first constructor also sends cell
 * and Wi-Fi lists, accuracy and location cost time. The second can instead send a calendar date
 * taken from a millisecond timestamp. The GPS and geo objects as passed, the app id and the mood
 * stay in fields, so callers can read them next to the response that getResponse takes from the
 * inherited rsp.
 */
package com.syteria.lbsv2.business.protocol;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetLbsCombinReq_V2;
import LBS_V2_PROTOCOL.GetLbsCombinRsp_V2;
import LBS_V2_PROTOCOL.ReqCommon_V2;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.model.LocalImageShootInfo;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import mqq.app.MobileQQ;

public class GetCombinInfoRequest extends QZoneRequest {
    private static final String commandName = "getLbsCombin";
    private int appId;
    private LbsDataV2.GpsInfo gpsInfo;
    private LbsDataV2.GeoInfo geoInfo;
    private int mood;
    /**
     * Stored as given; neither constructor writes mode into the request.
     */
    public int mode;
    /**
     * Set only through setShootInfo; nothing here puts it into the request.
     */
    public LocalImageShootInfo shootInfo;

    public GetCombinInfoRequest(LbsDataV2.GpsInfo gpsInfo, LbsDataV2.GeoInfo geoInfo, ArrayList arrayList, ArrayList arrayList2, int locateCostTime, int mode, int appId, int mood) {
        super("getLbsCombin");
        // Dalvik verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.gpsInfo = gpsInfo;
        this.geoInfo = geoInfo;
        this.appId = appId;
        this.mood = mood;
        this.mode = mode;
        GetLbsCombinReq_V2 getLbsCombinReq_V2 = new GetLbsCombinReq_V2();
        ReqCommon_V2 reqCommon_V2 = new ReqCommon_V2();
        reqCommon_V2.iDeviceType = 1;
        reqCommon_V2.iAppId = appId;
        getLbsCombinReq_V2.stCommon = reqCommon_V2;
        // If convertGpsInfo yields null, an empty GPS_V2 takes its place, so the request always
        // carries a GPS record.
        getLbsCombinReq_V2.stGps = LbsDataV2.convertGpsInfo(gpsInfo);
        if (getLbsCombinReq_V2.stGps == null) {
            getLbsCombinReq_V2.stGps = new GPS_V2();
        }
        getLbsCombinReq_V2.vCellData = arrayList;
        getLbsCombinReq_V2.vWifiData = arrayList2;
        getLbsCombinReq_V2.iReqNum = 16;
        getLbsCombinReq_V2.iAccuracy = 0;
        getLbsCombinReq_V2.iMood = mood;
        // Seconds since the epoch plus the raw zone offset, converted from milliseconds to
        // seconds. For example, with UTC+8 the added value is 28,800. The int cast
        // of the seconds holds until early 2038.
        getLbsCombinReq_V2.iUserTime = ((int) (System.currentTimeMillis() / 1000)) + TimeZone.getDefault().getRawOffset() / 1000;
        getLbsCombinReq_V2.iLocateCostTime = locateCostTime;
        // Without geo info, stGeoInfo keeps whatever the new request starts with. With it, each of
        // the eight text fields that comes out null is replaced by an empty string, so none of
        // them is null in the message.
        if (geoInfo != null) {
            getLbsCombinReq_V2.stGeoInfo = LbsDataV2.convertGeoInfo(geoInfo);
            if (getLbsCombinReq_V2.stGeoInfo.strCountry == null) {
                getLbsCombinReq_V2.stGeoInfo.strCountry = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strProvince == null) {
                getLbsCombinReq_V2.stGeoInfo.strProvince = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strCity == null) {
                getLbsCombinReq_V2.stGeoInfo.strCity = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strDistrict == null) {
                getLbsCombinReq_V2.stGeoInfo.strDistrict = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strTown == null) {
                getLbsCombinReq_V2.stGeoInfo.strTown = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strVillage == null) {
                getLbsCombinReq_V2.stGeoInfo.strVillage = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strRoad == null) {
                getLbsCombinReq_V2.stGeoInfo.strRoad = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strDefaultName == null) {
                getLbsCombinReq_V2.stGeoInfo.strDefaultName = "";
            }
        }
        this.req = getLbsCombinReq_V2;
    }

    /**
     * Unlike the first constructor, this one sends no cell or Wi-Fi lists, accuracy or location
     * cost time, and skips the MobileQQ check. In their place it adds an optional calendar date
     * built from userTime.
     */
    public GetCombinInfoRequest(LbsDataV2.GpsInfo gpsInfo, LbsDataV2.GeoInfo geoInfo, long userTime, int mode, int appId, int mood) {
        super("getLbsCombin");
        this.gpsInfo = gpsInfo;
        this.geoInfo = geoInfo;
        this.appId = appId;
        this.mood = mood;
        this.mode = mode;
        GetLbsCombinReq_V2 getLbsCombinReq_V2 = new GetLbsCombinReq_V2();
        ReqCommon_V2 reqCommon_V2 = new ReqCommon_V2();
        reqCommon_V2.iDeviceType = 1;
        reqCommon_V2.iAppId = appId;
        getLbsCombinReq_V2.stCommon = reqCommon_V2;
        getLbsCombinReq_V2.stGps = LbsDataV2.convertGpsInfo(gpsInfo);
        if (getLbsCombinReq_V2.stGps == null) {
            getLbsCombinReq_V2.stGps = new GPS_V2();
        }
        getLbsCombinReq_V2.iReqNum = 16;
        getLbsCombinReq_V2.iMood = mood;
        // Same zone-shifted seconds as in the first constructor.
        getLbsCombinReq_V2.iUserTime = ((int) (System.currentTimeMillis() / 1000)) + TimeZone.getDefault().getRawOffset() / 1000;
        if (geoInfo != null) {
            getLbsCombinReq_V2.stGeoInfo = LbsDataV2.convertGeoInfo(geoInfo);
            if (getLbsCombinReq_V2.stGeoInfo.strCountry == null) {
                getLbsCombinReq_V2.stGeoInfo.strCountry = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strProvince == null) {
                getLbsCombinReq_V2.stGeoInfo.strProvince = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strCity == null) {
                getLbsCombinReq_V2.stGeoInfo.strCity = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strDistrict == null) {
                getLbsCombinReq_V2.stGeoInfo.strDistrict = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strTown == null) {
                getLbsCombinReq_V2.stGeoInfo.strTown = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strVillage == null) {
                getLbsCombinReq_V2.stGeoInfo.strVillage = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strRoad == null) {
                getLbsCombinReq_V2.stGeoInfo.strRoad = "";
            }
            if (getLbsCombinReq_V2.stGeoInfo.strDefaultName == null) {
                getLbsCombinReq_V2.stGeoInfo.strDefaultName = "";
            }
        }
        // A userTime of 0 means no date, and stUserDate then keeps what the new request starts
        // with. Any other value is read as milliseconds since the epoch, in the default time zone
        // and calendar.
        if (userTime != 0) {
            Date date = new Date(userTime);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            getLbsCombinReq_V2.stUserDate = new LBS_V2_PROTOCOL.Date();
            getLbsCombinReq_V2.stUserDate._year = (short) instance.get(1);
            // Calendar field 2 is MONTH, which counts from 0, hence the +1: for a March timestamp
            // the calendar gives 2 and _mon becomes 3. Fields 1 and 5 are YEAR and DAY_OF_MONTH.
            getLbsCombinReq_V2.stUserDate._mon = (short) (instance.get(2) + 1);
            getLbsCombinReq_V2.stUserDate._day = (short) instance.get(5);
        }
        this.req = getLbsCombinReq_V2;
    }

    public int getAppId() {
        return this.appId;
    }

    @Override
    public String getCmdString() {
        return commandName;
    }

    public LbsDataV2.GpsInfo getGpsInfo() {
        return this.gpsInfo;
    }

    public int getMood() {
        return this.mood;
    }

    /**
     * Casts the inherited rsp, returning null while it is null and throwing ClassCastException if
     * it holds another type.
     */
    public GetLbsCombinRsp_V2 getResponse() {
        return (GetLbsCombinRsp_V2) this.rsp;
    }

    /**
     * Returns the GeoInfo as passed in, which is null when the constructor got none.
     */
    public LbsDataV2.GeoInfo getGeoInfo() {
        return this.geoInfo;
    }

    public void setShootInfo(LocalImageShootInfo shootInfo) {
        this.shootInfo = shootInfo;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}

// Stand-in for a server protocol struct (no registry serves it): the request for the place, nearby points and weather of the phone's position.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetLbsCombinReq_V2 extends JceStruct {
    public ReqCommon_V2 stCommon;
    public GPS_V2 stGps;
    public ArrayList<Cell_V2> vCellData;
    public ArrayList<Wifi_V2> vWifiData;
    public int iReqNum;
    public int iAccuracy;
    public int iMood;
    public GeoInfo_V2 stGeoInfo;
    public int iUserTime;
    public int iLocateCostTime;
    public Date stUserDate;

    static ReqCommon_V2 cache_stCommon = new ReqCommon_V2();
    static GPS_V2 cache_stGps = new GPS_V2();
    static ArrayList<Cell_V2> cache_vCellData;
    static ArrayList<Wifi_V2> cache_vWifiData;
    static GeoInfo_V2 cache_stGeoInfo = new GeoInfo_V2();
    static Date cache_stUserDate = new Date();

    static {
        ArrayList<Cell_V2> c_vCellData_1 = new ArrayList<Cell_V2>();
        c_vCellData_1.add(new Cell_V2());
        cache_vCellData = c_vCellData_1;
        ArrayList<Wifi_V2> c_vWifiData_1 = new ArrayList<Wifi_V2>();
        c_vWifiData_1.add(new Wifi_V2());
        cache_vWifiData = c_vWifiData_1;
    }

    public GetLbsCombinReq_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stCommon != null) {
            os.write(stCommon, 0);
        }
        if (stGps != null) {
            os.write(stGps, 1);
        }
        if (vCellData != null) {
            os.write(vCellData, 2);
        }
        if (vWifiData != null) {
            os.write(vWifiData, 3);
        }
        os.write(iReqNum, 4);
        os.write(iAccuracy, 5);
        os.write(iMood, 6);
        if (stGeoInfo != null) {
            os.write(stGeoInfo, 7);
        }
        os.write(iUserTime, 8);
        os.write(iLocateCostTime, 9);
        if (stUserDate != null) {
            os.write(stUserDate, 10);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        stCommon = (ReqCommon_V2) is.read(cache_stCommon, 0, false);
        stGps = (GPS_V2) is.read(cache_stGps, 1, false);
        vCellData = (ArrayList<Cell_V2>) is.read(cache_vCellData, 2, false);
        vWifiData = (ArrayList<Wifi_V2>) is.read(cache_vWifiData, 3, false);
        iReqNum = is.read(iReqNum, 4, false);
        iAccuracy = is.read(iAccuracy, 5, false);
        iMood = is.read(iMood, 6, false);
        stGeoInfo = (GeoInfo_V2) is.read(cache_stGeoInfo, 7, false);
        iUserTime = is.read(iUserTime, 8, false);
        iLocateCostTime = is.read(iLocateCostTime, 9, false);
        stUserDate = (Date) is.read(cache_stUserDate, 10, false);
    }
}

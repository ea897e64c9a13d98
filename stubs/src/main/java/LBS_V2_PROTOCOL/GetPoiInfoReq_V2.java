// Stand-in for a server protocol struct (no registry serves it): the request for points of interest near a position, by keyword and page.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPoiInfoReq_V2 extends JceStruct {
    public ReqCommon_V2 stCommon;
    public GPS_V2 stGps;
    public ArrayList<Cell_V2> vCellData;
    public ArrayList<Wifi_V2> vWifiData;
    public String strKeyWord = "";
    public int iDistance;
    public int iAccuracy;
    public String strAttachInfo = "";

    static ReqCommon_V2 cache_stCommon = new ReqCommon_V2();
    static GPS_V2 cache_stGps = new GPS_V2();
    static ArrayList<Cell_V2> cache_vCellData;
    static ArrayList<Wifi_V2> cache_vWifiData;

    static {
        ArrayList<Cell_V2> c_vCellData_1 = new ArrayList<Cell_V2>();
        c_vCellData_1.add(new Cell_V2());
        cache_vCellData = c_vCellData_1;
        ArrayList<Wifi_V2> c_vWifiData_1 = new ArrayList<Wifi_V2>();
        c_vWifiData_1.add(new Wifi_V2());
        cache_vWifiData = c_vWifiData_1;
    }

    public GetPoiInfoReq_V2() {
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
        if (strKeyWord != null) {
            os.write(strKeyWord, 4);
        }
        os.write(iDistance, 5);
        os.write(iAccuracy, 6);
        if (strAttachInfo != null) {
            os.write(strAttachInfo, 7);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        stCommon = (ReqCommon_V2) is.read(cache_stCommon, 0, false);
        stGps = (GPS_V2) is.read(cache_stGps, 1, false);
        vCellData = (ArrayList<Cell_V2>) is.read(cache_vCellData, 2, false);
        vWifiData = (ArrayList<Wifi_V2>) is.read(cache_vWifiData, 3, false);
        strKeyWord = is.readString(4, false);
        iDistance = is.read(iDistance, 5, false);
        iAccuracy = is.read(iAccuracy, 6, false);
        strAttachInfo = is.readString(7, false);
    }
}

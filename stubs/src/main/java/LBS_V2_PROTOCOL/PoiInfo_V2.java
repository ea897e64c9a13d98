// Stand-in for a server protocol struct (no registry serves it): one point of interest (id, name, type, address, position, distance, and the jump id a mood picked there sends).
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PoiInfo_V2 extends JceStruct {
    public String strPoiId = "";
    public String strName = "";
    public int iType;
    public String strTypeName = "";
    public String strAddress = "";
    public int iDistrictCode;
    public GPS_V2 stGps;
    public int iDistance;
    public int iHotValue;
    public String strPhone = "";
    public String strCountry = "";
    public String strProvince = "";
    public String strCity = "";
    public int iPoiNum;
    public int iPoiOrderType;
    public String strDefaultName = "";
    public String strDistrict = "";
    public String strDianPingId = "";
    public String strJumpId = "";

    static GPS_V2 cache_stGps = new GPS_V2();

    public PoiInfo_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (strPoiId != null) {
            os.write(strPoiId, 0);
        }
        if (strName != null) {
            os.write(strName, 1);
        }
        os.write(iType, 2);
        if (strTypeName != null) {
            os.write(strTypeName, 3);
        }
        if (strAddress != null) {
            os.write(strAddress, 4);
        }
        os.write(iDistrictCode, 5);
        if (stGps != null) {
            os.write(stGps, 6);
        }
        os.write(iDistance, 7);
        os.write(iHotValue, 8);
        if (strPhone != null) {
            os.write(strPhone, 9);
        }
        if (strCountry != null) {
            os.write(strCountry, 10);
        }
        if (strProvince != null) {
            os.write(strProvince, 11);
        }
        if (strCity != null) {
            os.write(strCity, 12);
        }
        os.write(iPoiNum, 13);
        os.write(iPoiOrderType, 14);
        if (strDefaultName != null) {
            os.write(strDefaultName, 15);
        }
        if (strDistrict != null) {
            os.write(strDistrict, 16);
        }
        if (strDianPingId != null) {
            os.write(strDianPingId, 17);
        }
        if (strJumpId != null) {
            os.write(strJumpId, 18);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        strPoiId = is.readString(0, false);
        strName = is.readString(1, false);
        iType = is.read(iType, 2, false);
        strTypeName = is.readString(3, false);
        strAddress = is.readString(4, false);
        iDistrictCode = is.read(iDistrictCode, 5, false);
        stGps = (GPS_V2) is.read(cache_stGps, 6, false);
        iDistance = is.read(iDistance, 7, false);
        iHotValue = is.read(iHotValue, 8, false);
        strPhone = is.readString(9, false);
        strCountry = is.readString(10, false);
        strProvince = is.readString(11, false);
        strCity = is.readString(12, false);
        iPoiNum = is.read(iPoiNum, 13, false);
        iPoiOrderType = is.read(iPoiOrderType, 14, false);
        strDefaultName = is.readString(15, false);
        strDistrict = is.readString(16, false);
        strDianPingId = is.readString(17, false);
        strJumpId = is.readString(18, false);
    }
}

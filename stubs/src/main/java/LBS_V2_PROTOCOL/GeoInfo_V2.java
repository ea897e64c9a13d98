// Stand-in for a server protocol struct (no registry serves it): the place names and district code of a position.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GeoInfo_V2 extends JceStruct {
    public int iDistrictCode;
    public int iRange;
    public String strCountry = "";
    public String strProvince = "";
    public String strCity = "";
    public String strDistrict = "";
    public String strTown = "";
    public String strVillage = "";
    public String strRoad = "";
    public String strDefaultName = "";

    public GeoInfo_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iDistrictCode, 0);
        os.write(iRange, 1);
        if (strCountry != null) {
            os.write(strCountry, 2);
        }
        if (strProvince != null) {
            os.write(strProvince, 3);
        }
        if (strCity != null) {
            os.write(strCity, 4);
        }
        if (strDistrict != null) {
            os.write(strDistrict, 5);
        }
        if (strTown != null) {
            os.write(strTown, 6);
        }
        if (strVillage != null) {
            os.write(strVillage, 7);
        }
        if (strRoad != null) {
            os.write(strRoad, 8);
        }
        if (strDefaultName != null) {
            os.write(strDefaultName, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iDistrictCode = is.read(iDistrictCode, 0, false);
        iRange = is.read(iRange, 1, false);
        strCountry = is.readString(2, false);
        strProvince = is.readString(3, false);
        strCity = is.readString(4, false);
        strDistrict = is.readString(5, false);
        strTown = is.readString(6, false);
        strVillage = is.readString(7, false);
        strRoad = is.readString(8, false);
        strDefaultName = is.readString(9, false);
    }
}

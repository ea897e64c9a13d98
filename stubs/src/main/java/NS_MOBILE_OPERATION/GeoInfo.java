// Stand-in for a server protocol struct (no registry serves it): the place a seal is posted from.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Writes two ints at tags 0 and 1 and seven place-name strings at tags 2 to 8, writing each string
 * only when it is non-null.
 */
public final class GeoInfo extends JceStruct {
    public int iDistrictCode;
    public int iRange;
    public String strCity = "";
    public String strCountry = "";
    public String strDistrict = "";
    public String strProvince = "";
    public String strRoad = "";
    public String strTown = "";
    public String strVillage = "";

    public GeoInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iDistrictCode, 0);
        os.write(iRange, 1);
        if (strCity != null) {
            os.write(strCity, 2);
        }
        if (strCountry != null) {
            os.write(strCountry, 3);
        }
        if (strDistrict != null) {
            os.write(strDistrict, 4);
        }
        if (strProvince != null) {
            os.write(strProvince, 5);
        }
        if (strRoad != null) {
            os.write(strRoad, 6);
        }
        if (strTown != null) {
            os.write(strTown, 7);
        }
        if (strVillage != null) {
            os.write(strVillage, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iDistrictCode = is.read(iDistrictCode, 0, false);
        iRange = is.read(iRange, 1, false);
        strCity = is.readString(2, false);
        strCountry = is.readString(3, false);
        strDistrict = is.readString(4, false);
        strProvince = is.readString(5, false);
        strRoad = is.readString(6, false);
        strTown = is.readString(7, false);
        strVillage = is.readString(8, false);
    }
}

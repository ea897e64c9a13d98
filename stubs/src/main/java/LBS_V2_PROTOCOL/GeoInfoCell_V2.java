// Stand-in for a server protocol struct (no registry serves it): the place found for one position of a batch query, with the position asked about.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GeoInfoCell_V2 extends JceStruct {
    public GeoInfo_V2 stGeoInfo;
    public GPS_V2 stClientGps;

    static GeoInfo_V2 cache_stGeoInfo = new GeoInfo_V2();
    static GPS_V2 cache_stClientGps = new GPS_V2();

    public GeoInfoCell_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stGeoInfo != null) {
            os.write(stGeoInfo, 0);
        }
        if (stClientGps != null) {
            os.write(stClientGps, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        stGeoInfo = (GeoInfo_V2) is.read(cache_stGeoInfo, 0, false);
        stClientGps = (GPS_V2) is.read(cache_stClientGps, 1, false);
    }
}

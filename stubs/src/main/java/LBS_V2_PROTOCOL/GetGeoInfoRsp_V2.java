// Stand-in for a server protocol struct (no registry serves it): a position and the place found for it.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetGeoInfoRsp_V2 extends JceStruct {
    public GeoInfo_V2 stGeoInfo;
    public GPS_V2 stGps;

    static GeoInfo_V2 cache_stGeoInfo = new GeoInfo_V2();
    static GPS_V2 cache_stGps = new GPS_V2();

    public GetGeoInfoRsp_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stGeoInfo != null) {
            os.write(stGeoInfo, 0);
        }
        if (stGps != null) {
            os.write(stGps, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        stGeoInfo = (GeoInfo_V2) is.read(cache_stGeoInfo, 0, false);
        stGps = (GPS_V2) is.read(cache_stGps, 1, false);
    }
}

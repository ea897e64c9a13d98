// Stand-in for a server protocol struct (no registry serves it): the place, nearby points and weather answered for the phone's position.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetLbsCombinRsp_V2 extends JceStruct {
    public GPS_V2 stGps;
    public GeoInfo_V2 stGeoInfo;
    public int iMood;
    public GetPoiInfoRsp_V2 stPoiInfo;
    public WeatherInfo_V2 stWeather;

    static GPS_V2 cache_stGps = new GPS_V2();
    static GeoInfo_V2 cache_stGeoInfo = new GeoInfo_V2();
    static GetPoiInfoRsp_V2 cache_stPoiInfo = new GetPoiInfoRsp_V2();
    static WeatherInfo_V2 cache_stWeather = new WeatherInfo_V2();

    public GetLbsCombinRsp_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stGps != null) {
            os.write(stGps, 0);
        }
        if (stGeoInfo != null) {
            os.write(stGeoInfo, 1);
        }
        os.write(iMood, 2);
        if (stPoiInfo != null) {
            os.write(stPoiInfo, 3);
        }
        if (stWeather != null) {
            os.write(stWeather, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        stGps = (GPS_V2) is.read(cache_stGps, 0, false);
        stGeoInfo = (GeoInfo_V2) is.read(cache_stGeoInfo, 1, false);
        iMood = is.read(iMood, 2, false);
        stPoiInfo = (GetPoiInfoRsp_V2) is.read(cache_stPoiInfo, 3, false);
        stWeather = (WeatherInfo_V2) is.read(cache_stWeather, 4, false);
    }
}

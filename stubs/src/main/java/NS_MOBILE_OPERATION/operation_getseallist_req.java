// Stand-in for a server protocol struct (no registry serves it): request for one page of the seals
// of a group.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_getseallist_req extends JceStruct {
    public int sealFrom;
    public GeoInfo geo_info;
    public int timestamp;
    public int sealId;
    public String attach_info = "";

    static GeoInfo cache_geo_info;

    public operation_getseallist_req() {
    }

    public operation_getseallist_req(int sealFrom, GeoInfo geo_info, int timestamp, int sealId, String attach_info) {
        this.sealFrom = sealFrom;
        this.geo_info = geo_info;
        this.timestamp = timestamp;
        this.sealId = sealId;
        this.attach_info = attach_info;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(sealFrom, 0);
        if (geo_info != null) {
            os.write(geo_info, 1);
        }
        os.write(timestamp, 2);
        os.write(sealId, 3);
        if (attach_info != null) {
            os.write(attach_info, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        sealFrom = is.read(sealFrom, 0, false);
        if (cache_geo_info == null) {
            cache_geo_info = new GeoInfo();
        }
        geo_info = (GeoInfo) is.read(cache_geo_info, 1, false);
        timestamp = is.read(timestamp, 2, false);
        sealId = is.read(sealId, 3, false);
        attach_info = is.readString(4, false);
    }
}

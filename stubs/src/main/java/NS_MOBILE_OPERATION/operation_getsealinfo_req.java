// Stand-in for a server protocol struct (no registry serves it): request for one seal.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_getsealinfo_req extends JceStruct {
    public long uin;
    public int seal_id;
    public GeoInfo geo_info;

    static GeoInfo cache_geo_info;

    public operation_getsealinfo_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(seal_id, 1);
        if (geo_info != null) {
            os.write(geo_info, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        seal_id = is.read(seal_id, 1, false);
        if (cache_geo_info == null) {
            cache_geo_info = new GeoInfo();
        }
        geo_info = (GeoInfo) is.read(cache_geo_info, 2, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): request for the seal groups.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_getsealgroup_req extends JceStruct {
    public long uin;
    public GeoInfo geo_info;
    public Map<Integer, String> md5_info;

    static GeoInfo cache_geo_info;
    static Map<Integer, String> cache_md5_info;

    public operation_getsealgroup_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (geo_info != null) {
            os.write(geo_info, 1);
        }
        if (md5_info != null) {
            os.write(md5_info, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        if (cache_geo_info == null) {
            cache_geo_info = new GeoInfo();
        }
        geo_info = (GeoInfo) is.read(cache_geo_info, 1, false);
        if (cache_md5_info == null) {
            cache_md5_info = new HashMap<Integer, String>();
            cache_md5_info.put(0, "");
        }
        md5_info = (Map<Integer, String>) is.read(cache_md5_info, 2, false);
    }
}

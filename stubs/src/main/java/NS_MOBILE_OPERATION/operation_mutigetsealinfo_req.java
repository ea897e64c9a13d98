// Stand-in for a server protocol struct (no registry serves it): request for several seals by id.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class operation_mutigetsealinfo_req extends JceStruct {
    public ArrayList<Integer> seal_ids;
    public GeoInfo geo_info;

    static ArrayList<Integer> cache_seal_ids;
    static GeoInfo cache_geo_info;

    public operation_mutigetsealinfo_req() {
    }

    public operation_mutigetsealinfo_req(ArrayList<Integer> seal_ids, GeoInfo geo_info) {
        this.seal_ids = seal_ids;
        this.geo_info = geo_info;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (seal_ids != null) {
            os.write(seal_ids, 0);
        }
        if (geo_info != null) {
            os.write(geo_info, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_seal_ids == null) {
            cache_seal_ids = new ArrayList<Integer>();
            cache_seal_ids.add(0);
        }
        seal_ids = (ArrayList<Integer>) is.read(cache_seal_ids, 0, false);
        if (cache_geo_info == null) {
            cache_geo_info = new GeoInfo();
        }
        geo_info = (GeoInfo) is.read(cache_geo_info, 1, false);
    }
}

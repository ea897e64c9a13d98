// Stand-in for a server protocol struct (no registry serves it): request for one page of the seal
// groups.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_getsealgrouplist_req extends JceStruct {
    public int businessSealType;
    public GeoInfo geo_info;
    public int sealId;
    public String attach_info = "";

    static GeoInfo cache_geo_info;

    public operation_getsealgrouplist_req() {
    }

    public operation_getsealgrouplist_req(int businessSealType, GeoInfo geo_info, int sealId, String attach_info) {
        this.businessSealType = businessSealType;
        this.geo_info = geo_info;
        this.sealId = sealId;
        this.attach_info = attach_info;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(businessSealType, 0);
        if (geo_info != null) {
            os.write(geo_info, 1);
        }
        os.write(sealId, 2);
        if (attach_info != null) {
            os.write(attach_info, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        businessSealType = is.read(businessSealType, 0, false);
        if (cache_geo_info == null) {
            cache_geo_info = new GeoInfo();
        }
        geo_info = (GeoInfo) is.read(cache_geo_info, 1, false);
        sealId = is.read(sealId, 2, false);
        attach_info = is.readString(3, false);
    }
}

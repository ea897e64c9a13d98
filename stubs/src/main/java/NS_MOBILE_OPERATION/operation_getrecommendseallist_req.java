// Stand-in for a server protocol struct (no registry serves it): request for one page of the
// recommended seals.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class operation_getrecommendseallist_req extends JceStruct {
    public GeoInfo geo_info;
    public int businessSealType;
    public int sealId;
    public String attach_info = "";
    public long page_begin_time;
    public ArrayList<Integer> manual_signin_seals;

    static GeoInfo cache_geo_info;
    static ArrayList<Integer> cache_manual_signin_seals;

    public operation_getrecommendseallist_req() {
    }

    public operation_getrecommendseallist_req(GeoInfo geo_info, int businessSealType, int sealId, String attach_info, long page_begin_time, ArrayList<Integer> manual_signin_seals) {
        this.geo_info = geo_info;
        this.businessSealType = businessSealType;
        this.sealId = sealId;
        this.attach_info = attach_info;
        this.page_begin_time = page_begin_time;
        this.manual_signin_seals = manual_signin_seals;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (geo_info != null) {
            os.write(geo_info, 0);
        }
        os.write(businessSealType, 1);
        os.write(sealId, 2);
        if (attach_info != null) {
            os.write(attach_info, 3);
        }
        os.write(page_begin_time, 4);
        if (manual_signin_seals != null) {
            os.write(manual_signin_seals, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_geo_info == null) {
            cache_geo_info = new GeoInfo();
        }
        geo_info = (GeoInfo) is.read(cache_geo_info, 0, false);
        businessSealType = is.read(businessSealType, 1, false);
        sealId = is.read(sealId, 2, false);
        attach_info = is.readString(3, false);
        page_begin_time = is.read(page_begin_time, 4, false);
        if (cache_manual_signin_seals == null) {
            cache_manual_signin_seals = new ArrayList<Integer>();
            cache_manual_signin_seals.add(0);
        }
        manual_signin_seals = (ArrayList<Integer>) is.read(cache_manual_signin_seals, 5, false);
    }
}

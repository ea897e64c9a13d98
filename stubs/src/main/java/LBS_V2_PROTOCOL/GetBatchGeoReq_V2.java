// Stand-in for a server protocol struct (no registry serves it): the request for the places of several positions.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBatchGeoReq_V2 extends JceStruct {
    public ReqCommon_V2 stCommon;
    public ArrayList<GPS_V2> vecGpsInfo;

    static ReqCommon_V2 cache_stCommon = new ReqCommon_V2();
    static ArrayList<GPS_V2> cache_vecGpsInfo;

    static {
        ArrayList<GPS_V2> c_vecGpsInfo_1 = new ArrayList<GPS_V2>();
        c_vecGpsInfo_1.add(new GPS_V2());
        cache_vecGpsInfo = c_vecGpsInfo_1;
    }

    public GetBatchGeoReq_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stCommon != null) {
            os.write(stCommon, 0);
        }
        if (vecGpsInfo != null) {
            os.write(vecGpsInfo, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        stCommon = (ReqCommon_V2) is.read(cache_stCommon, 0, false);
        vecGpsInfo = (ArrayList<GPS_V2>) is.read(cache_vecGpsInfo, 1, false);
    }
}

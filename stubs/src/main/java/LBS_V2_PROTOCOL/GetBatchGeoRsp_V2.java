// Stand-in for a server protocol struct (no registry serves it): the places found for a batch of positions.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBatchGeoRsp_V2 extends JceStruct {
    public ArrayList<GeoInfoCell_V2> vecGeoInfoCell;

    static ArrayList<GeoInfoCell_V2> cache_vecGeoInfoCell;

    static {
        ArrayList<GeoInfoCell_V2> c_vecGeoInfoCell_1 = new ArrayList<GeoInfoCell_V2>();
        c_vecGeoInfoCell_1.add(new GeoInfoCell_V2());
        cache_vecGeoInfoCell = c_vecGeoInfoCell_1;
    }

    public GetBatchGeoRsp_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecGeoInfoCell != null) {
            os.write(vecGeoInfoCell, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        vecGeoInfoCell = (ArrayList<GeoInfoCell_V2>) is.read(cache_vecGeoInfoCell, 0, false);
    }
}

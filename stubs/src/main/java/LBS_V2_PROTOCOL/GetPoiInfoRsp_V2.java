// Stand-in for a server protocol struct (no registry serves it): a page of points of interest.
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPoiInfoRsp_V2 extends JceStruct {
    public ArrayList<PoiInfo_V2> vPoiList;
    public String strAttachInfo = "";
    public int iHasMore;
    public int iTotalNum;

    static ArrayList<PoiInfo_V2> cache_vPoiList;

    static {
        ArrayList<PoiInfo_V2> c_vPoiList_1 = new ArrayList<PoiInfo_V2>();
        c_vPoiList_1.add(new PoiInfo_V2());
        cache_vPoiList = c_vPoiList_1;
    }

    public GetPoiInfoRsp_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vPoiList != null) {
            os.write(vPoiList, 0);
        }
        if (strAttachInfo != null) {
            os.write(strAttachInfo, 1);
        }
        os.write(iHasMore, 2);
        os.write(iTotalNum, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        vPoiList = (ArrayList<PoiInfo_V2>) is.read(cache_vPoiList, 0, false);
        strAttachInfo = is.readString(1, false);
        iHasMore = is.read(iHasMore, 2, false);
        iTotalNum = is.read(iTotalNum, 3, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): the request for the banners of a board.
package NS_MOBILE_AD_BANNER;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryADBannerReq extends JceStruct {
    public long iUin;
    public int eBoardID;
    public long iAppSourceID;
    public String strPhoneQua = "";
    public int detail_info;

    public QueryADBannerReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iUin, 0);
        os.write(eBoardID, 1);
        os.write(iAppSourceID, 2);
        if (strPhoneQua != null) {
            os.write(strPhoneQua, 3);
        }
        os.write(detail_info, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iUin = is.read(iUin, 0, false);
        eBoardID = is.read(eBoardID, 1, false);
        iAppSourceID = is.read(iAppSourceID, 2, false);
        strPhoneQua = is.readString(3, false);
        detail_info = is.read(detail_info, 4, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): the report of what the user did with banners.
package NS_MOBILE_AD_BANNER;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ReportBannerOpRpt extends JceStruct {
    public long iUin;
    public long iAppSourceID;
    public String strPhoneQua = "";
    public ArrayList<ReportBannerOpUnit> vecBannerOp;

    static ArrayList<ReportBannerOpUnit> cache_vecBannerOp;

    static {
        ArrayList<ReportBannerOpUnit> c_vecBannerOp_1 = new ArrayList<ReportBannerOpUnit>();
        c_vecBannerOp_1.add(new ReportBannerOpUnit());
        cache_vecBannerOp = c_vecBannerOp_1;
    }

    public ReportBannerOpRpt() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iUin, 0);
        os.write(iAppSourceID, 1);
        if (strPhoneQua != null) {
            os.write(strPhoneQua, 2);
        }
        if (vecBannerOp != null) {
            os.write(vecBannerOp, 3);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        iUin = is.read(iUin, 0, false);
        iAppSourceID = is.read(iAppSourceID, 1, false);
        strPhoneQua = is.readString(2, false);
        vecBannerOp = (ArrayList<ReportBannerOpUnit>) is.read(cache_vecBannerOp, 3, false);
    }
}

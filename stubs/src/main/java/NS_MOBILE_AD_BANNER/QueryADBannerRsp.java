// Stand-in for a server protocol struct (no registry serves it): the banners answered for a board.
package NS_MOBILE_AD_BANNER;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QueryADBannerRsp extends JceStruct {
    public ArrayList<QueryADBannerUnit> vecAdBanner;

    static ArrayList<QueryADBannerUnit> cache_vecAdBanner;

    static {
        ArrayList<QueryADBannerUnit> c_vecAdBanner_1 = new ArrayList<QueryADBannerUnit>();
        c_vecAdBanner_1.add(new QueryADBannerUnit());
        cache_vecAdBanner = c_vecAdBanner_1;
    }

    public QueryADBannerRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecAdBanner != null) {
            os.write(vecAdBanner, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        vecAdBanner = (ArrayList<QueryADBannerUnit>) is.read(cache_vecAdBanner, 0, false);
    }
}

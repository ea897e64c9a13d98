// Stand-in for a server protocol struct (no registry serves it): a user's facade (its views and
// dialog style), and the pictures to preload.
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_facade_get_rsp extends JceStruct {
    public ArrayList<FacadeView> vecFacadeView;
    public int iFacadeStyle;
    public ArrayList<String> vecPreloadUrl;
    public long timestamp;

    static ArrayList<FacadeView> cache_vecFacadeView;
    static ArrayList<String> cache_vecPreloadUrl;

    static {
        ArrayList<FacadeView> views = new ArrayList<FacadeView>();
        views.add(new FacadeView());
        cache_vecFacadeView = views;
        ArrayList<String> urls = new ArrayList<String>();
        urls.add("");
        cache_vecPreloadUrl = urls;
    }

    public mobile_facade_get_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecFacadeView != null) {
            os.write(vecFacadeView, 0);
        }
        os.write(iFacadeStyle, 1);
        if (vecPreloadUrl != null) {
            os.write(vecPreloadUrl, 2);
        }
        os.write(timestamp, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        vecFacadeView = (ArrayList<FacadeView>) is.read(cache_vecFacadeView, 0, false);
        iFacadeStyle = is.read(iFacadeStyle, 1, false);
        vecPreloadUrl = (ArrayList<String>) is.read(cache_vecPreloadUrl, 2, false);
        timestamp = is.read(timestamp, 3, false);
    }
}

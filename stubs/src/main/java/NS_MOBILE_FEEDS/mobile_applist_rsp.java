// Stand-in for a server protocol struct (no registry serves it): a page of an app's feeds.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_applist_rsp extends JceStruct {
    public String attach_info = "";
    public ArrayList<single_feed> all_applist_data;
    public int auto_load;
    public int hasmore;

    static ArrayList<single_feed> cache_all_applist_data;

    static {
        ArrayList<single_feed> c_all_applist_data_1 = new ArrayList<single_feed>();
        c_all_applist_data_1.add(new single_feed());
        cache_all_applist_data = c_all_applist_data_1;
    }

    public mobile_applist_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (attach_info != null) {
            os.write(attach_info, 0);
        }
        if (all_applist_data != null) {
            os.write(all_applist_data, 1);
        }
        os.write(auto_load, 2);
        os.write(hasmore, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        attach_info = is.readString(0, false);
        all_applist_data = (ArrayList<single_feed>) is.read(cache_all_applist_data, 1, false);
        auto_load = is.read(auto_load, 2, false);
        hasmore = is.read(hasmore, 3, false);
    }
}

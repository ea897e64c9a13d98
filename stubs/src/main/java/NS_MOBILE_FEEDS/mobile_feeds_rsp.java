// Stand-in for a server protocol struct (no registry serves it): a page of friend feeds.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class mobile_feeds_rsp extends JceStruct {
    public String attach_info = "";
    public ArrayList<single_feed> all_feeds_data;
    public int hasmore;
    public int no_update;
    public int req_count;
    public int newcount;
    public int auto_load;
    public Map<Integer, String> extendinfo;
    public String user_sid = "";

    static ArrayList<single_feed> cache_all_feeds_data;
    static HashMap<Integer, String> cache_extendinfo;

    static {
        ArrayList<single_feed> c_all_feeds_data_1 = new ArrayList<single_feed>();
        c_all_feeds_data_1.add(new single_feed());
        cache_all_feeds_data = c_all_feeds_data_1;
        HashMap<Integer, String> c_extendinfo_1 = new HashMap<Integer, String>();
        c_extendinfo_1.put(0, "");
        cache_extendinfo = c_extendinfo_1;
    }

    public mobile_feeds_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (attach_info != null) {
            os.write(attach_info, 0);
        }
        if (all_feeds_data != null) {
            os.write(all_feeds_data, 1);
        }
        os.write(hasmore, 2);
        os.write(no_update, 3);
        os.write(req_count, 4);
        os.write(newcount, 5);
        os.write(auto_load, 6);
        if (extendinfo != null) {
            os.write(extendinfo, 7);
        }
        if (user_sid != null) {
            os.write(user_sid, 8);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        attach_info = is.readString(0, false);
        all_feeds_data = (ArrayList<single_feed>) is.read(cache_all_feeds_data, 1, false);
        hasmore = is.read(hasmore, 2, false);
        no_update = is.read(no_update, 3, false);
        req_count = is.read(req_count, 4, false);
        newcount = is.read(newcount, 5, false);
        auto_load = is.read(auto_load, 6, false);
        extendinfo = (Map<Integer, String>) is.read(cache_extendinfo, 7, false);
        user_sid = is.readString(8, false);
    }
}

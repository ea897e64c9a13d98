// Stand-in for a server protocol struct (no registry serves it): the request for a page of friend feeds.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class mobile_feeds_req extends JceStruct {
    public int refresh_type;
    public int relation_type;
    public int count;
    public String attach_info = "";
    public String device_info = "";
    public Map<String, String> feed_infos;
    public Map<Integer, String> busi_param;

    static HashMap<String, String> cache_feed_infos;
    static HashMap<Integer, String> cache_busi_param;

    static {
        HashMap<String, String> c_feed_infos_1 = new HashMap<String, String>();
        c_feed_infos_1.put("", "");
        cache_feed_infos = c_feed_infos_1;
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
    }

    public mobile_feeds_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(refresh_type, 0);
        os.write(relation_type, 1);
        os.write(count, 2);
        if (attach_info != null) {
            os.write(attach_info, 3);
        }
        if (device_info != null) {
            os.write(device_info, 4);
        }
        if (feed_infos != null) {
            os.write(feed_infos, 5);
        }
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        refresh_type = is.read(refresh_type, 0, false);
        relation_type = is.read(relation_type, 1, false);
        count = is.read(count, 2, false);
        attach_info = is.readString(3, false);
        device_info = is.readString(4, false);
        feed_infos = (Map<String, String>) is.read(cache_feed_infos, 5, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
    }
}

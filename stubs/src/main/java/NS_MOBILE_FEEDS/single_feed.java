// Stand-in for a server protocol struct (no registry serves it): one feed as encoded cells, with its keys and status.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class single_feed extends JceStruct {
    public Map<Integer, byte[]> singlefeed;
    public String feed_info = "";
    public String feedskey = "";
    public int status;

    static HashMap<Integer, byte[]> cache_singlefeed;

    static {
        HashMap<Integer, byte[]> c_singlefeed_1 = new HashMap<Integer, byte[]>();
        c_singlefeed_1.put(0, new byte[0]);
        cache_singlefeed = c_singlefeed_1;
    }

    public single_feed() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (singlefeed != null) {
            os.write(singlefeed, 0);
        }
        if (feed_info != null) {
            os.write(feed_info, 1);
        }
        if (feedskey != null) {
            os.write(feedskey, 2);
        }
        os.write(status, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        singlefeed = (Map<Integer, byte[]>) is.read(cache_singlefeed, 0, false);
        feed_info = is.readString(1, false);
        feedskey = is.readString(2, false);
        status = is.read(status, 3, false);
    }
}

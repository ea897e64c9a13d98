// Stand-in for a server protocol struct (no registry serves it): a page of a group's feeds.
package NS_MOBILE_QUN;

import NS_MOBILE_FEEDS.single_feed;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class qun_feeds_rsp extends JceStruct {
    static final ArrayList<single_feed> cache_all_feeds_data = new ArrayList<single_feed>(Collections.singletonList(new single_feed()));

    public ArrayList<single_feed> all_feeds_data;
    public String attach_info = "";
    public int hasmore = 0;
    public int auto_load = 0;

    public qun_feeds_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (all_feeds_data != null) {
            os.write(all_feeds_data, 0);
        }
        if (attach_info != null) {
            os.write(attach_info, 1);
        }
        os.write(hasmore, 2);
        os.write(auto_load, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        all_feeds_data = (ArrayList<single_feed>) is.read(cache_all_feeds_data, 0, false);
        attach_info = is.readString(1, false);
        hasmore = is.read(hasmore, 2, false);
        auto_load = is.read(auto_load, 3, false);
    }
}

// Stand-in for a server protocol struct (no registry serves it): the detail of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_detail_rsp extends JceStruct {
    public single_detail detail_data;
    public int hasmore;
    public String attach_info = "";
    public int adbanner_info;

    static single_detail cache_detail_data = new single_detail();

    public mobile_detail_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (detail_data != null) {
            os.write(detail_data, 0);
        }
        os.write(hasmore, 1);
        if (attach_info != null) {
            os.write(attach_info, 2);
        }
        os.write(adbanner_info, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        detail_data = (single_detail) is.read(cache_detail_data, 0, false);
        hasmore = is.read(hasmore, 1, false);
        attach_info = is.readString(2, false);
        adbanner_info = is.read(adbanner_info, 3, false);
    }
}

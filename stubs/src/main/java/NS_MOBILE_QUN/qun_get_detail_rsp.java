// Stand-in for a server protocol struct (no registry serves it): the detail of a group photo feed,
// with a cursor for its comments.
package NS_MOBILE_QUN;

import NS_MOBILE_FEEDS.single_detail;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_get_detail_rsp extends JceStruct {
    static final single_detail cache_detail_data = new single_detail();

    public single_detail detail_data;
    public int hasmore = 0;
    public String attach_info = "";

    public qun_get_detail_rsp() {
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
    }

    @Override
    public void readFrom(JceInputStream is) {
        detail_data = (single_detail) is.read(cache_detail_data, 0, false);
        hasmore = is.read(hasmore, 1, false);
        attach_info = is.readString(2, false);
    }
}
